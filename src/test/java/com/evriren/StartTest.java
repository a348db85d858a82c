/*
 * Checks how a start reaches the engine. The package name and files directory must reach init, and
 * AMTRoot must hold the activity and a font table. Pause, stop and restart arrive in that order as
 * deactivate, background and foreground calls. Destroy must shut the engine down once and clear
 * both activity references.
 */
package com.evriren;

import android.view.MotionEvent;

import g2.e0_2;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest extends AppTest
{
	@Test
	public void startConnectsTheEngineAndPassesLifecycleThroughIt()
	{
		Object[] init = e0_2.await("init");
		assertEquals("com.evriren", init[1]);
		assertEquals(activity.getFilesDir().getAbsolutePath(), init[3]);
		assertSame(activity, AMTRoot.activity);
		assertNotNull(AMTRoot.fontTable);
		e0_2.await("onActivate");

		controller.pause();
		e0_2.await("onDeactivate");
		controller.stop();
		e0_2.await("onEnterBackground");
		controller.restart();
		e0_2.await("onResumeForeground");

		controller.destroy();
		// Exactly one shutdown call is recorded.
		assertEquals(1, e0_2.all("shutdown").size());
		assertNull(AMTRoot.activity);
		assertNull(a_2.S0());
	}

	@Test
	public void touchesAndBackReachTheEngine()
	{
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0);
		// After the batch the current point is (15, 25) and the history point is (10, 20). The
		// engine therefore gets x {10, 15}, y {20, 25}, one pointer and one history entry.
		touch.addBatch(5, 15, 25, 1, 1, 0);
		activity.h1().getChildAt(0).dispatchTouchEvent(touch);
		Object[] input = e0_2.await("onInputEvent");
		assertArrayEquals(new float[] { 10, 15 }, (float[]) input[0], 0);
		assertEquals(1, input[1]);
		assertArrayEquals(new float[] { 20, 25 }, (float[]) input[2], 0);
		assertEquals(1, input[3]);
		assertEquals(MotionEvent.ACTION_DOWN, input[4]);

		activity.onBackPressed();
		e0_2.await("onBackBtnPressed");
		// Back goes to the engine instead of finishing the activity.
		assertFalse(activity.isFinishing());
	}
}
