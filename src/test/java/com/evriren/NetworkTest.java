/*
 * Starts a JDK HttpServer on a free loopback port with three handlers. It drives the network
 * helpers through AMTRoot and checks the callbacks each test awaits through e0_2.
 */
package com.evriren;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import g2.e0_2;
import g2.w1_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class NetworkTest extends AppTest
{
	/**
	 * 40000 bytes take at least three 16384-byte reads in v1_2, so progress is reported more than
	 * once.
	 */
	private static final byte[] BODY = new byte[40000];
	private HttpServer server;
	private String base, agent;
	private byte[] posted;

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	@Before
	public void serve() throws IOException
	{
		for (int i = 0; i < BODY.length; i++)
			BODY[i] = (byte) (i * 7);
		// Port 0 lets the system choose a free port, and base is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data", exchange -> {
			agent = exchange.getRequestHeaders().getFirst("User-Agent");
			answer(exchange, 200, BODY);
		});
		server.createContext("/size", exchange -> {
			exchange.getResponseHeaders().set("Content-Length", "1234");
			// Length -1 tells HttpServer there is no body, as a HEAD answer has none.
			// Content-Length is set to 1234 by hand.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.createContext("/send", exchange -> {
			posted = exchange.getRequestBody().readAllBytes();
			answer(exchange, 200, "stored".getBytes());
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop()
	{
		server.stop(0);
	}

	@Test
	public void downloadStreamsProgressThenCompletesWithTheBody()
	{
		// The arguments are url, callback item, timeout, size and user agent. In the awaited
		// onDownloadComplete arguments, index 2 is the bytes and index 3 the length.
		AMTRoot.loadDataFromURLAsync(base + "/data", 9, 5000, 0, "Game/1.0");
		Object[] done = e0_2.await("onDownloadComplete");
		assertArrayEquals(BODY, (byte[]) done[2]);
		assertEquals(BODY.length, done[3]);
		assertEquals("Game/1.0", agent);
		List<Object[]> progress = e0_2.all("onDownloadProgress");
		assertTrue(progress.size() > 1);
		// The last progress report has both received and total at 40000, the total taken from
		// Content-Length.
		assertArrayEquals(new Object[] { base + "/data", 9L, BODY.length, BODY.length }, progress.get(progress.size() - 1));

		// /missing has no handler, so the server answers 404 and getInputStream throws. The loop
		// waits until this second completion has arrived.
		AMTRoot.loadDataFromURLAsync(base + "/missing", 10, 0, 0, "");
		while (e0_2.all("onDownloadComplete").size() < 2)
			e0_2.await("onDownloadComplete");
		assertArrayEquals(new Object[] { base + "/missing", 10L, null, 0 }, e0_2.all("onDownloadComplete").get(1));
	}

	@Test
	public void takenChunksAreNotKeptAndRefusedProgressCancels()
	{
		e0_2.takesChunks = true;
		AMTRoot.loadDataFromURLAsync(base + "/data", 1, 0, 0, null);
		Object[] done = e0_2.await("onDownloadComplete");
		// When the engine takes every chunk, the result is an empty array rather than null.
		assertEquals(0, ((byte[]) done[2]).length);
		assertEquals(0, done[3]);

		e0_2.reset();
		e0_2.progressGoesOn = false;
		AMTRoot.loadDataFromURLAsync(base + "/data", 2, 0, 0, null);
		assertArrayEquals(new Object[] { base + "/data", 2L, null, 0 }, e0_2.await("onDownloadComplete"));
		// A refused progress stops after the first report and completes with null and 0.
		assertEquals(1, e0_2.all("onDownloadProgress").size());
	}

	@Test
	public void sizeRequestReportsContentLengthOrMinusOne() throws IOException
	{
		AMTRoot.requestDataSizeFromURLAsync(base + "/size", 3);
		assertArrayEquals(new Object[] { base + "/size", 3L, 1234 }, e0_2.await("onRequestDataSizeComplete"));

		e0_2.reset();
		int closed;
		// Binding and then closing a ServerSocket yields a port with no listener, so the HEAD
		// request fails and -1 is reported.
		try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			closed = socket.getLocalPort();
		}
		AMTRoot.requestDataSizeFromURLAsync("http://127.0.0.1:" + closed + "/size", 4);
		assertEquals(-1, e0_2.await("onRequestDataSizeComplete")[2]);
	}

	@Test
	public void sendPostsTheBytesAndReportsTheAnswer()
	{
		AMTRoot.sendDataAsync(base + "/send", new byte[] { 1, 2, 3 }, 6);
		Object[] done = e0_2.await("onSendComplete");
		assertArrayEquals(new byte[] { 1, 2, 3 }, posted);
		// The answer's body, status and item come back at indices 0, 1 and 2.
		assertArrayEquals("stored".getBytes(), (byte[]) done[0]);
		assertEquals(200, done[1]);
		assertEquals(6L, done[2]);
	}

	@Test
	public void gsResultReachesItsListenerOnce()
	{
		List<String> results = new ArrayList<>();
		long request = w1_2.makeRequest("query", "signature", (r, cancelled, response, status, error) -> results.add(response + status));
		assertArrayEquals(new Object[] { "query", "signature" }, e0_2.await("makeGSRequest"));
		AMTRoot.onGSRequestFinished(request, false, "answer", 200, "");
		// The second result for the same handle finds no listener. results keeps one entry, and
		// w1_2 logs "unknown".
		AMTRoot.onGSRequestFinished(request, false, "again", 200, "");
		assertEquals(List.of("answer200"), results);
		assertTrue(ShadowLog.getLogsForTag("w1_2").get(0).msg.contains("unknown"));
	}
}
