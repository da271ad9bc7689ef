// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** One API request: its form fields, the caller (from the userId/sessionId headers) and the base URL. */
final class Req {
    final Map<String, String> fields = new HashMap<>();
    /** An upload's file bytes, null when the request carries no file. */
    final byte[] file;
    /** Set by a handler whose reply must not carry the ast flag (the pending-assessment query itself). */
    boolean noAst;
    private final String userId;
    private final String sessionId;
    private final String host;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        file = Api.parseBody(ex, fields);
        userId = nullToEmpty(ex.getRequestHeaders().getFirst("userId")).trim();
        sessionId = nullToEmpty(ex.getRequestHeaders().getFirst("sessionId")).trim();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null || h.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h;
    }

    /** A form field, "" when absent. */
    String field(String name) {
        return nullToEmpty(fields.get(name)).trim();
    }

    /** The logged-in caller; a login-expired reply when the headers are empty or don't match a session. */
    Store.User user() throws Api.Fail {
        Store.User u = userOrNull();
        if (u == null) throw Api.Fail.expired();
        return u;
    }

    /** The logged-in caller, null when logged out; login-expired when the headers name a stale session. */
    Store.User userOrNull() throws Api.Fail {
        if (userId.isEmpty() && sessionId.isEmpty()) return null;
        Store.User u = valid();
        if (u == null) throw Api.Fail.expired();
        return u;
    }

    private Store.User valid() {
        Store.User u = store.usersById.get(userId);
        return u != null && u.sessionId != null && u.sessionId.equals(sessionId) ? u : null;
    }

    /** The "ast" flag: the caller is logged in and has not completed the published assessment. */
    boolean ast() {
        if (noAst) return false;
        Store.User u = valid();
        return u != null && !u.finished.contains(store.publishedId());
    }

    /** Absolute URL on this server for a path such as /upload/x.png (already absolute values pass through). */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return "https://" + host + path;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
