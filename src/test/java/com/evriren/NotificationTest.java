/*
 * Tests local notifications and push registration against Robolectric's shadow alarm and
 * notification managers. schedule asks AMTRoot for a notification, and fire stands in for the
 * alarm going off, so a test must schedule an id before it fires it. What reaches the engine is
 * read back through e0_2, which records every native call.
 */
package com.evriren;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import g2.e0_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTest
{
	private ShadowAlarmManager alarms()
	{
		return shadowOf(activity.getSystemService(AlarmManager.class));
	}

	private NotificationManager notifications()
	{
		return activity.getSystemService(NotificationManager.class);
	}

	/**
	 * The result is false when the id already has a pending alarm and replace is false, as the
	 * second test shows. The last argument "3" comes back as Notification.number.
	 */
	private static boolean schedule(int id, int seconds, boolean replace)
	{
		return AMTRoot.scheduleLocalNotification("Come back " + id, "Crops ready", id, seconds, replace, true, "3");
	}

	private void fire(int id) throws Exception
	{
		// Matches on the request code because the alarm for an id carries that id as its
		// PendingIntent request code.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms())
			if (shadowOf(alarm.operation).getRequestCode() == id) {
				// A fired alarm leaves the schedule, as on a device.
				activity.getSystemService(AlarmManager.class).cancel(alarm.operation);
				alarm.operation.send();
			}
		idle();
	}

	@Test
	public void alarmPostsTheNotificationAndReportsItsId() throws Exception
	{
		long before = System.currentTimeMillis();
		assertTrue(schedule(7, 60, false));
		// The trigger must be 60 s after some moment within the call: if before is 1000, the
		// window runs from 61000 to the current time plus 60000.
		long at = alarms().peekNextScheduledAlarm().getTriggerAtMs();
		assertTrue(at >= before + 60000 && at <= System.currentTimeMillis() + 60000);

		fire(7);
		Notification posted = shadowOf(notifications()).getNotification(7);
		assertEquals("Come back 7", shadowOf(posted).getContentTitle());
		assertEquals("Crops ready", shadowOf(posted).getContentText());
		assertEquals(3, posted.number);
		assertEquals(7, e0_2.await("onReceiveLocalNotification")[0]);
		// Once fired, the id has no alarm left, so scheduling it again without replace succeeds.
		assertTrue(schedule(7, 60, false));
	}

	@Test
	public void pendingIdIsKeptUnlessReplacedAndCancelsLeaveNothing() throws Exception
	{
		assertTrue(schedule(1, 60, false));
		// A pending id is refused without replace, and the refused call adds no second alarm.
		assertFalse(schedule(1, 120, false));
		assertEquals(1, alarms().getScheduledAlarms().size());
		// With replace the call succeeds but the count stays at one, so the old alarm is swapped
		// out rather than joined.
		assertTrue(schedule(1, 120, true));
		assertEquals(1, alarms().getScheduledAlarms().size());

		assertTrue(schedule(2, 30, false));
		fire(2);
		assertTrue(schedule(2, 30, false));
		AMTRoot.cancelLocalNotification(2);
		assertNull(shadowOf(notifications()).getNotification(2));
		// Only the alarm for id 1 remains after id 2 is cancelled.
		assertEquals(1, alarms().getScheduledAlarms().size());

		fire(1);
		// Before cancelAll there is a posted notification for id 1 and a pending alarm for id 3,
		// so both kinds must be cleared.
		assertTrue(schedule(3, 30, false));
		AMTRoot.cancelAllLocalNotifications();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void pushRegistrationFails()
	{
		AMTRoot.registerForPushNotification(11);
		Object[] registered = e0_2.await("onRegisterPushNotification");
		assertEquals(false, registered[0]);
		// The callback number comes back widened to long, at index 2.
		assertEquals(11L, registered[2]);
	}
}
