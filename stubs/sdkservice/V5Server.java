// Stand-in for the V5 sign-in/order server (https://sdk-service.example/sdk_service/process):
// it keeps its users and orders in memory and listens on 127.0.0.1 at a free port. Point
// HttpUtils at it with the system property wx.server set to start()'s base URL.
package sdkservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class V5Server {
	private static HttpServer server;
	private static final Map<String, String> users = new HashMap<String, String>();
	private static int nextUserId = 10001;
	private static int nextOrderId = 1;

	/** Starts the server once per process and returns its base URL. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/sdk_service/process", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					String reply;
					try {
						reply = answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
								StandardCharsets.UTF_8))).toString();
					} catch (JSONException e) {
						reply = "{\"transType\":\"\",\"responseCode\":\"9999\",\"message\":\"bad request\"}";
					}
					byte[] body = reply.getBytes(StandardCharsets.UTF_8);
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
					exchange.sendResponseHeaders(200, body.length);
					try (OutputStream out = exchange.getResponseBody()) {
						out.write(body);
					}
				}
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static synchronized JSONObject answer(JSONObject request) throws JSONException {
		String transType = request.optString("transType");
		JSONObject reply = new JSONObject().put("transType", transType);
		if ("CREATE_USER".equals(transType) && !request.optString("channelUserId").isEmpty()
				&& !request.optString("token").isEmpty()) {
			String userId = users.get(request.getString("channelUserId"));
			if (userId == null) {
				userId = String.valueOf(nextUserId++);
				users.put(request.getString("channelUserId"), userId);
			}
			return reply.put("responseCode", "0000").put("message", "ok").put("userId", userId);
		}
		if ("CREATE_ORDER".equals(transType)) {
			if (!users.containsValue(request.optString("userId"))) {
				return reply.put("responseCode", "2001").put("message", "unknown user");
			}
			if (request.optInt("amount") <= 0) {
				return reply.put("responseCode", "2002").put("message", "amount must be above 0");
			}
			return reply.put("responseCode", "0000").put("message", "ok")
					.put("v5OrderId", "V5" + String.format("%08d", nextOrderId++))
					.put("gameOrderId", request.optString("gameOrderId"));
		}
		return reply.put("responseCode", "1001").put("message", "bad " + transType + " request");
	}
}
