/*
 * Checks text fields created through AMTRoot.createTextField. Their position, size, text, colour
 * and focus come from the arguments. Each edit reports the text with its tag, and done reports it
 * once more before the field is removed. Only the newest field stays attached, and forced removal
 * reports nothing.
 */
package com.evriren;

import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import g2.e0_2;
import g2.z1_2;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TextFieldTest extends AppTest
{
	/**
	 * Lets one second of main-looper time pass, so the field is attached, then returns the last
	 * child of h1().
	 */
	private z1_2 create(String text, long handle)
	{
		assertTrue(AMTRoot.createTextField(10, 20, 300, 60, "DejaVuSans", 24, 0x00FF00, text, 0, handle, 0, true, false, true, false));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return (z1_2) activity.h1().getChildAt(activity.h1().getChildCount() - 1);
	}

	@Test
	public void typingAndDoneReachTheEngine()
	{
		z1_2 field = create("Name", 5);
		RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) field.getLayoutParams();
		assertEquals(10, at.leftMargin);
		assertEquals(300, at.width);
		assertEquals("Name", field.getText().toString());
		// The colour 0x00FF00 is shown with full alpha added.
		assertEquals(0xFF00FF00, field.getCurrentTextColor());
		assertTrue(field.hasFocus());

		field.append("s");
		// Each edit sends the whole text, the tag widened to long, and true.
		assertArrayEquals(new Object[] { "Names", 5L, true }, e0_2.await("onTextEntered"));
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The final report, with false, is only checked after a process call has been recorded.
		activity.t2(AMTRoot::process);
		e0_2.await("process");
		assertArrayEquals(new Object[] { "Names", 5L, false }, e0_2.all("onTextEntered").get(1));
		assertNull(field.getParent());
	}

	@Test
	public void forcedRemovalReportsNothingAndOneFieldStandsAtATime()
	{
		z1_2 first = create("One", 1);
		z1_2 second = create("Two", 2);
		// Creating a second field detaches the first.
		assertNull(first.getParent());
		assertSame(activity.h1(), second.getParent());

		assertTrue(AMTRoot.removeTextFieldForced());
		idle();
		assertNull(second.getParent());
		activity.t2(AMTRoot::process);
		e0_2.await("process");
		assertTrue(e0_2.all("onTextEntered").isEmpty());

		// Without a font table, createTextField adds no view.
		AMTRoot.fontTable = null;
		int views = activity.h1().getChildCount();
		AMTRoot.createTextField(0, 0, 100, 40, "DejaVuSans", 20, 0, "x", 0, 3, 0, true, false, false, false);
		idle();
		assertEquals(views, activity.h1().getChildCount());
	}
}
