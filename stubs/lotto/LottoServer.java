/*
 * Stand-in for the lotto web server (its PHP pages under DatabaseConnection.weburl), which can't be had here.
 * A small HTTP server on 127.0.0.1 that answers the four pages the app calls from stubs/results.csv
 * (game,date,winning_number,last_five,extra_six,extra_seven) and stubs/users.csv (user,password).
 */
package lotto;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottoServer {

	/** Starts the server on a free port and returns its base URL, e.g. http://127.0.0.1:PORT/ */
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				reply(exchange, answer(exchange));
			} catch (JSONException e) {
				throw new IOException(e);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private static String answer(HttpExchange exchange) throws IOException, JSONException {
		List<String[]> results = read("stubs/results.csv");
		String page = exchange.getRequestURI().getPath().substring(1);
		if (page.equals("getGames.php")) {
			Set<String> names = new LinkedHashSet<>();
			for (String[] row : results) {
				names.add(row[0]);
			}
			JSONArray games = new JSONArray();
			for (String name : names) {
				games.put(new JSONObject().put("name", name));
			}
			return games.toString();
		}
		if (page.equals("get_number.php")) {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
			}
			return records(results, query.get("name"), query.get("date"), false);
		}
		if (page.equals("getloto.php")) {
			return records(results, null, exchange.getRequestHeaders().getFirst("sdate"), true);
		}
		if (page.equals("login.php")) {
			String user = exchange.getRequestHeaders().getFirst("user");
			String password = exchange.getRequestHeaders().getFirst("password");
			for (String[] row : read("stubs/users.csv")) {
				if (row[0].equals(user) && row[1].equals(password)) {
					return "true";
				}
			}
			return "false";
		}
		return null;
	}

	/** The records of the date, of one game or (name null) of every game. */
	private static String records(List<String[]> results, String name, String date, boolean withName)
			throws JSONException {
		JSONArray records = new JSONArray();
		for (String[] row : results) {
			if ((name == null || row[0].equals(name)) && row[1].equals(date)) {
				JSONObject record = new JSONObject();
				if (withName) {
					record.put("name", row[0]);
				}
				record.put("winning_number", row[2]).put("last_five", row[3])
						.put("extra_six", row[4]).put("extra_seven", row[5]);
				records.put(record);
			}
		}
		return records.toString();
	}

	private static List<String[]> read(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			rows.add(line.split(","));
		}
		return rows;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		// DatabaseConnection drops the reply's last character: each reply ends with a line break
		byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
