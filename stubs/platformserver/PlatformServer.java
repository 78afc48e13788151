// Stand-in for the platform server that both SDKs check logins and create orders with, which
// cannot be had. It listens on loopback only.
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * POST /login, /order and /realname with a JSON body; answers {"code":0,"data":{...}} or
 * {"code":1,"msg":"..."}.
 * <ul>
 * <li>login with a channel's uid and access_token: the account's platform uid and a new session;
 * with player_uid and a session issued here: the same account with a new session.</li>
 * <li>order: a new order_no, for a session issued here only.</li>
 * <li>realname: whether the session's account is adult; none is unless markAdult named it.</li>
 * </ul>
 */
public class PlatformServer {
    private final HttpServer server;
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> adults = ConcurrentHashMap.newKeySet();
    private final AtomicLong orders = new AtomicLong();

    private PlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static PlatformServer start(int port) throws IOException {
        PlatformServer platformServer = new PlatformServer(port);
        platformServer.server.start();
        return platformServer;
    }

    public void stop() {
        server.stop(0);
    }

    public void markAdult(String uid) {
        adults.add(uid);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String uid = sessions.get(request.optString("session"));
            JSONObject data = new JSONObject();
            switch (exchange.getRequestURI().getPath()) {
                case "/login":
                    if (!request.optString("access_token").isEmpty() && !request.optString("uid").isEmpty()) {
                        uid = accounts.computeIfAbsent(request.optString("app_id") + ":" + request.getString("uid"),
                                key -> String.valueOf(100001 + accounts.size()));
                    } else if (uid == null || !uid.equals(request.optString("player_uid"))) {
                        throw new IllegalArgumentException("login check failed");
                    }
                    String session = UUID.randomUUID().toString();
                    sessions.put(session, uid);
                    data.put("uid", uid).put("session", session).put("ext", request.optString("ext"));
                    break;
                case "/order":
                    requireLogin(uid);
                    data.put("order_no", "NO" + System.currentTimeMillis() + orders.incrementAndGet());
                    break;
                case "/realname":
                    requireLogin(uid);
                    data.put("isAdult", adults.contains(uid));
                    break;
                default:
                    throw new IllegalArgumentException("unknown request");
            }
            answer.put("code", 0).put("data", data);
        } catch (JSONException | IllegalArgumentException e) {
            try {
                answer.put("code", 1).put("msg", e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void requireLogin(String uid) {
        if (uid == null) {
            throw new IllegalArgumentException("not logged in");
        }
    }
}
