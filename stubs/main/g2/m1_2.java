package g2;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the push service's registration: no push server is rebuilt here, so registration
 * always fails with a reason.
 */
public class m1_2
{
	/** Returns the device's push token; throws with the reason when registration fails. */
	public static String getToken(Context context) throws IOException
	{
		throw new IOException("No push service in this build");
	}
}
