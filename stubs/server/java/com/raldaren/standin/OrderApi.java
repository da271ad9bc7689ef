// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The to-do tab (/api/newItem/*). Each item is filed on every read: 1 today, 2 plan, 3 unfinished,
 * 4 done, 5 recycle bin. Repeating items (repeatMode 2 daily, 3 workdays, 4 weekend) show at their
 * next occurrence and are never unfinished.
 */
final class OrderApi {
    private static final LocalTime DEFAULT_TIME = LocalTime.of(9, 0);

    private OrderApi() {
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        routes.put("/api/newItem/getLabelList", r -> {
            Store.User u = r.userOrNull();
            List<Object> out = new ArrayList<>();
            if (u != null) for (Store.Label l : u.labels) out.add(Api.obj("id", l.id, "name", l.name));
            return out;
        });
        routes.put("/api/newItem/get/itemList", r -> {
            Store.User u = r.userOrNull();
            List<Store.Item> items = new ArrayList<>();
            if (u != null) items.addAll(byLabel(s, u, r.field("labelId")));
            return bean(s, items, r.field("sort"));
        });
        routes.put("/api/newItem/itemListByLabel", r -> {
            Store.User u = r.user();
            if (s.label(u, r.field("labelId")) == null) throw new Api.Fail("标签不存在");
            return bean(s, byLabel(s, u, r.field("labelId")), "1");
        });
        routes.put("/api/newItem/searchItem", r -> {
            Store.User u = r.user();
            String w = r.field("word");
            List<Store.Item> found = new ArrayList<>();
            for (Store.Item it : u.items) {
                if (!w.isEmpty() && !it.bin && (it.title.contains(w) || it.label.contains(w) || String.join(",", it.remarks).contains(w))) {
                    found.add(it);
                }
            }
            return bean(s, found, "1");
        });
        routes.put("/api/newItem/get/timeList", r -> {
            Store.User u = r.user();
            LocalDate today = LocalDate.now();
            TreeSet<String> days = new TreeSet<>();
            for (Store.Item it : u.items) {
                if (it.bin) continue;
                for (LocalDate d = today.minusDays(31); !d.isAfter(today.plusDays(62)); d = d.plusDays(1)) {
                    if (occursOn(it, d)) days.add(d.toString());
                }
            }
            return new ArrayList<>(days);
        });
        routes.put("/api/newItem/get/listInfo", r -> {
            Store.User u = r.user();
            LocalDate d = parseDay(r.field("time"));
            Map<String, Object> b = bean(s, new ArrayList<>(), "1");
            List<Object> today = new ArrayList<>(), plan = new ArrayList<>(), late = new ArrayList<>(), done = new ArrayList<>();
            LocalDate now = LocalDate.now();
            for (Store.Item it : u.items) {
                if (it.bin || !occursOn(it, d)) continue;
                long warm = Store.millis(d.atTime(timeOf(it)));
                if (it.done) done.add(row(it, 4, it.warmTime));
                else if (d.equals(now)) today.add(row(it, 1, warm));
                else if (d.isAfter(now)) plan.add(row(it, 2, warm));
                else late.add(row(it, 3, warm));
            }
            b.put("todayItemList", today);
            b.put("itemPlanList", plan);
            b.put("noCompleteList", late);
            b.put("completeList", done);
            return b;
        });

        // mutations
        routes.put("/api/newItem/createItem", r -> {
            Store.User u = r.user();
            s.newItem(u, it -> fill(s, u, it, r));
            return "创建成功";
        });
        routes.put("/api/newItem/editItem", r -> {
            Store.User u = r.user();
            fill(s, u, item(s, u, r.field("itemId")), r);
            return "修改成功";
        });
        routes.put("/api/newItem/clickComplete", r -> {
            Store.Item it = item(s, r.user(), r.field("itemId"));
            if (it.bin) throw new Api.Fail("回收站中的事项不能完成");
            if (repeating(it)) throw new Api.Fail("循环事项不能标记完成");
            it.done = !it.done;
            it.doneAt = System.currentTimeMillis();
            return it.done ? "已完成" : "已取消完成";
        });
        routes.put("/api/newItem/inCecycled", r -> {
            Store.Item it = item(s, r.user(), r.field("itemId"));
            if ("1".equals(r.field("mode")) && repeating(it)) {
                it.skipped = LocalDate.now();
            } else {
                it.bin = true;
                it.binAt = System.currentTimeMillis();
            }
            return "删除成功";
        });
        routes.put("/api/newItem/recover", r -> {
            Store.User u = r.user();
            for (Store.Item it : items(s, u, r.field("itemIds"))) it.bin = false;
            return "恢复成功";
        });
        routes.put("/api/newItem/deleteItem", r -> {
            Store.User u = r.user();
            u.items.removeAll(items(s, u, r.field("itemIds")));
            return "删除成功";
        });
        routes.put("/api/newItem/modifyLabel", r -> {
            Store.User u = r.user();
            Store.Label l = s.label(u, r.field("labelId"));
            String name = cleanLabel(r.field("name"));
            if (l == null) throw new Api.Fail("标签不存在");
            if (name.isEmpty()) throw new Api.Fail("标签名称不能为空");
            Store.Label same = s.label(u, name);
            if (same != null && same != l) throw new Api.Fail("标签已存在");
            for (Store.Item it : u.items) if (it.label.equals(l.name)) it.label = name;
            l.name = name;
            return "修改成功";
        });
        routes.put("/api/newItem/deleteLabel", r -> {
            Store.User u = r.user();
            Store.Label l = s.label(u, r.field("labelId"));
            if (l == null) throw new Api.Fail("标签不存在");
            u.labels.remove(l);
            u.items.removeIf(it -> it.label.equals(l.name));
            return "删除成功";
        });
    }

