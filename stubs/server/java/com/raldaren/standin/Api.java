// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Envelope, errors and small JSON helpers shared by the handlers. */
final class Api {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Api() {
    }

    /** An error reply: status "1" with a message, or code "300" for an expired login. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final String status;
        final String code;

        Fail(String message) {
            this("1", message, "200");
        }

        Fail(String status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
        }

        static Fail expired() {
            return new Fail("1", "登录已过期，请重新登录", "300");
        }
    }

    static Map<String, Object> envelope(String status, String message, String code, boolean ast, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("code", code);
        m.put("ast", ast);
        m.put("data", data);
        return m;
    }

    /** A JSON object built from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Parses a form body (or a JSON object body) into string fields; returns an upload's file bytes, else null. */
    static byte[] parseBody(HttpExchange ex, Map<String, String> into) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, into);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = read(ex.getRequestBody());
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            // an upload: the file part's name is kept as "_filename", its bytes are returned
            String text = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(text);
            if (!m.find()) return null;
            into.put("_filename", new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            String boundary = "\r\n--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            int start = text.indexOf("\r\n\r\n", m.end()) + 4;
            int end = text.indexOf(boundary, start);
            return start < 4 || end < 0 ? null : Arrays.copyOfRange(raw, start, end);
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) return null;
        if (body.startsWith("{")) {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                into.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(body, into);
        }
        return null;
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
