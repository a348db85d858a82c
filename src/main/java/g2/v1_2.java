/*
 * Downloads a URL on an AsyncTask worker thread in reads of up to 16384 bytes. Each chunk is
 * offered to the engine and progress is reported after every read. It ends with one
 * onDownloadComplete carrying the kept bytes, or null with length 0 on failure or cancel.
 */
package g2;

import android.os.AsyncTask;

import com.evriren.AMTRoot;
import com.evriren.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL in the background, streaming its chunks and progress to the engine. */
public class v1_2 extends AsyncTask<Void, Void, Void>
{
	private final String url, user;
	private final long callbackItem, timeout, size;

	public v1_2(String url, long callbackItem, long timeout, long size, String user)
	{
		this.url = url;
		this.callbackItem = callbackItem;
		this.timeout = timeout;
		this.size = size;
		this.user = user;
	}

	@Override
	protected Void doInBackground(Void... unused)
	{
		byte[] kept = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// timeout is applied in milliseconds to both connect and read. A value of 0 or less
			// keeps the connection's defaults.
			if (timeout > 0) {
				connection.setConnectTimeout((int) timeout);
				connection.setReadTimeout((int) timeout);
			}
			// A null or empty user keeps the default User-Agent.
			if (user != null && !user.isEmpty())
				connection.setRequestProperty("User-Agent", user);

			// An HTTP error status throws here.
			try (InputStream in = connection.getInputStream()) {
				int total = connection.getContentLength();
				// Without a Content-Length header, the caller's size becomes the total passed to
				// progress. For example, a missing header and size 5000 report a total of 5000.
				if (total < 0)
					total = (int) size;
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] chunk = new byte[16384];
				int received = 0;
				for (int n; (n = in.read(chunk)) > 0;) {
					received += n;
					// A true answer means the engine took the chunk, so it is not kept. If it
					// takes every chunk, kept ends up as an empty array, not null.
					if (!AMTRoot.onDownloadStreaming(url, callbackItem, chunk, n))
						out.write(chunk, 0, n);
					// A false answer cancels by throwing. The catch then reports null with length
					// 0, the same as a failure.
					if (!AMTRoot.onDownloadProgress(url, callbackItem, received, total))
						throw new IOException("cancelled");
				}
				kept = out.toByteArray();
			}
		} catch (IOException e) {
			a_2.a2("v1_2", "Download of " + url + " failed: " + e);
			kept = null;
		}
		AMTRoot.onDownloadComplete(url, callbackItem, kept, kept == null ? 0 : kept.length);
		return null;
	}
}