    // ---- reading ----

    /** NewOrderBean: the five sections plus the two placeholder rows. */
    private static Map<String, Object> bean(Store s, List<Store.Item> items, String sort) {
        LocalDate today = LocalDate.now();
        List<Object[]> open = new ArrayList<>();   // {item, type, warmTime}
        List<Store.Item> done = new ArrayList<>(), bin = new ArrayList<>();
        for (Store.Item it : items) {
            if (it.bin) bin.add(it);
            else if (it.done) done.add(it);
            else open.add(file(it, today));
        }
        Comparator<Object[]> order = Comparator.comparingLong(a -> ((Store.Item) a[0]).id);
        if ("2".equals(sort)) {
            order = Comparator.<Object[]>comparingLong(a -> (long) a[2] == 0 ? Long.MAX_VALUE : (long) a[2]).thenComparing(order);
        } else if ("3".equals(sort)) {
            order = Comparator.<Object[], String>comparing(a -> ((Store.Item) a[0]).label.isEmpty() ? "\uffff" : ((Store.Item) a[0]).label).thenComparing(order);
        }
        open.sort(order);
        done.sort(Comparator.comparingLong((Store.Item it) -> -it.doneAt));
        bin.sort(Comparator.comparingLong((Store.Item it) -> -it.binAt));
        List<Object> t1 = new ArrayList<>(), t2 = new ArrayList<>(), t3 = new ArrayList<>(), t4 = new ArrayList<>(), t5 = new ArrayList<>();
        for (Object[] a : open) {
            int type = (int) a[1];
            (type == 1 ? t1 : type == 2 ? t2 : t3).add(row((Store.Item) a[0], type, (long) a[2]));
        }
        for (Store.Item it : done) t4.add(row(it, 4, it.warmTime));
        for (Store.Item it : bin) t5.add(row(it, 5, it.warmTime));
        List<Object> defaults = new ArrayList<>();
        for (JsonElement e : s.orders.getAsJsonArray("placeholders")) {
            JsonObject p = e.getAsJsonObject();
            defaults.add(Api.obj("id", p.get("id").getAsLong(), "title", Api.str(p, "title"), "warmTime", 0L,
                    "repeatMode", "1", "label", "", "type", Api.num(p, "type"), "content", Api.str(p, "content"),
                    "completeStatus", "1", "remarksList", new ArrayList<>()));
        }
        return Api.obj("todayItemList", t1, "itemPlanList", t2, "noCompleteList", t3, "completeList", t4,
                "cleanItemList", t5, "defaultItemList", defaults);
    }

    /** {item, type 1..3, warmTime shown} for an item that is neither done nor in the bin. */
    private static Object[] file(Store.Item it, LocalDate today) {
        if (repeating(it)) {
            LocalDate d = start(it).isAfter(today) ? start(it) : today;
            for (int i = 0; i < 8 && !occursOn(it, d); i++) d = d.plusDays(1);
            return new Object[]{it, d.equals(today) ? 1 : 2, Store.millis(d.atTime(timeOf(it)))};
        }
        if (it.warmTime == 0) return new Object[]{it, 2, 0L};
        LocalDate d = day(it.warmTime);
        return new Object[]{it, d.equals(today) ? 1 : d.isAfter(today) ? 2 : 3, it.warmTime};
    }

    /** OrderItemBean JSON. */
    private static Map<String, Object> row(Store.Item it, int type, long warmTime) {
        List<Object> remarks = new ArrayList<>();
        for (String c : it.remarks) remarks.add(Api.obj("content", c));
        return Api.obj("id", it.id, "title", it.title, "warmTime", warmTime, "repeatMode", it.repeatMode,
                "label", it.label, "type", type, "content", "", "completeStatus", it.done ? "2" : "1",
                "remarksList", remarks);
    }

