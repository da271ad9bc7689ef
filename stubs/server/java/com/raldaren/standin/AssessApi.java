// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The assessment tab: carousel, recommendations, types, lists, search, detail, "想测", my assessments. */
final class AssessApi {
    private AssessApi() {
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        routes.put("/api/assessment/carousel/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.assess.getAsJsonArray("carousel")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject t = s.test(Api.str(c, "testId"));
                if (t != null) out.add(Api.obj("id", Api.str(t, "id"), "url", r.url(Api.str(c, "url")),
                        "payMode", Api.num(t, "payMode")));
            }
            return out;
        });
        routes.put("/api/assessment/type/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.assess.getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                out.add(Api.obj("id", Api.str(t, "id"), "typeName", Api.str(t, "typeName"), "img", r.url(Api.str(t, "img"))));
            }
            return out;
        });
        routes.put("/api/assessment/recommend/list", r -> byIds(s, r, s.assess.getAsJsonArray("recommend")));
        routes.put("/api/assessment/info/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.tests()) {
                if (Api.str(e.getAsJsonObject(), "typeId").equals(r.f("typeId"))) out.add(recommend(r, e.getAsJsonObject()));
            }
            return out;
        });
        routes.put("/api/assessment/hot/list", r -> {
            List<Object> all = byIds(s, r, s.assess.getAsJsonArray("hot"));
            int page = Math.max(1, parse(r.f("page"), 1));
            int rows = Math.max(1, parse(r.f("rows"), 10));
            int from = Math.min(all.size(), (page - 1) * rows);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
        });
        routes.put("/api/assessment/recommend/search", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.assess.getAsJsonArray("searchWords")) out.add(Api.obj("title", e.getAsString()));
            return out;
        });
        routes.put("/api/assessment/search", r -> {
            String word = r.f("work").isEmpty() ? r.f("word") : r.f("work");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.tests()) {
                JsonObject t = e.getAsJsonObject();
                if (!word.isEmpty() && (Api.str(t, "title").contains(word) || Api.str(t, "intro").contains(word)
                        || typeName(s, Api.str(t, "typeId")).contains(word))) {
                    out.add(recommend(r, t));
                }
            }
            return out;
        });

        // "想测"
        routes.put("/api/assessment/want/testList", r -> {
            Store.User u = r.userOrNull();
            List<Object> out = new ArrayList<>();
            if (u == null) return out;
            for (String id : u.wants) {
                JsonObject t = s.test(id);
                if (t != null) out.add(recommend(r, t));
            }
            return out;
        });
        routes.put("/api/assessment/want/test", r -> {
            Store.User u = r.user();
            String id = r.f("assessmentId");
            if (s.test(id) == null) throw new Api.Fail("测评不存在");
            boolean want = !u.wants.remove(id);
            if (want) u.wants.add(id);
            return Api.obj("isWant", want);
        });

        // detail
        routes.put("/api/assessment/subject/info", r -> {
            Store.User u = r.userOrNull();
            JsonObject t = s.test(r.f("assessmentId"));
            if (t == null) throw new Api.Fail("测评不存在");
            int payMode = Api.num(t, "payMode");
            boolean paid = payMode == 1 || (payMode == 2 && u != null && u.status == 2);
            return Api.obj("id", Api.str(t, "id"), "title", Api.str(t, "title"), "img", r.url(Api.str(t, "img")),
                    "intro", Api.str(t, "intro"), "notice", Api.str(t, "notice"),
                    "isCollect", u != null && u.wants.contains(Api.str(t, "id")) ? 1 : 0,
                    "tagName", Api.str(t, "tagName"), "fontColor", Api.str(t, "fontColor"),
                    "titleNum", Api.num(t, "titleNum"), "isPay", paid ? 1 : 0, "payMode", payMode,
                    "price", t.get("price").getAsDouble());
        });

        // my assessments (status 0 unfinished, 1 finished, 2 unpaid)
        routes.put("/api/assessment/unfinished", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String id : u.started) if (!u.finished.contains(id) && s.test(id) != null) out.add(finishModel(s, r, id));
            return out;
        });
        routes.put("/api/assessment/finish", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String id : u.finished) if (s.test(id) != null) out.add(finishModel(s, r, id));
            return out;
        });
        routes.put("/api/assessment/unpaid", r -> {
            r.user();
            return new ArrayList<>();
        });
    }

    /** RecommendMode: id, title, img, intro, tagName, backColor, fontColor (+ payMode, price). */
    static Map<String, Object> recommend(Req r, JsonObject t) {
        return Api.obj("id", Api.str(t, "id"), "title", Api.str(t, "title"), "img", r.url(Api.str(t, "img")),
                "intro", Api.str(t, "intro"), "tagName", Api.str(t, "tagName"),
                "backColor", Api.str(t, "backColor"), "fontColor", Api.str(t, "fontColor"),
                "payMode", Api.num(t, "payMode"), "price", t.get("price").getAsDouble());
    }

    /**
     * FinishModel: id, img, title, intro, payMode, price, status, orderId, orderTime, expireTime.
     * status is the order's (1 = unpaid, 2 = deletable), so 0 here.
     */
    private static Map<String, Object> finishModel(Store s, Req r, String id) {
        JsonObject t = s.test(id);
        return Api.obj("id", id, "img", r.url(Api.str(t, "img")), "title", Api.str(t, "title"),
                "intro", Api.str(t, "intro"), "payMode", Api.num(t, "payMode"), "price", t.get("price").getAsDouble(),
                "status", 0, "orderId", "A" + id, "orderTime", "", "expireTime", "");
    }

    private static List<Object> byIds(Store s, Req r, Iterable<JsonElement> ids) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject t = s.test(e.getAsString());
            if (t != null) out.add(recommend(r, t));
        }
        return out;
    }

    private static String typeName(Store s, String typeId) {
        for (JsonElement e : s.assess.getAsJsonArray("types")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(typeId)) return Api.str(e.getAsJsonObject(), "typeName");
        }
        return "";
    }

    private static int parse(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
