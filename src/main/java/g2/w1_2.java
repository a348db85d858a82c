/*
 * Matches GS results to the listeners that asked for them. makeRequest starts a request through
 * AMTRoot and keeps its listener under the returned handle, and a hands a result to that listener
 * once, removing it.
 */
package g2;

import com.evriren.AMTRoot;
import com.evriren.a_2;

import java.util.HashMap;

/** The Java side of the engine's GS requests: hands each result to the listener that made the request. */
public class w1_2
{
	/** Gets the result of one GS request. */
	public interface Listener
	{
		void onFinished(long request, boolean cancelled, String response, int status, String error);
	}

	private static final HashMap<Long, Listener> listeners = new HashMap<>();

	/** Makes a GS request and keeps its listener under the request's handle, which it returns. */
	public static long makeRequest(String query, String signature, Listener listener)
	{
		// The lock is held across makeGSRequest and put. A result handled by a on another thread
		// therefore waits until the listener is stored.
		synchronized (listeners) {
			long request = AMTRoot.makeGSRequest(query, signature);
			listeners.put(request, listener);
			return request;
		}
	}

	public static void a(long request, boolean cancelled, String response, int status, String error)
	{
		Listener listener;
		synchronized (listeners) {
			// remove makes each handle usable once: a second result for it finds nothing and is
			// only logged. The listener is called outside the lock.
			listener = listeners.remove(request);
		}
		if (listener == null)
			a_2.a2("w1_2", "Result for unknown GS request " + request);
		else
			listener.onFinished(request, cancelled, response, status, error);
	}
}
