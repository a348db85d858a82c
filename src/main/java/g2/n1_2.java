/*
 * Receives the broadcast that i1_2.j scheduled and drops its pending record. It builds a
 * notification from the intent's extras and posts it under the same id. It queues
 * onReceiveLocalNotification on the GL thread only if an a_2 is alive.
 */
package g2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** Posts a local notification when its alarm fires, and tells the running engine about it. */
public class n1_2 extends BroadcastReceiver
{
	private static final String CHANNEL = "local";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// id is 0 when the extra is missing. forget runs first, so the id no longer counts as
		// pending even if building the notification fails.
		final int id = intent.getIntExtra("id", 0);
		i1_2.forget(context, id);

		CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Android O and later need a channel; this one is named after the app's label.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL);
		}
		// The content intent reopens a_2. Using id as its request code keeps each notification's
		// intent separate.
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("text"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, new Intent(context, a_2.class),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (intent.getBooleanExtra("sound", false))
			builder.setDefaults(Notification.DEFAULT_SOUND);
		try {
			// getStringExtra returns null when no badge was put, and parseInt(null) also throws
			// NumberFormatException, so a missing badge lands in the same catch.
			builder.setNumber(Integer.parseInt(intent.getStringExtra("badge")));
		} catch (NumberFormatException e) {
			// A badge that is not a number is not shown.
		}
		manager.notify(id, builder.build());

		// S0 is null when no activity is alive. The notification is still shown, but the engine is
		// not told.
		a_2 running = a_2.S0();
		if (running != null)
			running.t2(() -> AMTRoot.onReceiveLocalNotification(id));
	}
}
