package standin;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

// Stand-in for the update API: answers a version. Arguments: version, port.
public class UpdateServer {
	public static int start(String version, int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Any path and request method get the same reply: the version text.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(version.getBytes());
			exchange.close();
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static void main(String[] args) throws Exception {
		start(args[0], Integer.parseInt(args[1]));
	}
}
