/*
 * STAND-IN, not the real server. It replaces two hosts the app names itself:
 *  - the licence host (guard.zhaket.com, /api/install-license and /api/validation-license). This
 *    stand-in ALWAYS REFUSES: HTTP 200 with a LisModel whose status is "failed" and a message. It
 *    holds no key and lets no licence pass; the app's check stays in force.
 *  - the update host (orders-hub.example, /checkVer.php): a Responses with lis "2.5.3", the
 *    app's current version, so no update is offered.
 * Tests map both host names to 127.0.0.1 with -Djdk.net.hosts.file (src/test/resources/hosts);
 * the app tries https first and then http on port 80, where this listens.
 * Run alone: java -cp <test-classes>:<gson.jar> stubs.store.LicenseServer [port, default 80]
 */
package stubs.store;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LicenseServer {
    static final String CURRENT_VERSION = "2.5.3";
    private final List<String> requests = new ArrayList<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        LicenseServer s = new LicenseServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    /** Every request received, as "METHOD host path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + " " + path + (query == null ? "" : "?" + query));
        }
        ex.getRequestBody().readAllBytes();
        JsonObject body = new JsonObject();
        int code = 200;
        if (path.equals("/api/install-license") || path.equals("/api/validation-license")) {
            body.addProperty("status", "failed");
            body.addProperty("message", "لایسنس برای این دامنه معتبر نیست");
        } else if (path.equals("/checkVer.php")) {
            body.addProperty("lis", CURRENT_VERSION);
            body.addProperty("iss", false);
            body.addProperty("name", "");
        } else {
            code = 404;
            body.addProperty("message", "No route: " + path);
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }
}