    static boolean repeating(Store.Item it) {
        return "2".equals(it.repeatMode) || "3".equals(it.repeatMode) || "4".equals(it.repeatMode);
    }

    private static LocalDate start(Store.Item it) {
        return it.warmTime == 0 ? LocalDate.MIN : day(it.warmTime);
    }

    static LocalTime timeOf(Store.Item it) {
        return it.warmTime == 0 ? DEFAULT_TIME : Instant.ofEpochMilli(it.warmTime).atZone(ZoneId.systemDefault()).toLocalTime();
    }

    static boolean occursOn(Store.Item it, LocalDate d) {
        if (!repeating(it)) return it.warmTime != 0 && day(it.warmTime).equals(d);
        if (d.isBefore(start(it)) || d.equals(it.skipped)) return false;
        boolean weekend = d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
        return "2".equals(it.repeatMode) || ("3".equals(it.repeatMode) && !weekend) || ("4".equals(it.repeatMode) && weekend);
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<Store.Item> byLabel(Store s, Store.User u, String labelId) {
        if (labelId.isEmpty() || "0".equals(labelId)) return new ArrayList<>(u.items);
        Store.Label l = s.label(u, labelId);
        List<Store.Item> out = new ArrayList<>();
        if (l != null) for (Store.Item it : u.items) if (it.label.equals(l.name)) out.add(it);
        return out;
    }

    // ---- writing ----

    private static void fill(Store s, Store.User u, Store.Item it, Req r) throws Api.Fail {
        String title = r.field("title");
        if (title.isEmpty()) throw new Api.Fail("请输入事项内容");
        String mode = r.field("repeatMode").isEmpty() ? "1" : r.field("repeatMode");
        if (!mode.matches("[1-4]")) throw new Api.Fail("重复方式无效");
        long warm = parseTime(r.field("warmTime"));
        String label = cleanLabel(r.field("label"));
        if (!label.isEmpty() && s.label(u, label) == null) s.addLabel(u, label);
        it.title = title;
        it.label = label;
        it.repeatMode = mode;
        if (it.warmTime != warm) it.skipped = null;
        it.warmTime = warm;
        it.remarks = remarks(r.field("remarks"));
    }

    private static String cleanLabel(String s) {
        String t = s.trim();
        while (t.startsWith("#")) t = t.substring(1).trim();
        return t;
    }

    /** Remarks as a comma-joined string (create) or a JSON list of {content} (edit). */
    private static List<String> remarks(String v) {
        List<String> out = new ArrayList<>();
        if (v.startsWith("[")) {
            JsonArray a = JsonParser.parseString(v).getAsJsonArray();
            for (JsonElement e : a) {
                String c = e.isJsonObject() ? Api.str(e.getAsJsonObject(), "content") : e.getAsString();
                if (!c.trim().isEmpty()) out.add(c.trim());
            }
        } else {
            for (String c : v.split(",")) if (!c.trim().isEmpty()) out.add(c.trim());
        }
        return out;
    }

    private static long parseTime(String v) throws Api.Fail {
        if (v.isEmpty() || "0".equals(v)) return 0;
        if (v.matches("\\d{12,}")) return Long.parseLong(v);
        String t = v.replace('/', '-').replace('年', '-').replace('月', '-').replace("日", "").replace('T', ' ').trim();
        for (String p : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m"}) {
            try {
                return Store.millis(LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p)));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        try {
            return Store.millis(parseDay(t).atTime(DEFAULT_TIME));
        } catch (Api.Fail f) {
            throw new Api.Fail("提醒时间格式错误");
        }
    }

    static LocalDate parseDay(String v) throws Api.Fail {
        String t = v.replace('/', '-').replace('年', '-').replace('月', '-').replace("日", "").trim();
        if (t.matches("\\d{8}")) t = t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6);
        try {
            return LocalDate.parse(t, DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (DateTimeParseException e) {
            throw new Api.Fail("日期格式错误");
        }
    }

    static Store.Item item(Store s, Store.User u, String id) throws Api.Fail {
        Store.Item it = s.item(u, id);
        if (it == null) throw new Api.Fail("事项不存在");
        return it;
    }

    /** The items named by "3,7"; an empty choice is an error. */
    private static List<Store.Item> items(Store s, Store.User u, String ids) throws Api.Fail {
        List<Store.Item> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.Item it = s.item(u, id);
            if (it != null) out.add(it);
        }
        if (out.isEmpty()) throw new Api.Fail("请选择事项");
        return out;
    }
}
