/*
 * Waits for onActivate and calls activity.k2(40). It then lists every engine call recorded so far
 * and draws the window's decor view into an ARGB_8888 bitmap, which it saves as a PNG.
 */
package com.evriren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import g2.e0_2;

import org.junit.Test;

import java.io.FileOutputStream;
import java.util.Arrays;

/** Starts the app as a launcher would, prints what the engine got, and writes target/screen.png. */
public class StartExample extends AppTest
{
	@Test
	public void start() throws Exception
	{
		e0_2.await("onActivate");
		activity.k2(40);
		idle();
		// record adds to calls under this same lock, so iterating without it could fail if a
		// native call arrives meanwhile.
		synchronized (e0_2.calls) {
			for (Object[] call : e0_2.calls)
				System.out.println("engine got " + Arrays.deepToString(call));
		}
		View window = activity.getWindow().getDecorView();
		// Bitmap.createBitmap throws on a zero width or height, so the window must already be laid
		// out.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/screen.png, " + picture.getWidth() + "x" + picture.getHeight());
	}
}
