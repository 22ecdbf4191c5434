/*
 * Stand-in for the travel-club backend: customer-web (default port 8083, /customer-web/) and
 * supplier-web (default port 8084, /supplier-web/) over one in-memory Store, plus the Aliyun OSS
 * PutObject/GetObject calls the app makes for bucket "yotoclub" (/<key> as the bucket's own domain
 * localhost, or path style /yotoclub/<key>; any path on the customer port outside /customer-web/),
 * so yoto.oss.endpoint = ossEndpoint().
 * Bodies are urlencoded UTF-8 forms; answers are {"status","msg","data"} with HTTP 200.
 *
 * Usage: java standin.server.StandInServer [customerPort [supplierPort [seed.json]]]
 * (or -Dyoto.customer.port, -Dyoto.supplier.port, -Dyoto.seed); 0 picks a free port.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static final String BUCKET = "yotoclub";

    private final Store store = new Store();
    private final Endpoints endpoints = new Endpoints(store);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private HttpServer customer;
    private HttpServer supplier;
    private boolean log;

    private StandInServer() {
    }

    public static StandInServer start(int customerPort, int supplierPort, String seedFileOrNull) throws IOException {
        StandInServer s = new StandInServer();
        if (seedFileOrNull != null) {
            s.store.load(seedFileOrNull);
        }
        InetAddress host = InetAddress.getByName("127.0.0.1");
        s.customer = HttpServer.create(new InetSocketAddress(host, customerPort), 0);
        s.customer.createContext("/customer-web/", ex -> s.api(ex, "/customer-web/", s.endpoints.customer));
        s.customer.createContext("/", s::oss);
        s.customer.setExecutor(s.pool);
        s.supplier = HttpServer.create(new InetSocketAddress(host, supplierPort), 0);
        s.supplier.createContext("/supplier-web/", ex -> s.api(ex, "/supplier-web/", s.endpoints.supplier));
        s.supplier.setExecutor(s.pool);
        s.customer.start();
        s.supplier.start();
        return s;
    }

    public int customerPort() {
        return customer.getAddress().getPort();
    }

    public int supplierPort() {
        return supplier.getAddress().getPort();
    }

    public String customerUrl() {
        return "http://127.0.0.1:" + customerPort() + "/customer-web/";
    }

    public String supplierUrl() {
        return "http://127.0.0.1:" + supplierPort() + "/supplier-web/";
    }

    public String ossEndpoint() {
        // A host name, not an IP: the OSS SDK sends no Host header for an IP endpoint and fails.
        return "http://localhost:" + customerPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        customer.stop(0);
        supplier.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int cp = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("yoto.customer.port", "8083"));
        int sp = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("yoto.supplier.port", "8084"));
        String seed = args.length > 2 ? args[2] : System.getProperty("yoto.seed");
        StandInServer s = start(cp, sp, seed == null || seed.isEmpty() ? null : seed);
        s.log = true;
        System.out.println("customer-web " + s.customerUrl());
        System.out.println("supplier-web " + s.supplierUrl());
        System.out.println("oss endpoint " + s.ossEndpoint() + " (bucket " + BUCKET + ")");
        System.out.println("seed " + (seed == null || seed.isEmpty() ? "(none)" : seed) + ", users "
                + s.store.users().size() + ", lines " + s.store.lines().size() + ", requests " + s.store.publishes().size());
    }

    // ------------------------------------------------------------------ API

    private void api(HttpExchange ex, String context, Map<String, Endpoints.Endpoint> routes) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(context.length());
            Endpoints.Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
            String body;
            synchronized (store) {
                Endpoints.Reply r;
                try {
                    r = endpoint.handle(form);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = Endpoints.fail("1", "server error: " + e);
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("status", r.status);
                envelope.put("msg", r.msg);
                envelope.put("data", r.data);
                body = gson.toJson(envelope);
            }
            if (log) {
                System.out.println("POST " + path + " " + form + " -> " + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
            }
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                form.put(k, v);
            }
        }
    }

    // ------------------------------------------------------------------ OSS (path style /bucket/key)

    private void oss(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rest = path.startsWith("/") ? path.substring(1) : path;
            int slash = rest.indexOf('/');
            String bucket = slash < 0 ? rest : rest.substring(0, slash);
            String key = slash < 0 ? "" : rest.substring(slash + 1);
            if (!BUCKET.equals(bucket)) {
                // The SDK takes a host that is not OSS's own for the bucket's domain and puts only the key in the path.
                bucket = BUCKET;
                key = rest;
            }
            // No Authorization header or request signature is checked here, so any request is
            // accepted, unlike OSS, which verifies signed requests.
            String requestId = store.newId();
            ex.getResponseHeaders().add("x-oss-request-id", requestId);
            // An empty key gets NoSuchBucket here, whereas on OSS a GET of the bucket root lists
            // the bucket's objects.
            if (!BUCKET.equals(bucket) || key.isEmpty()) {
                ossError(ex, 404, "NoSuchBucket", "no bucket " + bucket + " or no key", requestId);
                return;
            }
            // Only PUT and GET are served: other object calls OSS offers, such as HEAD or DELETE,
            // get 405 MethodNotAllowed here.
            String method = ex.getRequestMethod();
            if ("PUT".equals(method)) {
                byte[] bytes = readAll(ex.getRequestBody());
                synchronized (store) {
                    // Only the body bytes are kept, and the Content-Type and x-oss-meta headers
                    // are dropped, so a later GET always answers application/octet-stream, unlike
                    // OSS, which returns the stored type and metadata.
                    store.objects().put(key, bytes);
                }
                ex.getResponseHeaders().add("ETag", "\"" + md5(bytes) + "\"");
                ex.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method)) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.objects().get(key);
                }
                if (bytes == null) {
                    ossError(ex, 404, "NoSuchKey", "no object " + key, requestId);
                    return;
                }
                ex.getResponseHeaders().add("ETag", "\"" + md5(bytes) + "\"");
                send(ex, 200, "application/octet-stream", bytes);
            } else {
                ossError(ex, 405, "MethodNotAllowed", method + " is not served", requestId);
            }
        } finally {
            ex.close();
        }
    }

    private static void ossError(HttpExchange ex, int code, String errorCode, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + errorCode + "</Code><Message>"
                + message + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(ex, code, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ plumbing

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
