/*
 * Runs the RPC client against a local JDK HttpServer that decodes each request with a_2.a and
 * records its path and fields. The server answers with an envelope whose data is "answer to " plus
 * the request data. Tests swap answer to add an error, the drop-data flag or an extension id
 * before the reply is encoded. startServer must run first, as the client's URL needs the server's
 * port.
 */
package com.appbrain.f;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.appbrain.b.g;
import com.appbrain.b.m;
import com.appbrain.g.a.a_2;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RpcClientTest {
	/** A request or extension message of given bytes. */
	private static final class Message extends g {
		private final byte[] bytes;

		Message(String text) {
			bytes = text.getBytes();
		}

		@Override
		public byte[] b() {
			return bytes;
		}
	}

	private static final class Client extends c {
		Client(String url) {
			super(RuntimeEnvironment.getApplication());
			a(new cmn.c.a(url));
		}
	}

	private static c.a extension(final String data, final int id) {
		return new c.a() {
			@Override
			public m a() {
				// With null data the extension has no message; the call test adds one such
				// extension and expects only the other one in the envelope.
				return data == null ? null : new Message(data);
			}

			@Override
			public int b() {
				return id;
			}
		};
	}

	private HttpServer server;
	private Client client;
	private String path;
	private a_2 received;
	/** Adds to the server's answer, which carries "answer to " and the request data. */
	private Consumer<a_2.a_3> answer = builder -> {};

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			path = exchange.getRequestURI().getPath();
			received = a_2.a(exchange.getRequestBody().readAllBytes());
			a_2.a_3 builder = a_2.H();
			builder.a(com.appbrain.b.c.a(("answer to " + new String(received.i().d())).getBytes()));
			answer.accept(builder);
			byte[] body = builder.a().b();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		client = new Client("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void callSendsTheEnvelopeAndReturnsTheAnswer() throws Exception {
		client.a(extension(null, 3));
		client.a(extension("extra", 7));
		// Although the name passed is "Outer$doWork", the test expects "doWork" as both the URL
		// path and the envelope's method.
		byte[] result = client.b(new Message("work"), "Outer$doWork");
		assertEquals("/doWork", path);
		assertEquals("doWork", received.d());
		assertArrayEquals("work".getBytes(), received.i().d());
		assertEquals(1, received.e());
		// The product is 1 only if both lists hold one entry, so the extension with null data is
		// expected to be left out.
		assertEquals(1, received.G() * received.F());
		assertEquals(7, received.a(0));
		assertArrayEquals("extra".getBytes(), received.b(0).d());
		assertArrayEquals("answer to work".getBytes(), result);
	}

	/**
	 * Passes only on com.appbrain.c.a with this message; a normal return reaches fail(), whose
	 * AssertionError this catch does not take.
	 */
	private void assertThrows(String message) throws Exception {
		try {
			client.b(new Message("work"), "doWork");
			fail();
		} catch (com.appbrain.c.a e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void errorsAndOddAnswers() throws Exception {
		answer = builder -> builder.b("Quota exceeded");
		assertThrows("Quota exceeded");
		answer = builder -> builder.b("");
		assertThrows("There was an error contacting the server.");

		// With the drop-data flag set, the call is expected to return null rather than the
		// answer's data.
		answer = builder -> builder.a(true);
		assertNull(client.b(new Message("work"), "doWork"));

		// An id without matching data still lets the answer through, and one line under the "RPC"
		// tag is expected to name the counts 1 and 0.
		answer = builder -> builder.b(7);
		assertArrayEquals("answer to work".getBytes(), client.b(new Message("work"), "doWork"));
		assertEquals("RPC extension count not matching 1 0", ShadowLog.getLogsForTag("RPC").get(0).msg);

		server.stop(0);
		assertThrows("There was an error contacting the server.");
	}
}
