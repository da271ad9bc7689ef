// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * HTTPS server answering the app's API paths. TLS 1.2 only, ECDHE_RSA suites only, because the
 * app's pinning client insists on authType ECDHE_RSA.
 */
public final class StandInServer {
    static final String PASSWORD = "changeit";
    private static final String NAMED_GROUPS = "secp256r1,secp384r1,secp521r1";
    private static final String[] SUITES = {
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA"};

    /** An API handler: returns the envelope's data or throws an {@link Api.Fail}. */
    interface Handler {
        Object handle(Req r) throws Api.Fail;
    }

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final MemberApi member;

    private StandInServer(HttpsServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        member = MemberApi.register(routes, store);
        BaseApi.register(routes, store);
        AssessApi.register(routes, store);
        OrderApi.register(routes, store);
        OrderItemsApi.register(routes, store);
        AudioApi.register(routes, store, member);
        BubbleApi.register(routes, store);
        SleepApi.register(routes, store);
        DecompressApi.register(routes, store);
        MineApi.register(routes, store);
    }

    /** Binds 127.0.0.1 on a free port, starts and returns the server. */
    public static StandInServer start() throws Exception {
        File dir = findDir();
        Store store = new Store(new File(dir, "data"));
        final SSLContext ssl = sslContext(new File(dir, "standin.jks"));
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 32);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters p = ssl.getDefaultSSLParameters();
                p.setProtocols(new String[]{"TLSv1.2"});
                p.setCipherSuites(suites(ssl));
                p.setNeedClientAuth(false);
                try { // Java 20+: the same restriction per server
                    SSLParameters.class.getMethod("setNamedGroups", String[].class)
                            .invoke(p, (Object) NAMED_GROUPS.split(","));
                } catch (ReflectiveOperationException ignored) {
                    // older JDK: the system property above does it
                }
                params.setSSLParameters(p);
            }
        });
        ExecutorService ex = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(ex);
        StandInServer result = new StandInServer(s, ex, store);
        s.createContext("/", result::serve);
        s.start();
        return result;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The user's payment orders, as "payType type productId price paid|unpaid", oldest first. */
    public List<String> orders(String userId) {
        synchronized (store) {
            return member.describe(userId);
        }
    }

    /** The shared state, for later parts that need to reach it in-process. */
    Store store() {
        return store;
    }

    // ---- TLS ----

    private static SSLContext sslContext(File keystore) throws Exception {
        // With Conscrypt as the first provider, SunJSSE would generate x25519 keys through it, which
        // fails; EC groups work. The property is read once per JVM, when SunJSSE first needs it.
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", NAMED_GROUPS);
        }
        KeyStore ks;
        try {
            ks = KeyStore.getInstance("JKS", "SUN");
        } catch (Exception e) {
            ks = KeyStore.getInstance("JKS");
        }
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLSv1.2", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        warmUp(ctx);
        return ctx;
    }

    /**
     * SunJSSE builds its table of named groups once, asking the first provider for EC parameters.
     * When Conscrypt is first (Robolectric), that fails on the binary curves and breaks SunJSSE for
     * the whole JVM. So the first engine is made with the providers ahead of the JDK's "SUN" moved
     * out of the way, and put back at once.
     */
    private static void warmUp(SSLContext ctx) {
        synchronized (Security.class) {
            Provider[] all = Security.getProviders();
            List<Provider> ahead = new ArrayList<>();
            for (Provider p : all) {
                if ("SUN".equals(p.getName())) break;
                ahead.add(p);
            }
            if (ahead.size() == all.length) ahead.clear(); // no SUN provider: leave the list alone
            for (Provider p : ahead) Security.removeProvider(p.getName());
            try {
                ctx.createSSLEngine();
            } finally {
                for (int i = 0; i < ahead.size(); i++) Security.insertProviderAt(ahead.get(i), i + 1);
            }
        }
    }

    private static String[] suites(SSLContext ctx) {
        List<String> supported = Arrays.asList(ctx.getSupportedSSLParameters().getCipherSuites());
        List<String> out = new ArrayList<>();
        for (String s : SUITES) {
            if (supported.contains(s)) out.add(s);
        }
        return out.toArray(new String[0]);
    }

    /** stubs/server, found from the working directory (maven runs from the project root) or a parent. */
    static File findDir() {
        String prop = System.getProperty("standin.dir");
        if (prop != null && new File(prop, "standin.jks").isFile()) return new File(prop);
        File d = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (; d != null; d = d.getParentFile()) {
            File c = new File(d, "stubs/server");
            if (new File(c, "standin.jks").isFile()) return c;
            if (new File(d, "standin.jks").isFile() && new File(d, "data").isDirectory()) return d;
        }
        throw new IllegalStateException("stubs/server/standin.jks not found from " + System.getProperty("user.dir"));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && (path.startsWith("/upload/") || path.startsWith("/static/"))) {
                byte[] kept;
                synchronized (store) {
                    kept = store.files.get(path);
                }
                if (kept != null) {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, kept);
                } else if (path.endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", Png.apk());
                } else if (path.endsWith(".wav")) {
                    send(ex, 200, "audio/wav", Wav.tone(path));
                } else {
                    send(ex, 200, "image/png", Png.solid(path));
                }
                return;
            }
            Req r = new Req(ex, store);
            Handler h = routes.get(path);
            Map<String, Object> env;
            int http = 200;
            if (h == null) {
                http = 404;
                env = Api.envelope("1", "接口不存在", "200", false, null);
            } else {
                synchronized (store) {
                    try {
                        Object data = h.handle(r);
                        env = Api.envelope("0", "成功", "200", r.ast(), data);
                    } catch (Api.Fail f) {
                        env = Api.envelope(f.status, f.getMessage(), f.code, false, null);
                    }
                }
            }
            send(ex, http, "application/json;charset=utf-8", Api.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = Api.GSON.toJson(Api.envelope("1", "服务器内部错误", "200", false, null)).getBytes(StandardCharsets.UTF_8);
                send(ex, 500, "application/json;charset=utf-8", b);
            } catch (Exception ignored) {
                // connection already gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
