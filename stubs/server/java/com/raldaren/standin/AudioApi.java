// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The music library (/api/decompressMusic/*: lists, play, collect, recommendations, search) and the
 * mixes (/api/groupMusic/*: sounds, play, collect, the own mix cached by /cache, read by /play and
 * /get/newCache), seeded from data/audio.json. Per listener (user id, "" when logged out): the
 * repeat mode (1 one song, 2 the list), collected mixes and the cached own mix;
 * a collected music row is kept in the user's collects as "music:" + its id. The play routes refuse a
 * member-only row (condition 2) to a caller who is not a member in date and a paid one (condition
 * 3) to a caller with no paid order for it, and hand back for list repeat only what the caller may play.
 */
final class AudioApi {
    /** Music rows whose sounds are the listener's own cached mix. */
    private static final int OWN_MIX_TYPE = 7;

    private final JsonObject seed;
    private final MemberApi member;
    private final Map<String, Integer> modes = new HashMap<>();
    /** Sound ids of each listener's own mix, to be saved by /api/groupMusic/cache (the mixer's endpoint). */
    private final Map<String, List<String>> mixes = new HashMap<>();
    /** Collected mixes per listener, each the sorted sound ids joined by ",". */
    private final Map<String, Set<String>> mixCollects = new HashMap<>();

    private AudioApi(JsonObject seed, MemberApi member) {
        this.seed = seed;
        this.member = member;
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s, MemberApi member) {
        AudioApi a;
        try {
            File f = new File(StandInServer.findDir(), "data/audio.json");
            a = new AudioApi(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject(), member);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        routes.put("/api/decompressMusic/classify/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : a.seed.getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                out.add(Api.obj("id", Api.num(t, "id"), "type", Api.str(t, "type")));
            }
            return out;
        });
        // tag "1" the library page (everything), "2" the player's list (single songs only)
        routes.put("/api/decompressMusic/music/list", r -> {
            String who = who(r);
            int page = Math.max(1, intField(r, "page", 1));
            int rows = intField(r, "rows", 10);
            if (rows <= 0) rows = 10;
            boolean singlesOnly = "2".equals(r.field("tag"));
            List<Object> all = new ArrayList<>();
            for (JsonObject m : a.music()) {
                if (!inType(m, r.field("typeId")) || (singlesOnly && isGroup(m))) continue;
                all.add(a.row(r, who, m));
            }
            int from = Math.min(all.size(), (page - 1) * rows);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
        });
        // the song asked for first, then the other single songs of its kind (for list repeat)
        routes.put("/api/decompressMusic/music/play", r -> {
            String who = who(r);
            JsonObject m = a.music(r.field("productId"));
            if (m == null || isGroup(m)) throw new Api.Fail("音乐不存在");
            Store.User u = r.userOrNull();
            a.mayPlay(u, m);
            List<Object> out = new ArrayList<>();
            out.add(a.song(r, who, m));
            for (JsonObject o : a.music()) {
                if (o != m && !isGroup(o) && Api.num(o, "musicTypeId") == Api.num(m, "musicTypeId") && a.refusal(u, o) == null) {
                    out.add(a.song(r, who, o));
                }
            }
            return out;
        });
        routes.put("/api/decompressMusic/music/mode", r -> {
            String who = who(r);
            String mode = r.field("mode");
            if (!"1".equals(mode) && !"2".equals(mode)) throw new Api.Fail("播放模式错误");
            a.modes.put(who, Integer.valueOf(mode));
            return "设置成功";
        });

        routes.put("/api/groupMusic/play", r -> {
            String who = who(r);
            JsonObject m = a.music(r.field("musicId"));
            if (m == null || !isGroup(m)) throw new Api.Fail("音乐不存在");
            a.mayPlay(r.userOrNull(), m);
            List<String> ids = new ArrayList<>();
            if (Api.num(m, "musicTypeId") == OWN_MIX_TYPE) {
                ids.addAll(a.mix(who));
            } else {
                for (JsonElement e : m.getAsJsonArray("sounds")) ids.add(e.getAsString());
            }
            List<Object> list = new ArrayList<>();
            for (String id : ids) {
                JsonObject sound = a.sound(id);
                if (sound != null) list.add(a.bean(r, sound));
            }
            return Api.obj("musicList", list);
        });
        // the row standing for the listener's own mix
        routes.put("/api/groupMusic/get/newCache", r -> {
            who(r);
            for (JsonObject m : a.music()) {
                if (Api.num(m, "musicTypeId") == OWN_MIX_TYPE) return Api.str(m, "musicId");
            }
            throw new Api.Fail("暂无自制音乐");
        });
        registerMore(routes, a);
    }

    /** The player's list, the search and the mixer: collects, recommendations, search, sounds and mixes. */
    private static void registerMore(Map<String, StandInServer.Handler> routes, AudioApi a) {
        // flips the caller's collect of one music row
        routes.put("/api/decompressMusic/music/collect", r -> {
            Set<String> mine = r.user().collects; // as "music:" + id, read by the mine tab's collections
            JsonObject m = a.music(r.field("productId"));
            if (m == null) throw new Api.Fail("音乐不存在");
            if (mine.remove("music:" + Api.str(m, "musicId"))) return "取消收藏";
            mine.add("music:" + Api.str(m, "musicId"));
            return "收藏成功";
        });
        // the single songs of the first category
        routes.put("/api/decompressMusic/music/recommendList", r -> {
            List<Object> out = new ArrayList<>();
            String first = String.valueOf(Api.num(a.seed.getAsJsonArray("types").get(0).getAsJsonObject(), "id"));
            for (JsonObject m : a.music()) {
                if (!isGroup(m) && inType(m, first)) out.add(Api.obj("musicId", Api.str(m, "musicId"), "name", Api.str(m, "name")));
            }
            return out;
        });
        // single songs whose name or description holds the keyword ("work"), paged
        routes.put("/api/decompressMusic/music/search", r -> {
            String word = r.field("work");
            int page = Math.max(1, intField(r, "page", 1));
            int rows = Math.max(1, intField(r, "rows", 10));
            List<Object> all = new ArrayList<>();
            for (JsonObject m : a.music()) {
                if (isGroup(m) || word.isEmpty()) continue;
                if (Api.str(m, "name").contains(word) || Api.str(m, "content").contains(word)) all.add(a.found(m));
            }
            int from = Math.min(all.size(), (page - 1) * rows);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
        });
        routes.put("/api/decompressMusic/music/searchOne", r -> {
            JsonObject m = a.music(r.field("productId"));
            if (m == null || isGroup(m)) throw new Api.Fail("音乐不存在");
            return a.found(m);
        });

        // every sound a mix can hold
        routes.put("/api/groupMusic/get/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : a.seed.getAsJsonArray("sounds")) out.add(a.bean(r, e.getAsJsonObject()));
            return out;
        });
        // mixes are known by their sound ids, in any order
        routes.put("/api/groupMusic/isCollect", r -> {
            String who = who(r);
            return String.valueOf(a.mixCollects.getOrDefault(who, new LinkedHashSet<>()).contains(mixKey(r.field("musicIds"))));
        });
        routes.put("/api/groupMusic/collect", r -> {
            String who = r.user().id;
            String key = mixKey(r.field("musicIds"));
            if (key.isEmpty()) throw new Api.Fail("请选择声音");
            Set<String> mine = a.mixCollects.computeIfAbsent(who, k -> new LinkedHashSet<>());
            if (mine.remove(key)) return "取消收藏";
            mine.add(key);
            return "收藏成功";
        });
        // the caller's own mix (the row of type 7 and the sleep session play it)
        routes.put("/api/groupMusic/cache", r -> {
            String who = who(r);
            List<String> ids = new ArrayList<>();
            for (String id : r.field("musicIds").split(",")) {
                if (a.sound(id.trim()) != null) ids.add(id.trim());
            }
            if (ids.isEmpty()) throw new Api.Fail("请选择声音");
            a.mixes.put(who, ids);
            return "缓存成功";
        });
    }

    private static String mixKey(String musicIds) {
        java.util.TreeSet<String> ids = new java.util.TreeSet<>();
        for (String id : musicIds.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return String.join(",", ids);
    }

    /** A SearchModel (also a RecommendModel). */
    private Map<String, Object> found(JsonObject m) {
        return Api.obj("musicId", Api.str(m, "musicId"), "name", Api.str(m, "name"), "condition", Api.num(m, "condition"));
    }

    /** The caller's key: the logged-in user's id, "" when logged out. */
    private static String who(Req r) throws Api.Fail {
        Store.User u = r.userOrNull();
        return u == null ? "" : u.id;
    }

    /** Refuses a row that the caller (null when logged out) may not play, with the reason. */
    private void mayPlay(Store.User u, JsonObject m) throws Api.Fail {
        String no = refusal(u, m);
        if (no != null) throw new Api.Fail(no);
    }

    /** Why the caller may not play the row, null when they may. */
    private String refusal(Store.User u, JsonObject m) {
        int condition = Api.num(m, "condition");
        boolean inDate = u != null && u.status == 2 && u.expireData.compareTo(LocalDate.now().toString()) >= 0;
        if (condition == 2 && !inDate) return "该音乐为会员专享，开通会员后即可收听";
        if (condition == 3 && (u == null || !member.paid(u.id, "1", Api.str(m, "musicId")))) return "该音乐需购买后收听";
        return null;
    }

    private static int intField(Req r, String name, int def) {
        try {
            return Integer.parseInt(r.field(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean isGroup(JsonObject m) {
        return Api.num(m, "isGroupMusic") == 1;
    }

    private static boolean inType(JsonObject m, String typeId) {
        for (JsonElement e : m.getAsJsonArray("types")) {
            if (e.getAsString().equals(typeId)) return true;
        }
        return false;
    }

    private List<JsonObject> music() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("music")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject music(String id) {
        for (JsonObject m : music()) {
            if (Api.str(m, "musicId").equals(id)) return m;
        }
        return null;
    }

    private JsonObject sound(String id) {
        for (JsonElement e : seed.getAsJsonArray("sounds")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<String> mix(String who) {
        List<String> own = mixes.get(who);
        if (own != null && !own.isEmpty()) return own;
        List<String> def = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("defaultMix")) def.add(e.getAsString());
        return def;
    }

    /** An AudioListModel. */
    private Map<String, Object> row(Req r, String who, JsonObject m) throws Api.Fail {
        String id = Api.str(m, "musicId");
        JsonObject tag = seed.getAsJsonObject("tags").getAsJsonObject(String.valueOf(Api.num(m, "condition")));
        Set<String> mine = r.userOrNull() == null ? new LinkedHashSet<>() : r.userOrNull().collects;
        return Api.obj(
                "musicId", id,
                "name", Api.str(m, "name"),
                "content", Api.str(m, "content"),
                "img", r.url("/upload/audio/" + id + ".png"),
                "tagName", tag == null ? "" : Api.str(tag, "tagName"),
                "fontColor", tag == null ? "" : Api.str(tag, "fontColor"),
                "backColor", tag == null ? "" : Api.str(tag, "backColor"),
                "isCollect", mine.contains("music:" + id) ? 1 : 0,
                "condition", Api.num(m, "condition"),
                "musicTypeId", Api.num(m, "musicTypeId"),
                "isGroupMusic", Api.num(m, "isGroupMusic"));
    }

    /** An AudioModel. */
    private Map<String, Object> song(Req r, String who, JsonObject m) {
        String id = Api.str(m, "musicId");
        return Api.obj(
                "musicId", id,
                "name", Api.str(m, "name"),
                "url", r.url("/static/audio/" + id + "-" + Api.num(m, "tone") + ".wav"),
                "img", r.url("/upload/audio/" + id + ".png"),
                "content", Api.str(m, "content"),
                "mode", modes.getOrDefault(who, 1));
    }

    /** A MusicListBean. */
    private Map<String, Object> bean(Req r, JsonObject sound) {
        String id = Api.str(sound, "id");
        return Api.obj(
                "id", id,
                "name", Api.str(sound, "name"),
                "icon", r.url("/upload/audio/sound-" + id + ".png"),
                "url", r.url("/static/audio/sound-" + id + "-" + Api.num(sound, "tone") + ".wav"));
    }
}
