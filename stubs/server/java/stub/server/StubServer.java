/*
 * Stand-in for the app's own server, which is not in this repository: a small HTTP server on
 * loopback that keeps its state in memory (users, tokens, codes, assets, orders, feedback...) and
 * answers every path the app calls from that state, from the requests it has received and from the
 * data files under stub/ on its class path. Replies are JSON {"code", "message", "data"}: code 200
 * is success, 401 a missing or invalid token, 400 any refusal (the message says why).
 * Each area of the app registers its paths from its own class (Account, Market, ...).
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class StubServer {


    /** A path's handler: returns the reply's data, or throws {@link Refusal}. */
    public interface Route {
        Object handle(Request request) throws Refusal;
    }

    /** A refused request: its message goes to the app with code 400 (or the given code). */
    public static final class Refusal extends Exception {
        final int code;

        public Refusal(String message) {
            this(400, message);
        }

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: its form fields, its uploaded files, and the user its token names. */
    public final class Request {
        public final String path;
        public final Map<String, String> params;
        public final List<Part> files;
        public final Db.User user;

        Request(String path, Map<String, String> params, List<Part> files, Db.User user) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.user = user;
        }

        /** A field that must be present and not empty. */
        public String need(String name) throws Refusal {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Refusal("missing " + name);
            }
            return v.trim();
        }

        public String get(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int page() {
            return Integer.parseInt(get("page", "1"));
        }

        /** The signed-in user; a request without a valid token is refused with 401. */
        public Db.User me() throws Refusal {
            if (user == null) {
                throw new Refusal(401, "token invalid, please log in again");
            }
            return user;
        }

        /** The base URL this server answers on, for links it hands out. */
        public String baseUrl() {
            return StubServer.this.baseUrl();
        }
    }

    public final Db db = new Db();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> pages = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Account.register(this);
        Market.register(this);
        Trade.register(this);
        Automatic.register(this);
        Service.register(this);
        Mine.register(this);
        Assets.register(this);
        Orders.register(this);
        Security.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.getInteger("server.port", 8090)).start();
        System.out.println("stand-in server on " + server.baseUrl());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers a path such as "api/login.html". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Reads a data file shipped under stub/ on the class path, e.g. "market.json". */
    public <T> T data(String name, Class<T> type) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub/" + name)) {
            return gson.fromJson(new String(readAll(in), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores bytes under files/ and returns the path relative to the base URL. */
    public String store(String fileName, byte[] bytes) {
        String name = db.files.size() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        db.files.put(name, bytes);
        return "files/" + name;
    }

    /** Stores a file shipped under stub/ on the class path (e.g. "notice.html") and returns its path. */
    public String storeShipped(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub/" + name)) {
            return store(name, readAll(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The given page (from 1) of the list, size items a page; refused below 1. */
    static <T> List<T> page(List<T> all, int page, int size) throws Refusal {
        if (page < 1) {
            throw new Refusal("page starts at 1");
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Serves a fixed HTML page at a path such as "site/about.html" (used by Mine). */
    public void page(String path, byte[] html) {
        pages.put(path, html);
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's signature: sorted "k=v" pairs joined by '&' (SIGN and callback left out), then the secret. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("SIGN") || e.getKey().equalsIgnoreCase("callback")) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.substring(0, Math.max(0, sb.length() - 1)) + com.brasano.common.api.ApiSettings.signSecret());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                byte[] bytes = db.files.get(path.substring("files/".length()));
                // A client that accepts gzip gets the file compressed, as web servers send it.
                if (bytes != null && String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
                    ByteArrayOutputStream packed = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
                        gzip.write(bytes);
                    }
                    bytes = packed.toByteArray();
                    ex.getResponseHeaders().set("Content-Encoding", "gzip");
                }
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
                return;
            }
            if (pages.containsKey(path)) {
                send(ex, 200, pages.get(path), "text/html; charset=utf-8");
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            List<Part> files = new ArrayList<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            Route route = routes.get(path);
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                if (route == null) {
                    throw new Refusal(404, "no such path: " + path);
                }
                if (!params.isEmpty() && !sign(params).equals(params.get("SIGN"))) {
                    throw new Refusal("bad signature");
                }
                String token = params.get("token");
                Db.User user = token == null ? null : db.tokens.get(token);
                if (token != null && user == null) {
                    throw new Refusal(401, "token invalid, please log in again");
                }
                Object data;
                synchronized (db) {
                    data = route.handle(new Request(path, params, files, user));
                }
                reply.put("code", 200);
                reply.put("message", data instanceof String ? data : "success");
                reply.put("data", data);
            } catch (Refusal r) {
                reply.put("code", r.code);
                reply.put("message", r.getMessage());
                reply.put("data", null);
            }
            System.out.println("stand-in " + path + " " + params + " -> " + reply.get("code") + " " + reply.get("message"));
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Part> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            String content = chunk.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.add(new Part(name, fileName, bytes));
            } else if (name != null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
