// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * VIP plans (/api/vipProduct/vip/list), the paid VIP orders (/api/vipProduct/pay/list) and the two
 * order calls (/api/wxpay/wxsave, /api/alipay/alisave), seeded from data/member.json. An order is
 * made from the product (type 1 music: the music row's price in data/audio.json; 2 a VIP plan;
 * 3 an assessment's price), its type and the caller, and stays unpaid: no payment platform can
 * reach this server, so nothing here marks an order paid or a user VIP.
 */
final class MemberApi {
    private static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Order {
        String orderNo;
        String userId;
        String type;
        String productId;
        String productName;
        double price;
        /** "20" WeChat, "10" Alipay (the history screen shows 微信支付 for "20"). */
        String payType;
        String orderTime;
        boolean paid;
        String validTime = "";
    }

    private final JsonObject seed;
    private final JsonObject audio;
    private final SecureRandom random = new SecureRandom();
    /** Orders by user id. */
    private final Map<String, List<Order>> orders = new HashMap<>();
    private int seq;

    private MemberApi(JsonObject seed, JsonObject audio) {
        this.seed = seed;
        this.audio = audio;
    }

    static MemberApi register(Map<String, StandInServer.Handler> routes, Store s) {
        MemberApi m;
        try {
            m = new MemberApi(load("member.json"), load("audio.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        routes.put("/api/vipProduct/vip/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : m.seed.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                out.add(Api.obj("vipId", Api.str(p, "vipId"), "productName", Api.str(p, "productName"),
                        "originalPrice", p.get("originalPrice").getAsDouble(), "realPrice", p.get("realPrice").getAsDouble()));
            }
            return out;
        });
        // the caller's paid VIP orders, newest first
        routes.put("/api/vipProduct/pay/list", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Order o : m.orders(u)) {
                if (!o.paid || !"2".equals(o.type)) continue;
                out.add(0, Api.obj("orderNo", o.orderNo, "payType", o.payType, "productName", o.productName,
                        "validTime", o.validTime, "orderTime", o.orderTime, "price", o.price));
            }
            return out;
        });
        routes.put("/api/wxpay/wxsave", r -> {
            Order o = m.order(s, r, "20");
            // what the app hands to the WeChat SDK's PayReq
            Map<String, String> req = new TreeMap<>();
            req.put("appid", Api.str(m.seed, "wxAppId"));
            req.put("partnerid", Api.str(m.seed, "wxMchId"));
            req.put("prepayid", "wx" + o.orderNo + m.hex(6));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", m.hex(16));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String sign = m.sign(req);
            return Api.obj("appId", req.get("appid"), "partnerId", req.get("partnerid"), "prepayId", req.get("prepayid"),
                    "packageValue", req.get("package"), "nonceStr", req.get("noncestr"),
                    "timeStamp", req.get("timestamp"), "sign", sign);
        });
        // the order string that the app hands to Alipay's PayTask
        routes.put("/api/alipay/alisave", r -> {
            Order o = m.order(s, r, "10");
            String biz = Api.GSON.toJson(Api.obj("out_trade_no", o.orderNo,
                    "total_amount", String.format("%.2f", o.price), "subject", o.productName,
                    "product_code", "QUICK_MSECURITY_PAY"));
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", Api.str(m.seed, "aliAppId"));
            p.put("biz_content", biz);
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "MD5");
            p.put("timestamp", o.orderTime);
            p.put("version", "1.0");
            String sign = m.sign(p);
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) sb.append(e.getKey()).append('=').append(enc(e.getValue())).append('&');
            return sb.append("sign=").append(enc(sign)).toString();
        });
        return m;
    }

    /** The user's orders, oldest first, as "payType type productId price paid|unpaid" (for the tests). */
    List<String> describe(String userId) {
        List<String> out = new ArrayList<>();
        for (Order o : orders.getOrDefault(userId, new ArrayList<>())) {
            out.add(o.payType + " " + o.type + " " + o.productId + " " + String.format("%.2f", o.price) + " " + (o.paid ? "paid" : "unpaid"));
        }
        return out;
    }

    /** Whether the user has a paid order of this type for the product. */
    boolean paid(String userId, String type, String productId) {
        for (Order o : orders.getOrDefault(userId, new ArrayList<>())) {
            if (o.paid && o.type.equals(type) && o.productId.equals(productId)) return true;
        }
        return false;
    }

    private List<Order> orders(Store.User u) {
        return orders.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    /**
     * The caller's unpaid order: the one named by orderId when it is theirs, else a new one for the
     * product (price from the product, never from the client).
     */
    private Order order(Store s, Req r, String payType) throws Api.Fail {
        Store.User u = r.user();
        String type = r.field("type");
        String productId = r.field("productId");
        for (Order o : orders(u)) {
            if (!o.orderNo.equals(r.field("orderId"))) continue;
            if (o.paid) throw new Api.Fail("订单已支付");
            o.payType = payType;
            return o;
        }
        String name;
        double price;
        if ("2".equals(type)) {
            JsonObject p = find(seed, "plans", "vipId", productId);
            if (p == null) throw new Api.Fail("商品不存在");
            name = "会员" + Api.str(p, "productName");
            price = p.get("originalPrice").getAsDouble();
        } else if ("3".equals(type)) {
            JsonObject t = s.test(productId);
            if (t == null) throw new Api.Fail("商品不存在");
            name = Api.str(t, "title");
            price = t.has("price") ? t.get("price").getAsDouble() : 0;
        } else if ("1".equals(type)) {
            JsonObject music = find(audio, "music", "musicId", productId);
            if (music == null) throw new Api.Fail("商品不存在");
            name = Api.str(music, "name");
            price = music.has("price") ? music.get("price").getAsDouble() : 0;
        } else {
            throw new Api.Fail("商品类型错误");
        }
        if (price <= 0) throw new Api.Fail("该商品无需购买");
        LocalDateTime now = LocalDateTime.now();
        Order o = new Order();
        o.orderNo = now.format(NO) + String.format("%04d", ++seq);
        o.userId = u.id;
        o.type = type;
        o.productId = productId;
        o.productName = name;
        o.price = price;
        o.payType = payType;
        o.orderTime = now.format(TIME);
        orders(u).add(o);
        return o;
    }

    private static JsonObject find(JsonObject root, String array, String key, String value) {
        for (JsonElement e : root.getAsJsonArray(array)) {
            if (Api.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** MD5 over the sorted key=value pairs and the stand-in merchant key, upper-case hex. */
    private String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(Api.str(seed, "signKey"));
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject load(String name) throws IOException {
        File f = new File(StandInServer.findDir(), "data/" + name);
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
