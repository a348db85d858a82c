/*
 * Sends data as the body of one POST on an AsyncTask worker thread and reads the whole answer into
 * memory. It then hands body, status and callbackItem to AMTRoot.onSendComplete. An IOException at
 * any step reports a null body with status -1 instead.
 */
package g2;

import android.os.AsyncTask;

import com.evriren.AMTRoot;
import com.evriren.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs bytes to a URL in the background and reports the answer's body and status to the engine. */
public class b2_2 extends AsyncTask<Void, Void, Void>
{
	private final String url;
	private final byte[] data;
	private final long callbackItem;

	public b2_2(String url, byte[] data, long callbackItem)
	{
		this.url = url;
		this.data = data;
		this.callbackItem = callbackItem;
	}

	@Override
	protected Void doInBackground(Void... unused)
	{
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data);
			}
			final int status = connection.getResponseCode();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Statuses of 400 and up still yield a body, read from getErrorStream, which can be
			// null. try-with-resources skips closing a null resource and the loop's null check
			// reads nothing, so the engine then gets an empty array with the real status.
			try (InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
				byte[] chunk = new byte[4096];
				for (int n; in != null && (n = in.read(chunk)) > 0;)
					body.write(chunk, 0, n);
			}
			AMTRoot.onSendComplete(body.toByteArray(), status, callbackItem);
		} catch (IOException e) {
			a_2.a2("b2_2", "Send to " + url + " failed: " + e);
			AMTRoot.onSendComplete(null, -1, callbackItem);
		}
		return null;
	}
}
