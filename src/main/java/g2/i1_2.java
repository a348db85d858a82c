/*
 * Schedules local notifications with AlarmManager. j sets a broadcast to n1_2 and records the id
 * as a key in a private SharedPreferences file. forget cancels an id's alarm and drops its key,
 * and h and i build on it for one id or all of them. The record lets i find every id to cancel.
 * n1_2 calls forget when an alarm fires, so a key stays only while its alarm is pending. m fetches
 * a push token and reports the outcome on the engine's thread.
 */
package g2;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evriren.AMTRoot;
import com.evriren.a_2;

import java.io.IOException;

/** Local notifications scheduled with AlarmManager for the receiver n1_2, and push registration. */
public class i1_2
{
	static final String PREFERENCES = "local_notifications";

	private final a_2 activity;

	public i1_2(a_2 activity)
	{
		this.activity = activity;
	}

	/**
	 * The request code id together with the n1_2 target identifies an alarm. PendingIntent
	 * matching ignores extras, so a bare intent finds the one j scheduled.
	 */
	static PendingIntent alarm(Context context, int id, Intent intent, int flags)
	{
		return PendingIntent.getBroadcast(context, id, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}

	static SharedPreferences scheduled(Context context)
	{
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Schedules title and text as notification id in seconds; false when id is still pending and replace is false. */
	public boolean j(Context context, String title, String text, int id, int seconds, boolean replace, boolean sound, String badge)
	{
		Intent intent = new Intent(context, n1_2.class);
		// With FLAG_NO_CREATE the lookup creates nothing and returns null unless an alarm for id
		// is still pending.
		if (!replace && alarm(context, id, intent, PendingIntent.FLAG_NO_CREATE) != null)
			return false;

		// FLAG_UPDATE_CURRENT puts the new extras into an existing PendingIntent, and set with the
		// same PendingIntent replaces its earlier alarm, so replace=true reschedules instead of
		// adding a second alarm. The delay is computed in long: 3,000,000 seconds gives
		// 3,000,000,000 ms, which overflows an int.
		intent.putExtra("id", id).putExtra("title", title).putExtra("text", text).putExtra("sound", sound).putExtra("badge", badge);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + seconds * 1000L, alarm(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		// The key is the id's decimal string, which i parses back with Integer.parseInt.
		scheduled(context).edit().putBoolean(String.valueOf(id), true).apply();
		return true;
	}

	/** Cancels id's alarm, if still pending, and forgets id. */
	static void forget(Context context, int id)
	{
		PendingIntent pending = alarm(context, id, new Intent(context, n1_2.class), PendingIntent.FLAG_NO_CREATE);
		// Cancelling the PendingIntent as well as the alarm makes later FLAG_NO_CREATE lookups
		// return null, so j can schedule the same id again without replace.
		if (pending != null) {
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
			pending.cancel();
		}
		scheduled(context).edit().remove(String.valueOf(id)).apply();
	}

	/** Cancels notification id's alarm and removes the notification. */
	public void h(int id)
	{
		// NotificationManager.cancel uses the same id that n1_2 posted the notification under.
		forget(activity, id);
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}

	/** Cancels every alarm scheduled through j and removes every notification of the app. */
	public void i()
	{
		for (String id : scheduled(activity).getAll().keySet())
			forget(activity, Integer.parseInt(id));
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/** Registers for push notifications and reports the outcome to the engine. */
	public void m(final long callbackItem)
	{
		// getToken runs on the calling thread, and only the outcome is queued onto the GL thread.
		// On failure, the exception message takes the token's place.
		try {
			final String token = m1_2.getToken(activity);
			activity.t2(() -> AMTRoot.onRegisterPushNotification(true, token, callbackItem));
		} catch (IOException e) {
			activity.t2(() -> AMTRoot.onRegisterPushNotification(false, e.getMessage(), callbackItem));
		}
	}
}
