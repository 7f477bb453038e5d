/*
 * Serves menu text from a local HTTP server and checks that StreamLoader reads it as UTF-8 lines,
 * while a non-200 answer, a 404 and a refused connection all give null from the first readLine.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpMenuTest {
	@Test
	public void servedMenuIsReadAndFailuresGiveNoLines() throws Exception {
		// Port 0 picks a free port, read back for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The first line ends with CR LF and the second with LF; readLine drops both.
			byte[] body = "\u041a\u0430\u0442\u0430\u043b\u043e\u0433|/sys/catalog.mnu\r\n\u041f\u043e\u043c\u043e\u0449\u044c|http://x/help.mnu\n"
					.getBytes("UTF-8");
			// A menu at /menu.mnu, an answer other than 200 with the same body elsewhere
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/menu.mnu") ? 200 : 202, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/missing.mnu", exchange -> {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			StreamLoader reader = new StreamLoader(base + "/menu.mnu");
			assertEquals("\u041a\u0430\u0442\u0430\u043b\u043e\u0433|/sys/catalog.mnu", reader.readLine());
			assertEquals("\u041f\u043e\u043c\u043e\u0449\u044c|http://x/help.mnu", reader.readLine());
			assertNull(reader.readLine());
			reader.close();

			// The 202 answer carries the full body, yet no line is read from it.
			assertNull(new StreamLoader(base + "/other.mnu").readLine());
			assertNull(new StreamLoader(base + "/missing.mnu").readLine());
		} finally {
			server.stop(0);
		}

		// A port that nothing listens on
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		socket.close();
		assertNull(new StreamLoader("http://127.0.0.1:" + socket.getLocalPort() + "/menu.mnu").readLine());
	}
}
