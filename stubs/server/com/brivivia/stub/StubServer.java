package com.brivivia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's and the sdk's server (a sign-in and billing stand-in, not a rebuilt
 * backend). A JDK HttpServer on a loopback port that speaks the client's protocol: the query's
 * {@code params} is a JSON array of {cmd, ...} tables, {@code sign} is checked as the client
 * computes it, and the answer holds one {cmd, code, message, data} per table (code 1 = ok). Each
 * command is answered by a handler that computes from the request and the in-memory store, which
 * is seeded from store.json beside this file. Files under store.json's folder "files/" are served
 * at /files/, and so are the store's "uploads" by name. An unknown command answers a failure with
 * its number.
 */
public class StubServer {
    public static final int OK = 1;
    public static final int TOKEN_INVALID = 200011;

    /** Answers one command table; returns the data (a JsonElement, a String or null). */
    public interface Handler {
        Object handle(Call call);
    }

    /** Thrown by a handler to answer its command with a failure code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();
    public final Store store;
    /** The command tables of every signed request, in order, as the client sent them (for tests). */
    public final List<JsonObject> received = new CopyOnWriteArrayList<JsonObject>();
    private HttpServer server;

    public StubServer() {
        store = Store.load();
        SdkCommands.register(this);
        AppStartCommands.register(this);
        AppGameCommands.register(this);
        AppAccountCommands.register(this);
        AppPointsCommands.register(this);
    }

    public void register(int cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, the value of the client's devHost setting. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public String fileUrl(String name) {
        return "http://" + host() + "/files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                JsonObject upload = store.find("uploads", "name", path.substring("/files/".length()));
                byte[] file = upload != null ? Base64.getMimeDecoder().decode(upload.get("data").getAsString())
                        : Store.file(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, new byte[0]);
                } else {
                    sendFile(exchange, file);
                }
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(exchange.getRequestMethod())
                    && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                query.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            } else if ("POST".equals(exchange.getRequestMethod()) && type.startsWith("multipart/form-data")) {
                query.putAll(parts(type, readAll(exchange.getRequestBody())));
            }
            send(exchange, 200, answer(query).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    /** The answer to one request: a failure object when the sign is wrong, else one entry a command. */
    synchronized String answer(Map<String, String> query) {
        String paramsJson = query.containsKey("params") ? query.get("params") : "";
        JsonArray tables = paramsJson.isEmpty() ? new JsonArray() : JsonParser.parseString(paramsJson).getAsJsonArray();
        // The client drops a common key (appid, username, token) from the query when a table holds
        // it; the batch's other tables still mean it.
        String appId = query.containsKey("appid") ? query.get("appid") : shared(tables, "appid");
        JsonObject app = store.find("apps", "appid", appId);
        String expected = md5((app == null ? "" : app.get("appkey").getAsString()) + appId
                + query.get("channelid") + paramsJson);
        if (app == null || !expected.equals(query.get("sign"))) {
            JsonObject failure = new JsonObject();
            failure.addProperty("code", 100001);
            failure.addProperty("message", "签名错误");
            return failure.toString();
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : tables) {
            JsonObject table = element.getAsJsonObject();
            received.add(table.deepCopy());
            for (String key : new String[] {"username", "token"}) {
                if (!table.has(key) && !query.containsKey(key) && shared(tables, key) != null) {
                    table.addProperty(key, shared(tables, key));
                }
            }
            int cmd = table.get("cmd").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("cmd", cmd);
            Handler handler = handlers.get(cmd);
            Call call = new Call(this, query, table);
            try {
                if (handler == null) {
                    throw new Fail(cmd, "未知命令 " + cmd);
                }
                Object data = handler.handle(call);
                result.addProperty("code", OK);
                result.addProperty("message", "成功");
                if (data instanceof JsonElement) {
                    result.add("data", (JsonElement) data);
                } else if (data != null) {
                    result.addProperty("data", data.toString());
                }
                for (Map.Entry<String, JsonElement> extra : call.extra.entrySet()) {
                    result.add(extra.getKey(), extra.getValue());
                }
            } catch (Fail fail) {
                result.addProperty("code", fail.code);
                result.addProperty("message", fail.getMessage());
            }
            results.add(result);
        }
        return results.toString();
    }

    /** The value of the key in the first table that holds it, else null. */
    private static String shared(JsonArray tables, String key) {
        for (JsonElement table : tables) {
            if (table.getAsJsonObject().has(key)) {
                return table.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /**
     * A multipart form's fields by name (uploads): text as sent; a file part's bytes in Base64,
     * with its file's name as "filename".
     */
    static Map<String, String> parts(String type, byte[] body) {
        Map<String, String> parts = new LinkedHashMap<String, String>();
        String boundary = "--" + type.replaceAll(".*boundary=", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            Matcher field = Pattern.compile("; name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (field.find()) {
                // the value: after the part's headers, before the line break that ends it
                String value = part.substring(part.indexOf("\r\n\r\n") + 4, part.length() - 2);
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                parts.put(field.group(1), field.group(3) == null ? new String(bytes, StandardCharsets.UTF_8)
                        : Base64.getEncoder().encodeToString(bytes));
                if (field.group(3) != null) {
                    parts.put("filename", field.group(3));
                }
            }
        }
        return parts;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Serves a file whole, or from the offset of a "bytes=N-" Range header. */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        byte[] part = java.util.Arrays.copyOfRange(file, from, file.length);
        if (from > 0) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        send(exchange, from > 0 ? 206 : 200, part);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }
}
