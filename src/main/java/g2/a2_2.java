/*
 * Runs one HEAD request on an AsyncTask worker thread and ends with one
 * AMTRoot.onRequestDataSizeComplete call, which carries url and callbackItem back unchanged.
 */
package g2;

import android.os.AsyncTask;

import com.evriren.AMTRoot;
import com.evriren.a_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Asks a server for a URL's size with a HEAD request and reports it to the engine, -1 when unknown. */
public class a2_2 extends AsyncTask<Void, Void, Void>
{
	private final String url;
	private final long callbackItem;

	public a2_2(String url, long callbackItem)
	{
		this.url = url;
		this.callbackItem = callbackItem;
	}

	@Override
	protected Void doInBackground(Void... unused)
	{
		int length = -1;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("HEAD");
			// Only statuses below 400 count. getContentLength also returns -1 when no length
			// header is sent, so -1 covers every unknown case, including the IOException path.
			if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST)
				length = connection.getContentLength();
			connection.disconnect();
		} catch (IOException e) {
			a_2.a2("a2_2", "Size request for " + url + " failed: " + e);
		}
		AMTRoot.onRequestDataSizeComplete(url, callbackItem, length);
		return null;
	}
}
