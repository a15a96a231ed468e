package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (no such server can be had here): a small HTTP server on
 * loopback that answers the paths the app calls with the app's own message classes. It keeps its
 * state in memory and reads its config and catalogue from the data files in stubs/backend/data.
 *
 * <p>Tests and the start command use {@link #shared()}: one server per JVM on a free port, whose
 * threads are daemons, so it stops when they end. {@code main} runs it on its own.
 */
public final class Backend {

    /** The API root under which the app's base URL points (see ConfigKeys auth.url.path.prefix). */
    public static final String ROOT = "/api-plus-tm";

    private static Backend shared;

    private HttpServer server;
    /** Its port, which it listens on again when it comes back. */
    private final int port;
    /** The client config that it serves (config.properties; a run may set a key). */
    public final java.util.Properties config = new java.util.Properties();
    public final Accounts accounts = new Accounts();
    /** The install-log events posted to the stand-in, in order. */
    public final List<Map<String, String>> installLog = new CopyOnWriteArrayList<>();
    /** The singers' names of the karaoke contest's entries, in order. */
    public final List<String> contestEntries = new CopyOnWriteArrayList<>();
    /** Told of each answered request ("GET /path 200"): the start command prints them. */
    public volatile java.util.function.Consumer<String> answered;

    /** An answer: status, content type and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply proto(int status, byte[] body) {
            return new Reply(status, "application/x-protobuf", body);
        }

        static Reply json(int status, String body) {
            return new Reply(status, "application/json", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String authorization;
        /** The X-Api-Key header (the karaoke contest's key). */
        String apiKey;
        /** A multipart body's file parts by name (its text parts are in params). */
        public final Map<String, byte[]> parts = new LinkedHashMap<>();

        Call(String method, String path, Map<String, String> params, String authorization) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.authorization = authorization;
        }
    }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    public Backend(int port) throws IOException {
        server = listen(port);
        this.port = server.getAddress().getPort();
        Routes.register(this);
        server.start();
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext(ROOT + "/", this::serve);
        return server;
    }

    /** Takes the stand-in out of the phone's reach (its port refuses connections), or brings it back on its port. */
    public synchronized void reachable(boolean reachable) throws IOException {
        if (!reachable && server != null) {
            server.stop(0);
            server = null;
        } else if (reachable && server == null) {
            server = listen(port);
            server.start();
        }
    }

    public static synchronized Backend shared() throws IOException {
        if (shared == null) {
            shared = new Backend(0);
        }
        return shared;
    }

    /** The base URL that the app's setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + ROOT;
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, byte[]> parts = new LinkedHashMap<>();
            if ("POST".equals(exchange.getRequestMethod()) || "PUT".equals(exchange.getRequestMethod())) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(exchange.getRequestBody());
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), params, parts);
                } else {
                    params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                }
            }
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            // A route ending in "*" answers the paths under it, the longest first.
            for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
                prefix = prefix.substring(0, prefix.lastIndexOf('/'));
                handler = routes.get(exchange.getRequestMethod() + " " + prefix + "/*");
            }
            if (handler == null) {
                reply = new Reply(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                Call call = new Call(exchange.getRequestMethod(), path, params,
                        exchange.getRequestHeaders().getFirst("Authorization"));
                call.parts.putAll(parts);
                call.apiKey = exchange.getRequestHeaders().getFirst("X-Api-Key");
                reply = handler.handle(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (answered != null) {
            answered.accept(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + reply.status);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Splits a multipart/form-data body: parts with a file name go to files, the others to params. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void stop() throws IOException {
        reachable(false);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }
}
