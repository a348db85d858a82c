package g2;

import android.content.Context;
import android.content.SharedPreferences;

import com.evriren.AMTRoot;
import com.evriren.a_2;

import java.util.UUID;

/** Stand-in for install attribution: there is no attribution data, and the tracking id is made here. */
public class t1_2
{
	/** Attribution data. */
	public static void k(long callbackItem)
	{
		a_2 activity = a_2.S0();
		if (activity != null)
			activity.t2(() -> AMTRoot.onTrackingAttributionDataReceived("", callbackItem));
	}

	/** The tracking id, made once and kept. */
	public static String l()
	{
		a_2 activity = a_2.S0();
		if (activity == null)
			return "";
		SharedPreferences preferences = activity.getSharedPreferences("tracking", Context.MODE_PRIVATE);
		String id = preferences.getString("uid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("uid", id).apply();
		}
		return id;
	}
}
