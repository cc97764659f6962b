/* Stand-in for the game's push server: answers the register POST on 127.0.0.1 port 80 and writes
 * the reg_id, from and md5_string it received to android.util.Log. */
package com.game.push.server;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PushServer {

	public static final String TAG = "PushServer";
	private static final String PATH = "/server/tahu-bulat-attack/push_notification_android_register.php";

	private static HttpServer sServer;

	public static synchronized void start() throws IOException {
		if (sServer != null)
			return;
		sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		sServer.createContext(PATH, exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> fields = new HashMap<String, String>();
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
			Log.i(TAG, "register reg_id=" + fields.get("reg_id") + " from=" + fields.get("from")
					+ " md5_string=" + fields.get("md5_string"));
			byte[] answer = "registered".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		sServer.start();
	}
}
