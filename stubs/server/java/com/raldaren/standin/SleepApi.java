// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Sleep management (/api/sleepManage/*), per logged-in user: the settings (wake time, snore
 * recording and stopping with its warn mode, light gathering, loudspeaker, wake music from the
 * mixer's sounds of data/audio.json, volume), the sleep sessions with their snores, and the
 * reports made when a session is uploaded. A snore counts as stopped (warnStatus 2) when snore
 * stopping was on and the warn mode allowed one more alert that night: mode 1 the first snore,
 * mode 2 the first four, any other mode every snore.
 */
final class SleepApi {
    private final JsonObject audio;
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<Session>> reports = new HashMap<>();
    private int nextId = 1;

    private static final class Session {
        String id;
        String user;
        long start;
        long end;
        double light;
        int warnMode;
        boolean stopOn;
        final List<long[]> snores = new ArrayList<>(); // start, stop, db, warned (1/2)
    }

    private SleepApi(JsonObject audio) {
        this.audio = audio;
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        SleepApi a;
        try {
            File f = new File(StandInServer.findDir(), "data/audio.json");
            a = new SleepApi(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes.put("/api/sleepManage/getSleelFrontBackImg", r -> Api.obj("img", r.url("/upload/sleep/before.png")));
        routes.put("/api/sleepManage/getBackImg", r -> Api.obj("img", r.url("/upload/sleep/night.png")));
        routes.put("/api/sleepManage/get/sleepManageSet", r -> a.model(r, a.set(r.user().id)));
        routes.put("/api/sleepManage/sleepManageSet", r -> {
            Map<String, String> set = a.set(r.user().id);
            for (String k : new String[]{"alarmStatus", "lightGatheringStatus", "sleepManageMusicId", "snoreRecordStatus",
                    "snoreStopStatus", "time", "wakeUpStatus", "warnMode", "volume"}) {
                String v = r.field(k);
                if (!v.isEmpty() && !"null".equals(v)) set.put(k, v);
            }
            try {
                Long.parseLong(set.get("time"));
            } catch (NumberFormatException e) {
                throw new Api.Fail("时间格式错误");
            }
            return "设置成功";
        });
        routes.put("/api/sleepManage/startSleep", r -> {
            Session x = new Session();
            x.user = r.user().id;
            x.id = String.valueOf(a.nextId++);
            x.start = parse(r.field("startSleepTime"));
            Map<String, String> set = a.set(x.user);
            x.stopOn = "1".equals(set.get("snoreStopStatus"));
            x.warnMode = Integer.parseInt(set.get("warnMode"));
            a.sessions.put(x.id, x);
            return Api.obj("sleepId", x.id);
        });
        routes.put("/api/sleepManage/snoringRecord", r -> {
            Session x = a.session(r);
            long start = parse(r.field("startTime"));
            long stop = parse(r.field("stopTime"));
            int limit = x.warnMode == 1 ? 1 : x.warnMode == 2 ? 4 : Integer.MAX_VALUE;
            long warned = x.stopOn && a.warned(x) < limit ? 2 : 1;
            x.snores.add(new long[]{start, Math.max(start, stop), parse(r.field("dbValue")), warned});
            return "记录成功";
        });
        routes.put("/api/sleepManage/sleepReportUpload", r -> {
            Session x = a.session(r);
            x.end = Math.max(x.start, parse(r.field("endSleepTime")));
            try {
                x.light = Double.parseDouble(r.field("lightValue"));
            } catch (NumberFormatException e) {
                x.light = 0;
            }
            a.sessions.remove(x.id);
            a.reports.computeIfAbsent(x.user, k -> new ArrayList<>()).add(x);
            return a.report(x);
        });
        routes.put("/api/sleepManage/getReportTime", r -> {
            Set<String> days = new LinkedHashSet<>();
            Set<String> snoreDays = new LinkedHashSet<>();
            for (Session x : a.reports.getOrDefault(r.user().id, new ArrayList<>())) {
                days.add(day(x.end));
                if (!x.snores.isEmpty()) snoreDays.add(day(x.end));
            }
            return Api.obj("reportList", new ArrayList<>(days), "sonreTimeList", new ArrayList<>(snoreDays));
        });
        // the last report of the day that reportTime falls on
        routes.put("/api/sleepManage/getSleepReport", r -> {
            String want = day(parse(r.field("reportTime")));
            Session found = null;
            for (Session x : a.reports.getOrDefault(r.user().id, new ArrayList<>())) {
                if (day(x.end).equals(want)) found = x;
            }
            if (found == null) throw new Api.Fail("暂无睡眠报告");
            return a.report(found);
        });
    }

    private static long parse(String v) {
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    private Session session(Req r) throws Api.Fail {
        String user = r.user().id;
        Session x = sessions.get(r.field("sleepId"));
        if (x == null || !x.user.equals(user)) throw new Api.Fail("睡眠记录不存在");
        return x;
    }

    private int warned(Session x) {
        int n = 0;
        for (long[] s : x.snores) {
            if (s[3] == 2) n++;
        }
        return n;
    }

    private Map<String, String> set(String user) {
        return settings.computeIfAbsent(user, k -> {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("time", "0");
            d.put("wakeUpStatus", "1");
            d.put("snoreRecordStatus", "1");
            d.put("snoreStopStatus", "1");
            d.put("warnMode", "3");
            d.put("lightGatheringStatus", "2");
            d.put("alarmStatus", "2");
            d.put("volume", "5");
            d.put("sleepManageMusicId", audio.getAsJsonArray("sounds").get(0).getAsJsonObject().get("id").getAsString());
            return d;
        });
    }

    /** A SleepSetModel; the music's name and url (a path: the app puts the host before it) come from its sound. */
    private Map<String, Object> model(Req r, Map<String, String> set) {
        JsonObject sound = null;
        for (JsonElement e : audio.getAsJsonArray("sounds")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(set.get("sleepManageMusicId"))) sound = e.getAsJsonObject();
        }
        return Api.obj(
                "id", "1",
                "title", sound == null ? "" : Api.str(sound, "name"),
                "url", sound == null ? "" : "/static/audio/sound-" + Api.str(sound, "id") + "-" + Api.num(sound, "tone") + ".wav",
                "sleepManageMusicId", set.get("sleepManageMusicId"),
                "time", set.get("time"),
                "wakeUpStatus", Integer.valueOf(set.get("wakeUpStatus")),
                "snoreRecordStatus", Integer.valueOf(set.get("snoreRecordStatus")),
                "snoreStopStatus", Integer.valueOf(set.get("snoreStopStatus")),
                "warnMode", Integer.valueOf(set.get("warnMode")),
                "lightGatheringStatus", Integer.valueOf(set.get("lightGatheringStatus")),
                "alarmStatus", Integer.valueOf(set.get("alarmStatus")),
                "volume", Integer.valueOf(set.get("volume")));
    }

    /** A SleepReport. */
    private Map<String, Object> report(Session x) {
        List<Object> times = new ArrayList<>();
        double db = 0;
        for (long[] s : x.snores) {
            times.add(Api.obj("snoreStartTime", s[0], "duration", (int) ((s[1] - s[0]) / 1000), "warnStatus", (int) s[3]));
            db += s[2];
        }
        return Api.obj(
                "id", Integer.valueOf(x.id),
                "sleepTime", x.end - x.start,
                "startSleepTime", x.start,
                "endSleepTime", x.end,
                "snoreCount", x.snores.size(),
                "snoreStopCount", warned(x),
                "dbValue", x.snores.isEmpty() ? 0 : db / x.snores.size(),
                "lightValue", x.light,
                "snoreTimeList", times);
    }
}
