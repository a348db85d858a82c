/*
 * Base for the Robolectric tests. Before each test it resets e0_2 and builds an a_2 that setup()
 * takes through create, start and resume. Afterwards it destroys that activity unless the test
 * already has.
 */
package com.evriren;

import android.os.Looper;

import g2.e0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Launches a_2 before each test, with the engine stand-in recording, and destroys it after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected ActivityController<a_2> controller;
	protected a_2 activity;

	@Before
	public void launch()
	{
		e0_2.reset();
		controller = Robolectric.buildActivity(a_2.class).setup();
		activity = controller.get();
	}

	@After
	public void close()
	{
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	protected static void idle()
	{
		// Runs the tasks posted to the main looper, which runOnUiThread calls made off the UI
		// thread need before their effects can be checked.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
