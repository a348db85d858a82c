/*
 * Each shadowed native passes its name and arguments to record, which stores them as one array in
 * the shared calls list; all and await read that list back without the name, and reset empties it
 * and restores the two answer flags. Every read and write of calls holds its lock. await idles the
 * main looper in a loop for up to ten seconds and returns the earliest matching call, or fails the
 * test with an AssertionError.
 */
package g2;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.evriren.AMTRoot;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the native engine, which is not rebuilt: a Robolectric shadow of AMTRoot's natives.
 * It records each call with its values and answers plainly: init and onDownloadProgress true, the
 * rest 0, false or null, unless a test sets takesChunks or progressGoesOn.
 */
@Implements(AMTRoot.class)
public class e0_2
{
	/** Each call: its name, then its values. */
	public static final List<Object[]> calls = new ArrayList<>();

	/** What onDownloadStreaming and onDownloadProgress answer; a test may change them. */
	public static boolean takesChunks = false, progressGoesOn = true;

	private static void record(String name, Object... values)
	{
		Object[] call = new Object[values.length + 1];
		call[0] = name;
		System.arraycopy(values, 0, call, 1, values.length);
		synchronized (calls) {
			calls.add(call);
		}
	}

	/** The values of every call to name so far. */
	public static List<Object[]> all(String name)
	{
		List<Object[]> found = new ArrayList<>();
		synchronized (calls) {
			for (Object[] call : calls)
				if (call[0].equals(name))
					found.add(Arrays.copyOfRange(call, 1, call.length));
		}
		return found;
	}

