// Stand-in for the JL server, for the tests and the example: answers init, login and pay from what
// each request carries, on the host and port of the shipped config's url.
package jlserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JlServer {

    private final String base;
    private final HttpServer server;
    /** Accounts that have logged in since the server started. */
    private final Set<String> verified = new HashSet<>();
    private final AtomicLong orders = new AtomicLong(System.currentTimeMillis());

    public JlServer(String url) throws IOException {
        base = url;
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        JSONObject data = new JSONObject();
        String refusal;
        try {
            switch (exchange.getRequestURI().getPath().substring(URI.create(base).getPath().length())) {
                case "init":
                    refusal = init(params, data);
                    break;
                case "login":
                    refusal = login(params, data);
                    break;
                case "pay":
                    refusal = pay(params, data);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            byte[] body = new JSONObject().put("result", refusal == null).put("msg", refusal == null ? "ok" : refusal)
                    .put("data", data).toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        }
    }

    /** Returns why init is refused, or null after filling data with a new session. */
    private String init(Map<String, String> params, JSONObject data) throws JSONException {
        if (!positive(params.get("appid")) || empty(params.get("appkey"))) {
            return "appid or appkey is invalid";
        }
        data.put("sessid", UUID.randomUUID().toString()).put("token", UUID.randomUUID().toString())
                .put("qq", "800012345").put("phone", "400-000-1234");
        return null;
    }

    private String login(Map<String, String> params, JSONObject data) throws JSONException, IOException {
        JSONObject account = new JSONArray(params.get("data")).getJSONObject(0);
        if (empty(account.optString("token"))) {
            return "token is empty";
        }
        String uid = params.get("channel") + "_" + account.optString("userid");
        data.put("uid", uid).put("uname", account.optString("username"))
                .put("gametoken", UUID.randomUUID().toString()).put("time", System.currentTimeMillis() / 1000 + "")
                .put("userurl", base + "user?uid=" + encode(uid)).put("orderurl", base + "order?uid=" + encode(uid))
                .put("gameurl", base + "game?uid=" + encode(uid))
                .put("valid", verified.add(uid) ? base + "valid?uid=" + encode(uid) : "");
        return null;
    }

    private String pay(Map<String, String> params, JSONObject data) throws JSONException, IOException {
        if (empty(params.get("billno"))) {
            return "billno is empty";
        }
        try {
            if (!(Double.parseDouble(params.get("amount")) > 0)) {
                return "amount is not positive";
            }
        } catch (RuntimeException e) {
            return "amount is not a number";
        }
        String orderid = "JL" + orders.incrementAndGet();
        String paytype = params.get("paytype");
        data.put("orderid", orderid).put("payself", empty(paytype) ? "0" : "1").put("purl", empty(paytype) ? ""
                : base + "cashier?orderid=" + orderid + "&paytype=" + encode(paytype) + "&channel=" + encode(params.get("channel")));
        return null;
    }

    private static boolean positive(String number) {
        try {
            return Integer.parseInt(number) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
