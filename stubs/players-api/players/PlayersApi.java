// Stand-in for the players API server that the app asks for a player's score, which can't be had:
// it serves GET /api/players/<device id>?revision=false|true on port 3002 from a data file of
// device ids and scores. Run from the project folder: java stubs/players-api/players/PlayersApi.java
package players;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PlayersApi {
	public static final int PORT = 3002;
	public static final String DATA = "stubs/players-api/players.properties";
	private static final String PATH = "/api/players/";

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? args[0] : DATA);
		System.out.println("players API on http://127.0.0.1:" + PORT + PATH);
	}

	/**
	 * A known player's score is answered until revision=true acknowledges it; after that, and for
	 * an unknown player, the answer is a message or an error.
	 */
	public static HttpServer start(String dataFile) throws IOException {
		Properties scores = new Properties();
		try (Reader in = new FileReader(dataFile)) {
			scores.load(in);
		}
		Set<String> acknowledged = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext(PATH, exchange -> {
			String id = exchange.getRequestURI().getPath().substring(PATH.length());
			boolean revision = "revision=true".equals(exchange.getRequestURI().getQuery());
			String score = scores.getProperty(id);
			int status = 200;
			String body;
			if (score == null) {
				status = 404;
				body = "{\"error\": \"no player " + id + "\"}";
			} else if (revision) {
				acknowledged.add(id);
				body = "{\"message\": \"score acknowledged\"}";
			} else if (acknowledged.contains(id)) {
				body = "{\"message\": \"score already acknowledged\"}";
			} else {
				body = "[{\"score\": \"" + score + "\"}]";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}
}
