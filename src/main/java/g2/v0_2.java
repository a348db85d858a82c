/*
 * Copies a text field's parameters into final fields so they can travel as a Runnable to the UI
 * thread. There run passes them unchanged, in constructor order, to AMTRoot.createTextFieldOnUi.
 */
package g2;

import com.evriren.AMTRoot;

/** Holds a text field's values until the UI thread creates the field. */
public class v0_2 implements Runnable
{
	private final int x, y, width, height, textSize, color, reserved, type;
	private final String fontName, text;
	private final long callbackHandle;
	private final boolean singleLine, password, autocapitalization;

	public v0_2(int x, int y, int width, int height, String fontName, int textSize, int color, String text, int reserved,
			long callbackHandle, int type, boolean singleLine, boolean password, boolean autocapitalization)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.fontName = fontName;
		this.textSize = textSize;
		this.color = color;
		this.text = text;
		this.reserved = reserved;
		this.callbackHandle = callbackHandle;
		this.type = type;
		this.singleLine = singleLine;
		this.password = password;
		this.autocapitalization = autocapitalization;
	}

	@Override
	public void run()
	{
		// The values are fixed when the object is built, so later changes by the caller don't
		// reach the field.
		AMTRoot.createTextFieldOnUi(x, y, width, height, fontName, textSize, color, text, reserved, callbackHandle, type,
				singleLine, password, autocapitalization);
	}
}