	/** Runs the main looper until name has been called, then gives the first call's values. */
	public static Object[] await(String name)
	{
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			List<Object[]> found = all(name);
			if (!found.isEmpty())
				return found.get(0);
			Thread.yield();
		}
		throw new AssertionError("The engine never got " + name);
	}

	/** Forgets the calls and restores the plain answers; the tests call it before each test. */
	public static void reset()
	{
		synchronized (calls) {
			calls.clear();
		}
		takesChunks = false;
		progressGoesOn = true;
	}

	@Implementation protected static void onTapjoyUpdateCurrency() { record("onTapjoyUpdateCurrency"); }
	@Implementation protected static void onTapjoySpendCurrency(long spent, int status) { record("onTapjoySpendCurrency", spent, status); }
	@Implementation protected static String getTapjoyParams() { record("getTapjoyParams"); return null; }
	@Implementation protected static String getAdServiceParams(int type) { record("getAdServiceParams", type); return null; }
	@Implementation protected static void onAdPrepared(int service, boolean prepared, long cb) { record("onAdPrepared", service, prepared, cb); }
	@Implementation protected static void onAdReward(int service, int amount, long cb) { record("onAdReward", service, amount, cb); }
	@Implementation protected static void onRegisterPushNotification(boolean done, String message, long cb) { record("onRegisterPushNotification", done, message, cb); }
	@Implementation protected static void onReceivePushNotification(String message) { record("onReceivePushNotification", message); }
	@Implementation protected static void onReceiveLocalNotification(int id) { record("onReceiveLocalNotification", id); }
	@Implementation protected static void cancelGSRequest(int request) { record("cancelGSRequest", request); }
	@Implementation protected static int multiplayerNeedRunInBg() { record("multiplayerNeedRunInBg"); return 0; }
	@Implementation protected static void onActivate() { record("onActivate"); }
	@Implementation protected static void onBackBtnPressed() { record("onBackBtnPressed"); }
	@Implementation protected static void onDeactivate() { record("onDeactivate"); }
	@Implementation protected static void onDownloadComplete(String url, long cb, byte[] buffer, int length) { record("onDownloadComplete", url, cb, buffer, length); }
	@Implementation protected static boolean onDownloadProgress(String url, long cb, int length, int total) { record("onDownloadProgress", url, cb, length, total); return progressGoesOn; }
	@Implementation protected static boolean onDownloadStreaming(String url, long cb, byte[] buffer, int length) { record("onDownloadStreaming", url, cb, length); return takesChunks; }
	@Implementation protected static void onEnterBackground() { record("onEnterBackground"); }
	@Implementation protected static void onFacebookResult(boolean completed, long cb, byte[] signed, int error) { record("onFacebookResult", completed, cb, signed, error); }
	@Implementation protected static void onSurfaceChanged(int width, int height) { record("onSurfaceChanged", width, height); }
	@Implementation protected static void onInputEvent(float[] x, int pointers, float[] y, int history, int action) { record("onInputEvent", x, pointers, y, history, action); }
	@Implementation protected static void onResumeForeground() { record("onResumeForeground"); }
	@Implementation protected static void process() { record("process"); }
	@Implementation protected static void shutdown() { record("shutdown"); }
	@Implementation protected static void onAnalyticsConversionData(int result, String data, long cb) { record("onAnalyticsConversionData", result, data, cb); }
	@Implementation protected static void onTrackingAttributionDataReceived(String data, long cb) { record("onTrackingAttributionDataReceived", data, cb); }
	@Implementation protected static void onGameCenterLoggedInStatusChanged(boolean silent, boolean in, long cb) { record("onGameCenterLoggedInStatusChanged", silent, in, cb); }
	@Implementation protected static void onGameCenterSaveGameFinished(boolean ok, String error, long cb) { record("onGameCenterSaveGameFinished", ok, error, cb); }
	@Implementation protected static void onGameCenterLoadGameFinished(byte[] data, String error, long cb) { record("onGameCenterLoadGameFinished", data, error, cb); }
	@Implementation protected static void onGameCenterGetFriendsComplete(String ids, long cb) { record("onGameCenterGetFriendsComplete", ids, cb); }
	@Implementation protected static void onGameCenterLoadAchievementsComplete(boolean ok, String[] ids, String[] titles, String[] descriptions,
			double[] progresses, boolean[] completeds, boolean[] hiddens, long cb) { record("onGameCenterLoadAchievementsComplete", ok, ids, titles, descriptions, progresses, completeds, hiddens, cb); }
	@Implementation protected static void onGameCenterAchievementUpdated(boolean ok, String error, long cb) { record("onGameCenterAchievementUpdated", ok, error, cb); }
	@Implementation protected static void onTextEntered(String text, long tag, boolean focus) { record("onTextEntered", text, tag, focus); }
	@Implementation protected static boolean init(AssetManager assets, String bundleId, String version, String docPath, String appPath, String udid,
			String userAgent, String locale, String timezone, float density) { record("init", assets, bundleId, version, docPath, appPath, udid, userAgent, locale, timezone, density); return true; }
	@Implementation protected static void onRequestDataSizeComplete(String url, long cb, int size) { record("onRequestDataSizeComplete", url, cb, size); }
	@Implementation protected static void onSendComplete(byte[] result, int code, long cb) { record("onSendComplete", result, code, cb); }
	@Implementation protected static void onRenderTextComplete(Bitmap bitmap, int width, int height) { record("onRenderTextComplete", bitmap, width, height); }
	@Implementation protected static long createGSQueue(int type, boolean frequent, int max, int age, boolean purge) { record("createGSQueue", type, frequent, max, age, purge); return 0; }
	@Implementation protected static void removeGSQueue(long queue) { record("removeGSQueue", queue); }
	@Implementation protected static long makeGSRequest(String query, String signature) { record("makeGSRequest", query, signature); return 0; }
	@Implementation protected static void onMessageBoxClosed(long cb) { record("onMessageBoxClosed", cb); }
	@Implementation protected static void onPurchaseRequestProductInfoFinish(String[] ids, String[] titles, String[] descriptions, boolean[] oks, long cb) { record("onPurchaseRequestProductInfoFinish", ids, titles, descriptions, oks, cb); }
	@Implementation protected static void onPurchaseFinish(String[] ids, int[] statuses, String[] transactions, byte[][] receipts, String[] signatures, long cb) { record("onPurchaseFinish", ids, statuses, transactions, receipts, signatures, cb); }
	@Implementation protected static void onPurchaseConsumed(String id, boolean ok, String error, long cb) { record("onPurchaseConsumed", id, ok, error, cb); }
}
