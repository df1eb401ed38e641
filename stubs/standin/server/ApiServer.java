/*
 * Stand-in for the app's web API server (BaseConn.SERVICE and BaseFormAsyPost's address), its file
 * host and WeChat's sign-in web API, on loopback. State is kept in memory; reference data comes from
 * data.json beside this file (loaded from the class path); the gift animations' resource pack is
 * all_img.zip beside it.
 *
 * Start: java -cp <classes>:<gson.jar> standin.server.ApiServer [port]
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {

    public static final String INTERFACES = "/index.php/interfaces/";
    /** The file of a member's default picture. */
    static final String DEFAULT_AVATAR = "avatar/default.png";

    /** One path's answer, computed from the request's fields. */
    public interface Handler {
        JsonObject handle(Params p) throws Exception;
    }

    /** The fields of a request (query string, form or multipart). */
    public static class Params extends HashMap<String, String> {
        /** The field's value, "" when it was not sent. */
        public String str(String key) {
            String v = get(key);
            return v == null ? "" : v;
        }
    }

    static class StoredFile {
        final byte[] body;
        final String type;

        StoredFile(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Redirect> redirects = new HashMap<>();
    private final JsonObject data;
    public final Users users;
    private HttpServer http;

    private ApiServer() {
        data = loadData();
        users = new Users(this);
        AuthApi.install(this);
        WalletApi.install(this);
        GodApi.install(this);
        OrderApi.install(this);
        TrendsApi.install(this);
        GiftApi.install(this);
        ImApi.install(this);
        FamilyApi.install(this);
        RoomApi.install(this);
        LiveApi.install(this);
        HomeApi.install(this);
        ProfileApi.install(this);
        SundryApi.install(this);
        WxApi.install(this);
        PushApi.install(this);
        // the gift animations' frames that DataHelper downloads: plain placeholders, one solid colour a gift
        try (InputStream in = ApiServer.class.getResourceAsStream("/standin/server/all_img.zip")) {
            files.put("super_gift/all_img.zip", new StoredFile(readAll(in), "application/zip"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // the default picture of a member with no avatar of its own: a plain placeholder, one solid grey
        files.put(DEFAULT_AVATAR, new StoredFile(Base64.getDecoder().decode(data.get("default_avatar_png").getAsString()), "image/png"));
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:PORT/path */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    /** Adds the handler of a web API inlet, e.g. "auth/login". */
    public void on(String inlet, Handler handler) {
        routes.put(INTERFACES + inlet, handler);
    }

    /** A path answered by a redirect to the URL its handler gives (404 when it gives null). */
    public interface Redirect {
        String target(Params p);
    }

    /** Adds an inlet answered by a redirect, e.g. "user/avatar" to the member's picture. */
    public void redirect(String inlet, Redirect target) {
        redirects.put(INTERFACES + inlet, target);
    }

    /** Adds the handler of a full path, e.g. "/sns/userinfo". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The reference data of data.json; a server's own copy, so a test may change it. */
    public JsonObject data() {
        return data;
    }

    /** Stores a file as /files/path and gives its URL. */
    public String putFile(String path, byte[] body, String type) {
        files.put(path, new StoredFile(body, type == null ? "application/octet-stream" : type));
        return url("files/" + path);
    }

    public static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "400");
        o.addProperty("message", message);
        return o;
    }

    public static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject loadData() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/standin/server/data.json")) {
            if (in == null) {
                throw new IllegalStateException("standin/server/data.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()), method);
                return;
            }
            if (redirects.containsKey(path)) {
                Params p = new Params();
                parseQuery(ex.getRequestURI().getRawQuery(), p);
                String target = redirects.get(path).target(p);
                if (target == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    StringBuilder ascii = new StringBuilder();
                    target.codePoints().forEach(c -> ascii.append(c < 128 ? String.valueOf((char) c)
                            : URLEncoder.encode(new String(Character.toChars(c)), StandardCharsets.UTF_8)));
                    ex.getResponseHeaders().set("Location", ascii.toString());
                    send(ex, 302, "text/plain", null);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                JsonObject o = fail("接口不存在: " + path);
                o.addProperty("code", "404");
                send(ex, 404, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Params p = new Params();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), p);
            }
            JsonObject answer;
            try {
                answer = handler.handle(p);
            } catch (Exception e) {
                e.printStackTrace();
                answer = fail("服务器错误");
                answer.addProperty("code", "500");
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path, String method) throws IOException {
        if (method.equals("GET") || method.equals("HEAD")) {
            StoredFile f = files.get(path);
            if (f == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.type, method.equals("HEAD") ? null : f.body);
            }
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Params p = new Params();
            Map<String, StoredFile> parts = parseMultipartFiles(body, type, p);
            StoredFile f = parts.get("file");
            body = f == null ? new byte[0] : f.body;
            type = f == null ? null : f.type;
        }
        JsonObject o = ok("上传成功");
        o.addProperty("url", putFile(path, body, type));
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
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

    private static void parseQuery(String query, Params p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; a file part is stored under uploads/ and its field holds the URL. */
    private void parseMultipart(byte[] body, String type, Params p) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (Map.Entry<String, StoredFile> e : parseMultipartFiles(body, type, p).entrySet()) {
            String name = p.str(e.getKey());
            String path = "uploads/" + day + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_" + name;
            p.put(e.getKey(), putFile(path, e.getValue().body, e.getValue().type));
        }
    }

    /** Puts the text parts (and each file part's file name) into p; gives the file parts by field. */
    private static Map<String, StoredFile> parseMultipartFiles(byte[] body, String type, Params p) {
        Map<String, StoredFile> result = new HashMap<>();
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName == null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String partType = null;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            partType = line.substring("content-type:".length()).trim();
                        }
                    }
                    p.put(name, fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
                    result.put(name, new StoredFile(content, partType));
                }
            }
            at = next;
        }
        return result;
    }

    private static String headerParam(String head, String key) {
        String marker = " " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = head.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ApiServer listening on http://127.0.0.1:" + server.port());
    }
}
