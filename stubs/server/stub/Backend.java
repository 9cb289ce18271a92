// Stand-in for the app's backend, which cannot be had here: an in-process HTTP/HTTPS server on 127.0.0.1:80/443 that answers every /api/* and /admin/rest/* call over https from the state in Store.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** One backend call: gets the merged request, returns the JSON object to send back. */
    public interface Endpoint {
        JSONObject answer(Request r) throws Exception;
    }

    /** A request's fields (query string, form, multipart text parts, JSON body) and uploaded files. */
    public static class Request {
        public String method = "";
        public String host = "";
        public String path = "";
        public Map<String, String> fields = new LinkedHashMap<String, String>();
        public Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        /** The field's value, or "" when absent. */
        public String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        public boolean has(String key) {
            return fields.containsKey(key);
        }
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final String IMAGE_PATH = "/stub-images/";
    private static final String QR_PATH = "/stub-qr/";

    private static final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        System.setProperty("java.awt.headless", "true");
        Store.reset();
        register("stub_reset", new Endpoint() {
            public JSONObject answer(Request r) {
                Store.reset();
                return ok();
            }
        });
        registerModules();

        // The JDK's server threads inherit the daemon flag of the thread that starts them: start
        // them from a daemon thread so that a running server never keeps a finished JVM alive.
        final RuntimeException[] failure = new RuntimeException[1];
        Thread starter = new Thread(new Runnable() {
            public void run() {
                try {
                    listen();
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        }, "stub-backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static void listen() {
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable task) {
                Thread t = new Thread(task, "stub-backend");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", handler);
            http.setExecutor(executor);
            http.start();
        } catch (BindException e) {
            System.err.println("stub: port 80 already in use, leaving it to the server that holds it");
        } catch (IOException e) {
            throw new IllegalStateException("stub: cannot start the http server", e);
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", handler);
            https.setExecutor(executor);
            https.start();
        } catch (BindException e) {
            System.err.println("stub: port 443 already in use, leaving it to the server that holds it");
        } catch (Exception e) {
            throw new IllegalStateException("stub: cannot start the https server", e);
        }
    }

    /** Each module registers its endpoints here; add new modules to this list. */
    private static void registerModules() {
        Users.register();
        Business.register();
        Events.register();
        Notifications.register();
        Mine.register();
    }

    static void register(String name, Endpoint e) {
        synchronized (endpoints) {
            endpoints.put(name, e);
        }
    }

    static JSONObject ok() {
        return put(new JSONObject(), "status", "success");
    }

    static JSONObject fail(String message) {
        JSONObject o = put(new JSONObject(), "status", "failure");
        return put(o, "message", message);
    }

    /** success with the rows under key, or failure with the message and an empty array when there are none. */
    static JSONObject list(String key, JSONArray rows, String emptyMessage) {
        return put(rows.length() == 0 ? fail(emptyMessage) : ok(), key, rows);
    }

    /** JSONObject.put without the checked exception, for building answers. */
    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stub.keystore", "target/stub.p12");
        char[] password = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(file);
        try {
            keys.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- serving ----

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path != null && path.startsWith(QR_PATH)) {
                send(exchange, 200, "image/png", eventQr(path.substring(QR_PATH.length()).replace(".png", "")));
                return;
            }
            if (path != null && path.startsWith(IMAGE_PATH)) {
                System.err.println("stub: " + exchange.getRequestMethod() + " " + path);
                send(exchange, 200, "image/png", picture(path.substring(IMAGE_PATH.length())));
                return;
            }
            Request r = read(exchange);
            System.err.println("stub: " + r.method + " " + r.path + " " + forLog(r));
            int code = 200;
            JSONObject answer;
            String name = lastSegment(r.path);
            Endpoint e;
            synchronized (endpoints) {
                e = endpoints.get(name);
            }
            if (!(exchange instanceof HttpsExchange)) {
                // As a backend that keeps its users' data off the wire: the API answers over https only.
                code = 403;
                answer = fail("use https");
            } else if (e == null) {
                code = 404;
                answer = fail("unknown endpoint " + name);
            } else {
                try {
                    synchronized (Store.class) {
                        answer = e.answer(r);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    code = 500;
                    answer = fail(ex.getMessage() != null ? ex.getMessage() : ex.toString());
                }
            }
            send(exchange, code, "application/json; charset=utf-8", answer.toString().getBytes(UTF8));
        } catch (Exception ex) {
            ex.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    fail(String.valueOf(ex.getMessage())).toString().getBytes(UTF8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String lastSegment(String path) {
        String p = path == null ? "" : path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static String forLog(Request r) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> f : r.fields.entrySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            String v = f.getValue();
            sb.append(f.getKey()).append('=').append(v.length() > 80 ? v.substring(0, 80) + "..." : v);
        }
        sb.append('}');
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            sb.append(" file ").append(f.getKey()).append('=').append(f.getValue().length).append(" bytes");
        }
        return sb.toString();
    }

    // ---- reading the request ----

    private static Request read(HttpExchange exchange) throws IOException, JSONException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceFirst(":\\d+$", "");

        parseForm(exchange.getRequestURI().getRawQuery(), "UTF-8", r.fields);

        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return r;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        String charset = contentTypeParam(type, "charset");
        if (charset == null) {
            charset = "UTF-8";
        }
        if (lower.startsWith("multipart/form-data")) {
            String boundary = contentTypeParam(type, "boundary");
            if (boundary != null) {
                parseMultipart(body, boundary, r);
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, LATIN1), charset, r.fields);
        } else {
            String text = new String(body, Charset.forName(charset)).trim();
            if (lower.startsWith("application/json") || text.startsWith("{")) {
                parseJson(new JSONObject(text), r.fields);
            } else if (text.contains("=")) {
                parseForm(text, charset, r.fields);
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void parseForm(String text, String charset, Map<String, String> fields)
            throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
        }
    }

    /**
     * Top-level keys become fields (objects and arrays as their JSON text); the keys of a nested
     * object (legacy bodies look like {"followingUser":{"userId":"3"}}) are also added when not
     * already present.
     */
    private static void parseJson(JSONObject body, Map<String, String> fields) throws JSONException {
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = body.get(key);
            fields.put(key, value == JSONObject.NULL ? "" : value.toString());
        }
        keys = body.keys();
        while (keys.hasNext()) {
            Object value = body.get(keys.next());
            if (value instanceof JSONObject) {
                JSONObject inner = (JSONObject) value;
                Iterator<String> innerKeys = inner.keys();
                while (innerKeys.hasNext()) {
                    String k = innerKeys.next();
                    Object v = inner.get(k);
                    if (!fields.containsKey(k)) {
                        fields.put(k, v == JSONObject.NULL ? "" : v.toString());
                    }
                }
            }
        }
    }

    /** Splits a multipart body: parts with a filename go to files, the others to fields. */
    private static void parseMultipart(byte[] body, String boundary, Request r) {
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        byte[] blankLine = "\r\n\r\n".getBytes(LATIN1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headerEnd = indexOf(body, blankLine, start);
            if (headerEnd >= 0 && headerEnd + 4 <= end) {
                String headers = new String(body, start, headerEnd - start, UTF8);
                String name = headerParam(headers, "name");
                String filename = headerParam(headers, "filename");
                byte[] data = Arrays.copyOfRange(body, headerEnd + 4, end);
                if (name != null && filename != null) {
                    r.files.put(name, data);
                } else if (name != null) {
                    r.fields.put(name, new String(data, UTF8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(" " + headers);
        if (!m.find()) {
            return null;
        }
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static String contentTypeParam(String type, String key) {
        for (String part : type.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- pictures ----

    /** The event's QR code: its link, https://www.app-backend.example/ed/<Base64 of the event id>, as a PNG. */
    private static byte[] eventQr(String eventId) throws IOException {
        String link = "https://www.app-backend.example/ed/" + Base64.getEncoder().encodeToString(eventId.getBytes("UTF-8"));
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A 96x96 PNG in one colour taken from the name's hash. */
    private static byte[] picture(String name) throws IOException {
        int rgb = (name.hashCode() * 0x9E3779B1) & 0xFFFFFF;
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
