// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;

/**
 * The older to-do screens (/api/items/*) over the same per-user items as the to-do tab. They speak
 * of a start and an end time (the start is the item's reminder time), a label code (1 私事,
 * 2 工作, 3 学习, 4 娱乐, 5 健康; other label names show as 1), importance and reminder codes; what
 * the tab has no field for is kept here per item.
 */
final class OrderItemsApi {
    private static final String[] LABELS = {"私事", "工作", "学习", "娱乐", "健康"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** What only the older screens set, by item id. */
    private static final class Extra {
        long endTime;
        int important = 2;
        String warnModes = "2";
        int warnStatus = 2;
    }

    /** Weak keys: an item deleted anywhere takes its extras with it. */
    private static final Map<Store.Item, Extra> EXTRAS = Collections.synchronizedMap(new WeakHashMap<>());

    private OrderItemsApi() {
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        routes.put("/api/items/get/listInfo", r -> {
            Store.User u = r.user();
            LocalDate d = OrderApi.parseDay(r.field("time"));
            List<Object> rows = new ArrayList<>();
            for (Store.Item it : u.items) if (!it.bin && OrderApi.occursOn(it, d)) rows.add(row(it));
            Map<String, Object> ph = null;
            for (JsonElement e : s.orders.getAsJsonArray("placeholders")) {
                if (ph == null) ph = Api.obj("id", Api.str(e.getAsJsonObject(), "id"), "title", Api.str(e.getAsJsonObject(), "title"),
                        "remarks", "", "important", 2, "label", 1, "complete", false);
            }
            return Api.obj("hindHandleItems", null, "defaultItems", ph, "itemsList", rows);
        });
        routes.put("/api/items/get/timeList", r -> {
            Store.User u = r.user();
            LocalDate today = LocalDate.now();
            TreeSet<String> days = new TreeSet<>();
            for (Store.Item it : u.items) {
                for (LocalDate d = today.minusDays(31); !it.bin && !d.isAfter(today.plusDays(62)); d = d.plusDays(1)) {
                    if (OrderApi.occursOn(it, d)) days.add(d.toString());
                }
            }
            return new ArrayList<>(days);
        });
        routes.put("/api/items/query/completeInfo", r -> {
            int n = 0;
            for (List<Store.Item> day : unfinished(r.user()).values()) n += day.size();
            return n;
        });
        routes.put("/api/items/clickComplete", r -> {
            Store.Item it = OrderApi.item(s, r.user(), r.field("itemId"));
            if (OrderApi.repeating(it)) throw new Api.Fail("循环事项不能标记完成");
            it.done = !it.done;
            it.doneAt = System.currentTimeMillis();
            return row(it);
        });
        routes.put("/api/items/unfinished/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Store.Item>> e : unfinished(r.user()).descendingMap().entrySet()) {
                List<Object> rows = new ArrayList<>();
                for (Store.Item it : e.getValue()) rows.add(row(it));
                out.add(Api.obj("time", e.getKey().toString(), "itemsList", rows));
            }
            return out;
        });
        routes.put("/api/items/get/details", r -> {
            Store.Item it = OrderApi.item(s, r.user(), r.field("itemId"));
            Extra x = extra(it);
            long start = start(it, r.field("time"));
            long end = Math.max(start, x.endTime == 0 ? start + 5 * 60000 : x.endTime + (start - startOf(it)));
            return Api.obj("label", code(it.label), "warnMode", warnText(x), "timeLimit", format(start) + " 至 " + format(end),
                    "title", it.title, "repeatMode", Integer.parseInt(it.repeatMode), "remarks", String.join(",", it.remarks),
                    "warnInfo", x.warnModes, "startTime", format(start), "endTime", format(end), "important", x.important,
                    "backImg", r.url("/upload/order/label-" + code(it.label) + ".png"));
        });
        routes.put("/api/items/delete/one", r -> {
            Store.User u = r.user();
            Store.Item it = OrderApi.item(s, u, r.field("itemId"));
            u.items.remove(it);
            return "删除成功";
        });
        routes.put("/api/items/delete", r -> {
            Store.User u = r.user();
            u.items.removeAll(listed(s, u, r.field("list")));
            return "删除成功";
        });
        routes.put("/api/items/complete", r -> {
            for (Store.Item it : listed(s, r.user(), r.field("list"))) {
                it.done = true;
                it.doneAt = System.currentTimeMillis();
            }
            return "已完成";
        });
        routes.put("/api/items/delay", r -> {
            List<Store.Item> items = listed(s, r.user(), r.field("list"));
            LocalDate d = OrderApi.parseDay(r.field("delayTime"));
            for (Store.Item it : items) {
                long old = it.warmTime;
                it.warmTime = Store.millis(d.atTime(OrderApi.timeOf(it)));
                Extra x = extra(it);
                if (x.endTime != 0) x.endTime += it.warmTime - old;
            }
            return "延期成功";
        });
        routes.put("/api/items/create", r -> {
            Store.User u = r.user();
            s.newItem(u, it -> fill(s, u, it, r));
            return "创建成功";
        });
        routes.put("/api/items/modify", r -> {
            Store.User u = r.user();
            Store.Item it = OrderApi.item(s, u, r.field("id"));
            fill(s, u, it, r);
            return "修改成功";
        });
    }

    private static void fill(Store s, Store.User u, Store.Item it, Req r) throws Api.Fail {
        String title = r.field("title");
        if (title.isEmpty()) throw new Api.Fail("请输入标题");
        String mode = r.field("repeatMode").isEmpty() ? "1" : r.field("repeatMode");
        if (!mode.matches("[1-4]")) throw new Api.Fail("重复方式无效");
        int label = number(r.field("label"), 1);
        if (label < 1 || label > LABELS.length) throw new Api.Fail("标签无效");
        long start = parse(r.field("startTime"));
        long end = parse(r.field("endTime"));
        if (end < start) throw new Api.Fail("结束时间不能小于开始时间");
        Extra x = new Extra();
        x.endTime = end;
        x.important = number(r.field("Important"), 2) == 1 ? 1 : 2;
        x.warnStatus = number(r.field("warnStatus"), 2) == 1 ? 1 : 2;
        x.warnModes = r.field("warnModes").isEmpty() ? "2" : r.field("warnModes");
        if (it.title == null || code(it.label) != label) {
            it.label = LABELS[label - 1];
            if (s.label(u, it.label) == null) s.addLabel(u, it.label);
        }
        it.title = title;
        it.repeatMode = mode;
        if (it.warmTime != start) it.skipped = null;
        it.warmTime = start;
        it.remarks = new ArrayList<>();
        if (!r.field("remarks").isEmpty()) it.remarks.add(r.field("remarks"));
        EXTRAS.put(it, x);
    }

    /** OrderItemBean of the older screens. */
    private static Map<String, Object> row(Store.Item it) {
        return Api.obj("id", String.valueOf(it.id), "title", it.title, "remarks", String.join(",", it.remarks),
                "important", extra(it).important, "label", code(it.label), "complete", it.done);
    }

    /** Non-repeating, open items of the days before today, by day. */
    private static TreeMap<LocalDate, List<Store.Item>> unfinished(Store.User u) {
        TreeMap<LocalDate, List<Store.Item>> days = new TreeMap<>();
        LocalDate today = LocalDate.now();
        List<Store.Item> items = new ArrayList<>(u.items);
        items.sort(Comparator.comparingLong((Store.Item it) -> it.warmTime).thenComparingLong(it -> it.id));
        for (Store.Item it : items) {
            if (it.bin || it.done || it.warmTime == 0 || OrderApi.repeating(it)) continue;
            LocalDate d = OrderApi.day(it.warmTime);
            if (d.isBefore(today)) days.computeIfAbsent(d, k -> new ArrayList<>()).add(it);
        }
        return days;
    }

    /** The items named by [{id, time}, ...]; an empty choice is an error. */
    private static List<Store.Item> listed(Store s, Store.User u, String list) throws Api.Fail {
        List<Store.Item> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(list.isEmpty() ? "[]" : list).getAsJsonArray()) {
                Store.Item it = s.item(u, Api.str(e.getAsJsonObject(), "id"));
                if (it != null) out.add(it);
            }
        } catch (RuntimeException e) {
            throw new Api.Fail("事项列表格式错误");
        }
        if (out.isEmpty()) throw new Api.Fail("请选择事项");
        return out;
    }

    private static Extra extra(Store.Item it) {
        Extra x = EXTRAS.get(it);
        return x == null ? new Extra() : x;
    }

    private static String warnText(Extra x) {
        if (x.warnStatus == 1) return "不提醒";
        StringBuilder b = new StringBuilder("准时提醒");
        String[] names = {"提前5分钟", "提前10分钟", "提前15分钟", "提前30分钟", "提前1小时", "提前1天"};
        for (int c = 3; c <= 8; c++) if (x.warnModes.contains(String.valueOf(c))) b.append('、').append(names[c - 3]);
        return b.toString();
    }

    private static int code(String label) {
        for (int i = 0; i < LABELS.length; i++) if (LABELS[i].equals(label)) return i + 1;
        return 1;
    }

    /** The item's start: its reminder time, on the asked day for a repeating item; 9:00 today when it has none. */
    private static long start(Store.Item it, String day) throws Api.Fail {
        if (OrderApi.repeating(it) && !day.isEmpty()) return Store.millis(OrderApi.parseDay(day).atTime(OrderApi.timeOf(it)));
        return startOf(it);
    }

    private static long startOf(Store.Item it) {
        return it.warmTime != 0 ? it.warmTime : Store.millis(LocalDate.now().atTime(OrderApi.timeOf(it)));
    }

    private static String format(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()).format(MINUTE);
    }

    private static long parse(String v) throws Api.Fail {
        try {
            return Store.millis(LocalDateTime.parse(v.trim(), DateTimeFormatter.ofPattern("yyyy-M-d H:m")));
        } catch (DateTimeParseException e) {
            throw new Api.Fail("时间格式错误");
        }
    }

    private static int number(String v, int otherwise) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
