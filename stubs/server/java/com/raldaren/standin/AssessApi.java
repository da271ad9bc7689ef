// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The assessment tab: carousel, recommendations, types, lists, search, detail, "想测", taking a test
 * (next question from the answers, result with score, level texts and dimensions), my assessments.
 */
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
                if (Api.str(e.getAsJsonObject(), "typeId").equals(r.field("typeId"))) out.add(recommend(r, e.getAsJsonObject()));
            }
            return out;
        });
        routes.put("/api/assessment/hot/list", r -> {
            List<Object> all = byIds(s, r, s.assess.getAsJsonArray("hot"));
            int page = Math.max(1, parse(r.field("page"), 1));
            int rows = Math.max(1, parse(r.field("rows"), 10));
            int from = Math.min(all.size(), (page - 1) * rows);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
        });
        routes.put("/api/assessment/recommend/search", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.assess.getAsJsonArray("searchWords")) out.add(Api.obj("title", e.getAsString()));
            return out;
        });
        routes.put("/api/assessment/search", r -> {
            String word = r.field("work").isEmpty() ? r.field("word") : r.field("work");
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
            String id = r.field("assessmentId");
            if (s.test(id) == null) throw new Api.Fail("测评不存在");
            boolean want = !u.wants.remove(id);
            if (want) u.wants.add(id);
            return Api.obj("isWant", want);
        });

        // detail
        routes.put("/api/assessment/subject/info", r -> {
            Store.User u = r.userOrNull();
            JsonObject t = s.test(r.field("assessmentId"));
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
            for (Order o : state(s, u).orders) if (o.status == 2) out.add(orderModel(s, r, o));
            return out;
        });
        routes.put("/api/assessment/finish", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String id : u.finished) if (s.test(id) != null) out.add(finishModel(s, r, id));
            return out;
        });
        routes.put("/api/assessment/unpaid", r -> {
            List<Object> out = new ArrayList<>();
            for (Order o : state(s, r.user()).orders) if (o.status == 1) out.add(orderModel(s, r, o));
            return out;
        });
        routes.put("/api/assessment/delete", r -> {
            UserState st = state(s, r.user());
            for (Order o : st.orders) {
                if (o.id.equals(r.field("orderId"))) {
                    if (o.status != 2) throw new Api.Fail("该订单不能删除");
                    st.orders.remove(o);
                    return "删除成功";
                }
            }
            throw new Api.Fail("订单不存在");
        });

        // taking a test: one question at a time, the next one worked out from the answers so far
        routes.put("/api/assessment/nextTests", r -> {
            Store.User u = r.user();
            Test t = test(s, r.field("assessmentId"));
            if (!paid(s, u, t.json)) throw new Api.Fail("请先开通会员或购买该测评");
            UserState st = state(s, u);
            Session se;
            int count;
            if (r.field("choiceqstId").isEmpty()) {
                se = new Session();
                st.sessions.put(t.id, se);
                u.started.add(t.id);
                count = 1;
            } else {
                se = st.sessions.get(t.id);
                if (se == null) throw new Api.Fail("请重新开始测评");
                count = parse(r.field("count"), 0);
                if (count < 2 || count > t.titleNum) throw new Api.Fail("题号有误");
                answer(t, se, count - 1, r.field("choiceqstId"), r.field("value"));
            }
            Question q = t.at(count, se.answers);
            se.asked.put(count, q);
            return questionModel(t, q, count);
        });
        routes.put("/api/assessment/results", r -> {
            Store.User u = r.user();
            Test t = test(s, r.field("assessmentId"));
            if (!paid(s, u, t.json)) throw new Api.Fail("请先开通会员或购买该测评");
            UserState st = state(s, u);
            Session se = st.sessions.get(t.id);
            if (se == null) throw new Api.Fail("请重新开始测评");
            if (parse(r.field("count"), 0) != t.titleNum) throw new Api.Fail("题目尚未答完");
            answer(t, se, t.titleNum, r.field("choiceqstId"), r.field("value"));
            Map<String, Object> result = t.result(se.answers);
            st.sessions.remove(t.id);
            st.results.put(t.id, result);
            s.completeAssessment(u, t.id);
            return result;
        });
        routes.put("/api/assessment/view/reports", r -> {
            Map<String, Object> result = state(s, r.user()).results.get(r.field("assessmentId"));
            if (result == null) throw new Api.Fail("暂无测评报告");
            return result;
        });
    }

    // ---- each user's tests: sessions, results, orders ----

    private static final Map<Store, Map<String, UserState>> STATES = new java.util.WeakHashMap<>();

    private static final class UserState {
        final Map<String, Session> sessions = new java.util.HashMap<>();
        final Map<String, Map<String, Object>> results = new java.util.HashMap<>();
        final List<Order> orders = new ArrayList<>();
    }

    /** One run through a test: the question asked and the options chosen at each position. */
    private static final class Session {
        final Map<Integer, Question> asked = new java.util.HashMap<>();
        final java.util.TreeMap<Integer, List<Option>> answers = new java.util.TreeMap<>();
    }

    private static final class Order {
        String id;
        String testId;
        int status;
        String orderTime;
    }

    /** The user's state, made on first use with the orders seeded for the user's phone. */
    private static UserState state(Store s, Store.User u) {
        Map<String, UserState> all = STATES.computeIfAbsent(s, k -> new java.util.HashMap<>());
        UserState st = all.get(u.id);
        if (st == null) {
            st = new UserState();
            all.put(u.id, st);
            int n = 0;
            for (JsonElement e : s.assess.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!Api.str(o, "phone").equals(u.phone)) continue;
                Order order = new Order();
                order.id = "O" + u.id + "-" + (++n);
                order.testId = Api.str(o, "testId");
                order.status = Api.num(o, "status");
                order.orderTime = Api.str(o, "orderTime");
                st.orders.add(order);
            }
        }
        return st;
    }

    /** Free tests are open to all, member tests to members; bought tests would need a paid order. */
    private static boolean paid(Store s, Store.User u, JsonObject t) {
        int payMode = Api.num(t, "payMode");
        return payMode == 1 || (payMode == 2 && u.status == 2);
    }

    /** Records the answer to the question asked at this position and forgets what came after it. */
    private static void answer(Test t, Session se, int no, String questionId, String value) throws Api.Fail {
        Question q = se.asked.get(no);
        if (q == null || !q.id.equals(questionId)) throw new Api.Fail("题目顺序有误，请重新开始测评");
        List<Option> chosen = new ArrayList<>();
        for (String id : value.split(",")) {
            Option o = q.leaf(id.trim());
            if (o == null) throw new Api.Fail("请选择答案");
            if (!chosen.contains(o)) chosen.add(o);
        }
        if (q.type != 2 && chosen.size() != 1) throw new Api.Fail("单选题只能选择一个答案");
        se.answers.tailMap(no, true).clear();
        se.asked.keySet().removeIf(k -> k > no);
        se.answers.put(no, chosen);
    }

    private static Map<String, Object> questionModel(Test t, Question q, int count) {
        List<Object> options = new ArrayList<>();
        for (Option o : q.options) options.add(optionModel(o, q.type));
        return Api.obj("id", q.id, "count", count, "titleNum", t.titleNum, "info", q.info,
                "selectType", q.type, "options", options);
    }

    private static Map<String, Object> optionModel(Option o, int type) {
        List<Object> childs = null;
        if (o.childs != null) {
            childs = new ArrayList<>();
            for (Option c : o.childs) childs.add(optionModel(c, type));
        }
        return Api.obj("id", o.id, "value", o.text, "selectType", type, "optionChilds", childs);
    }

    private static Test test(Store s, String id) throws Api.Fail {
        JsonObject t = s.test(id);
        if (t == null || !t.has("questions")) throw new Api.Fail("测评不存在");
        return new Test(s, t);
    }

    private static final class Option {
        String id;
        String text;
        int score;
        /** 1-based place among the question's top-level options (a child option: its group's). */
        int top;
        List<Option> childs;
    }

    private static final class Question {
        String id;
        int no;
        int type;
        String info;
        String dim;
        JsonObject cond;
        final List<Option> options = new ArrayList<>();

        /** The answerable option (a top-level option without children, or a child) with this id. */
        Option leaf(String id) {
            for (Option o : options) {
                if (o.childs == null && o.id.equals(id)) return o;
                if (o.childs != null) for (Option c : o.childs) if (c.id.equals(id)) return c;
            }
            return null;
        }

        /** The highest score an answer can reach: the best option, or all of them for multiple choice. */
        int max() {
            int best = 0;
            int all = 0;
            for (Option o : options) {
                for (Option l : o.childs == null ? java.util.Collections.singletonList(o) : o.childs) {
                    best = Math.max(best, l.score);
                    all += l.score;
                }
            }
            return type == 2 ? all : best;
        }
    }

    /** A seeded test read into questions with server-made ids. */
    private static final class Test {
        final String id;
        final JsonObject json;
        final int titleNum;
        final List<Question> questions = new ArrayList<>();

        Test(Store s, JsonObject t) {
            json = t;
            id = Api.str(t, "id");
            int max = 0;
            int qi = 0;
            for (JsonElement e : t.getAsJsonArray("questions")) {
                JsonObject qj = e.getAsJsonObject();
                Question q = new Question();
                q.id = id + String.format("%02d", ++qi);
                q.no = Api.num(qj, "no");
                q.type = Api.num(qj, "type");
                q.info = Api.str(qj, "info");
                q.dim = Api.str(qj, "dim");
                q.cond = qj.has("if") ? qj.getAsJsonObject("if") : null;
                JsonArray opts = qj.has("scale") ? scale(s, Api.str(qj, "scale")) : qj.getAsJsonArray("options");
                int child = 50;
                for (int i = 0; i < opts.size(); i++) {
                    JsonObject oj = opts.get(i).getAsJsonObject();
                    Option o = new Option();
                    o.id = q.id + String.format("%02d", i + 1);
                    o.text = Api.str(oj, "t");
                    o.score = Api.num(oj, "s");
                    o.top = i + 1;
                    if (oj.has("c")) {
                        o.childs = new ArrayList<>();
                        for (JsonElement ce : oj.getAsJsonArray("c")) {
                            Option c = new Option();
                            c.id = q.id + String.format("%02d", ++child);
                            c.text = Api.str(ce.getAsJsonObject(), "t");
                            c.score = Api.num(ce.getAsJsonObject(), "s");
                            c.top = o.top;
                            o.childs.add(c);
                        }
                    }
                    q.options.add(o);
                }
                questions.add(q);
                max = Math.max(max, q.no);
            }
            titleNum = max;
        }

        private static JsonArray scale(Store s, String name) {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.assess.getAsJsonObject("scales").getAsJsonArray(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("t", e.getAsJsonArray().get(0).getAsString());
                o.addProperty("s", e.getAsJsonArray().get(1).getAsInt());
                out.add(o);
            }
            return out;
        }

        /** The question at this position: the first one whose condition the earlier answers meet. */
        Question at(int no, Map<Integer, List<Option>> answers) throws Api.Fail {
            for (Question q : questions) {
                if (q.no != no) continue;
                if (q.cond == null) return q;
                List<Option> earlier = answers.get(Api.num(q.cond, "no"));
                if (earlier == null) continue;
                for (Option o : earlier) {
                    for (JsonElement a : q.cond.getAsJsonArray("any")) if (a.getAsInt() == o.top) return q;
                }
            }
            throw new Api.Fail("没有更多题目了");
        }

        /** Score, level texts and colours; per-dimension results for a test with dimensions (else null). */
        Map<String, Object> result(Map<Integer, List<Option>> answers) throws Api.Fail {
            if (answers.size() != titleNum) throw new Api.Fail("题目尚未答完");
            Map<String, int[]> dims = new java.util.LinkedHashMap<>();
            if (json.has("dims")) for (JsonElement e : json.getAsJsonArray("dims")) dims.put(Api.str(e.getAsJsonObject(), "id"), new int[2]);
            int score = 0;
            int total = 0;
            for (Map.Entry<Integer, List<Option>> a : answers.entrySet()) {
                Question q = null;
                for (Question c : questions) if (c.leaf(a.getValue().get(0).id) != null) q = c;
                int got = 0;
                for (Option o : a.getValue()) got += o.score;
                score += got;
                total += q.max();
                int[] d = dims.get(q.dim);
                if (d != null) {
                    d[0] += got;
                    d[1] += q.max();
                }
            }
            JsonObject level = level(json.getAsJsonArray("levels"), score, total);
            List<Object> dimensionList = null;
            if (json.has("dims")) {
                dimensionList = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray("dims")) {
                    JsonObject dj = e.getAsJsonObject();
                    int[] d = dims.get(Api.str(dj, "id"));
                    JsonObject dl = level(json.getAsJsonArray("dimLevels"), d[0], d[1]);
                    String name = Api.str(dj, "name");
                    String nameEn = Api.str(dj, "nameEnglish");
                    dimensionList.add(Api.obj("id", id + "-" + Api.str(dj, "id"), "title", Api.str(json, "title"),
                            "dimensionName", name, "dimensionNameEnglish", nameEn,
                            "status", Api.str(dl, "status"), "statusEnglish", Api.str(dl, "statusEnglish"),
                            "result", Api.str(dl, "result").replace("{name}", name),
                            "resultEnglish", Api.str(dl, "resultEnglish").replace("{name}", nameEn),
                            "expertRead", Api.str(dl, "expertRead"), "expertReadEnglish", Api.str(dl, "expertReadEnglish"),
                            "score", d[0], "dimensionTotalScore", d[1], "warnStatus", Api.num(dl, "warn"),
                            "mainColor", Api.str(dl, "mainColor"), "bottomColor", Api.str(dl, "bottomColor")));
                }
            }
            return Api.obj("title", Api.str(json, "title"), "titleEnglish", Api.str(json, "titleEnglish"),
                    "score", score, "totalScore", total,
                    "status", Api.str(level, "status"), "statusEnglish", Api.str(level, "statusEnglish"),
                    "result", Api.str(level, "result"), "resultEnglish", Api.str(level, "resultEnglish"),
                    "expertRead", Api.str(level, "expertRead"), "expertReadEnglish", Api.str(level, "expertReadEnglish"),
                    "mainColor", Api.str(level, "mainColor"), "bottomColor", Api.str(level, "bottomColor"),
                    "dimensionList", dimensionList);
        }

        /** The last level whose lower bound (percent of the total) the score reaches. */
        private static JsonObject level(JsonArray levels, int score, int total) {
            int percent = total == 0 ? 0 : score * 100 / total;
            JsonObject out = levels.get(0).getAsJsonObject();
            for (JsonElement e : levels) if (percent >= Api.num(e.getAsJsonObject(), "from")) out = e.getAsJsonObject();
            return out;
        }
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

    /** FinishModel of an order: status 1 = unpaid, 2 = closed (deletable). */
    private static Map<String, Object> orderModel(Store s, Req r, Order o) {
        Map<String, Object> m = finishModel(s, r, o.testId);
        m.put("status", o.status);
        m.put("orderId", o.id);
        m.put("orderTime", o.orderTime);
        return m;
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
