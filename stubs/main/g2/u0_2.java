package g2;

import android.util.Log;

import com.evriren.AMTRoot;
import com.evriren.a_2;

/** Stand-in for analytics, crash reports and consent: it writes what it gets to the log. */
public class u0_2
{
	static final int FAILED = -1;
	private static final String TAG = "analytics";

	private final a_2 activity;

	public u0_2(a_2 activity)
	{
		this.activity = activity;
	}

	/** Logs an event. */
	public void j(int eventType, String eventName, String controllerId)
	{
		Log.i(TAG, "event " + eventType + " " + eventName + " " + controllerId);
	}

	/** Sets a custom parameter. */
	public void q(int type, String name, String value)
	{
		Log.i(TAG, "param " + type + " " + name + "=" + value);
	}

	/** Logs a purchase. */
	public void k(int result, String orderId, String productId, double price, String currency, String receipt)
	{
		Log.i(TAG, "purchase " + result + " " + orderId + " " + productId + " " + price + " " + currency);
	}

	/** Crash report message. */
	public void i(String message)
	{
		Log.i(TAG, "crash log " + message);
	}

	/** Crash report parameters. */
	public void p(String params)
	{
		Log.i(TAG, "crash params " + params);
	}

	/** Conversion data: there is none. */
	public void o(long callbackItem)
	{
		activity.t2(() -> AMTRoot.onAnalyticsConversionData(FAILED, "", callbackItem));
	}

	/** Consent flag: no consent form exists here. */
	public boolean f(int service)
	{
		return false;
	}

	/** Shows the consent preferences. */
	public boolean d()
	{
		return false;
	}
}
