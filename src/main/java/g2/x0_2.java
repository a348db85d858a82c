/*
 * Carries one value, the package name passed by a_2, in field a.
 */
package g2;

/** The app's info as the engine asks for it: a is the bundle id. */
public class x0_2
{
	public final String a;

	public x0_2(String bundleId)
	{
		a = bundleId;
	}
}
