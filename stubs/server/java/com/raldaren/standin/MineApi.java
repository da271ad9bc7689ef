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
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mine tab's screens (module_mine's MineMethodPath): the profile (/api/user/inManageCenter,
 * modifyUserInfo, upload, bindWeChat, modifyPhone), account deletion (/api/user/unsubscribe/*),
 * collections (music "music:" + id and bubbles "article:" + id in the user's collects), listened
 * music and its orders (/api/decompressMusic/hasListen, unpay, delete), help and feedback
 * (/api/company/*), messages (/api/message/*) and the appointment (/api/onlineBook/submit), seeded
 * from data/mine.json. Per user here: the profile fields the user centre lacks, the deletion
 * request, the orders, read notices, feedback and appointments.
 */
final class MineApi {

    private final JsonObject seed;
    private final JsonObject audio;
    private final JsonObject bubble;
    private final Map<String, Profile> profiles = new HashMap<>();
    private long nextUpload = 1;

    private static final class Profile {
        String birthday = "";
        int sex = 1;
        String wnickname = "";
        boolean unsubscribing;
        final List<JsonObject> orders = new ArrayList<>();
        final Set<String> readNotices = new LinkedHashSet<>();
        final List<Map<String, String>> feedback = new ArrayList<>();
        final List<Map<String, String>> appointments = new ArrayList<>();
    }

    private MineApi(JsonObject seed, JsonObject audio, JsonObject bubble) {
        this.seed = seed;
        this.audio = audio;
        this.bubble = bubble;
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        MineApi m;
        try {
            File dir = new File(StandInServer.findDir(), "data");
            m = new MineApi(load(new File(dir, "mine.json")), load(new File(dir, "audio.json")), load(new File(dir, "bubble.json")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : m.seed.getAsJsonArray("memberPhones")) m.seedMember(s, e.getAsString());

        // profile
        routes.put("/api/user/inManageCenter", r -> m.info(s, r.user()));
        routes.put("/api/user/modifyUserInfo", r -> {
            Store.User u = r.user();
            Profile p = m.profile(u);
            String nickname = r.field("nickname");
            String birthday = r.field("birthday");
            String sex = r.field("sex");
            if (nickname.isEmpty() && birthday.isEmpty() && sex.isEmpty()) throw new Api.Fail("没有要修改的内容");
            if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) throw new Api.Fail("性别错误");
            if (nickname.length() > 10) throw new Api.Fail("昵称最多10个字");
            if (!birthday.isEmpty()) {
                LocalDate d = parseDay(birthday);
                if (d == null || d.isAfter(LocalDate.now())) throw new Api.Fail("生日格式错误");
            }
            if (!nickname.isEmpty()) u.nickname = nickname;
            if (!birthday.isEmpty()) p.birthday = birthday;
            if (!sex.isEmpty()) p.sex = Integer.parseInt(sex);
            return m.info(s, u);
        });
        routes.put("/api/user/upload", r -> {
            Store.User u = r.user();
            u.headImg = m.upload(s, r, "avatar/" + u.id);
            return r.url(u.headImg);
        });
        routes.put("/api/user/bindWeChat", r -> {
            Store.User u = r.user();
            String openid = r.field("openid");
            if (openid.isEmpty()) throw new Api.Fail("微信授权失败，请重试");
            Store.User other = s.userByOpenid(openid);
            if (other != null && other != u) throw new Api.Fail("该微信已绑定其他账号");
            if (!u.openid.isEmpty() && !u.openid.equals(openid)) throw new Api.Fail("您已绑定其他微信");
            u.openid = openid;
            m.profile(u).wnickname = r.field("nickname");
            return Api.obj("wnickname", m.profile(u).wnickname);
        });
        routes.put("/api/user/modifyPhone", r -> {
            Store.User u = r.user();
            String phone = r.field("phone");
            if (!phone.matches("1\\d{10}")) throw new Api.Fail("请输入正确的手机号");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(r.field("code"))) throw new Api.Fail("验证码错误");
            Store.User other = s.userByPhone(phone);
            if (other != null && other != u) throw new Api.Fail("该手机号已被绑定");
            s.smsCodes.remove(phone);
            u.phone = phone;
            return "修改成功";
        });

        // account deletion: the data is "false" while a request waits (the app then offers to cancel it)
        routes.put("/api/user/unsubscribe/query", r -> m.profile(r.user()).unsubscribing ? "false" : "true");
        routes.put("/api/user/unsubscribe/application", r -> {
            Profile p = m.profile(r.user());
            if (p.unsubscribing) throw new Api.Fail("您已申请注销，请耐心等待");
            p.unsubscribing = true;
            return "申请成功";
        });
        routes.put("/api/user/unsubscribe/cancel", r -> {
            Profile p = m.profile(r.user());
            if (!p.unsubscribing) throw new Api.Fail("您没有待处理的注销申请");
            p.unsubscribing = false;
            return "已取消注销";
        });

        // collections
        routes.put("/api/decompressMusic/music/collectList", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String key : u.collects) {
                JsonObject music = key.startsWith("music:") ? m.music(key.substring(6)) : null;
                if (music != null) out.add(m.collectedMusic(r, music));
            }
            return out;
        });
        routes.put("/api/decompressMusic/collect/delete", r -> {
            if (!r.user().collects.remove("music:" + r.field("musicId"))) throw new Api.Fail("该音乐未收藏");
            return "删除成功";
        });
        routes.put("/api/article/collect/list", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String key : u.collects) {
                JsonObject a = key.startsWith(BubbleApi.COLLECT_PREFIX) ? m.article(key.substring(BubbleApi.COLLECT_PREFIX.length())) : null;
                if (a != null) {
                    out.add(Api.obj("productId", Api.str(a, "id"), "name", Api.str(a, "name"),
                            "intro", intro(Api.str(a, "content")), "createTime", Api.str(a, "createTime"), "img", r.url(Api.str(a, "img"))));
                }
            }
            return out;
        });
        routes.put("/api/article/collect/delete", r -> {
            if (!r.user().collects.remove(BubbleApi.COLLECT_PREFIX + r.field("articleId"))) throw new Api.Fail("该文章未收藏");
            return "删除成功";
        });

        // listened music and its orders
        routes.put("/api/decompressMusic/hasListen", r -> m.orders(r, r.user(), false));
        routes.put("/api/decompressMusic/unpay", r -> m.orders(r, r.user(), true));
        routes.put("/api/decompressMusic/delete", r -> {
            Profile p = m.profile(r.user());
            for (JsonObject o : p.orders) {
                if (Api.str(o, "orderId").equals(r.field("orderId"))) {
                    if (Api.num(o, "status") == 1) throw new Api.Fail("订单待支付，不能删除");
                    p.orders.remove(o);
                    return "删除成功";
                }
            }
            throw new Api.Fail("订单不存在");
        });

        // help and feedback
        routes.put("/api/company/problem/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : m.seed.getAsJsonArray("problems")) {
                out.add(Api.obj("id", Api.str(e.getAsJsonObject(), "id"), "title", Api.str(e.getAsJsonObject(), "title")));
            }
            return out;
        });
        routes.put("/api/company/problem/content", r -> {
            for (JsonElement e : m.seed.getAsJsonArray("problems")) {
                if (Api.str(e.getAsJsonObject(), "id").equals(r.field("problemId"))) {
                    return Api.obj("content", Api.str(e.getAsJsonObject(), "content"));
                }
            }
            throw new Api.Fail("问题不存在");
        });
        routes.put("/api/company/upload", r -> r.url(m.upload(s, r, "feedback/" + r.user().id)));
        routes.put("/api/company/idea/feedback", r -> {
            Store.User u = r.user();
            if (r.field("content").isEmpty()) throw new Api.Fail("请输入反馈内容");
            if (!r.field("type").matches("[1-5]")) throw new Api.Fail("请选择反馈类型");
            if (!r.field("img").isEmpty() && r.field("img").split(",").length > 3) throw new Api.Fail("最多上传3张图片");
            m.profile(u).feedback.add(new HashMap<>(r.fields));
            return "感谢您的反馈";
        });

        // messages: system messages are read when their list is opened, notices likewise
        routes.put("/api/message/center", r -> {
            Store.User u = r.user();
            List<JsonObject> sys = list(m.seed, "sys");
            List<JsonObject> notices = list(m.seed, "notices");
            int unreadNotices = 0;
            for (JsonObject n : notices) if (!m.profile(u).readNotices.contains(Api.str(n, "title"))) unreadNotices++;
            return Api.obj("sysCount", Math.min(u.unreadSys, sys.size()), "sysModel", sys.isEmpty() ? null : event(sys.get(0)),
                    "noticeCount", unreadNotices, "noticeModel", notices.isEmpty() ? null : event(notices.get(0)));
        });
        routes.put("/api/message/sysList", r -> {
            r.user().unreadSys = 0;
            List<Object> out = new ArrayList<>();
            for (JsonObject o : list(m.seed, "sys")) out.add(event(o));
            return out;
        });
        routes.put("/api/message/noticeList", r -> {
            Profile p = m.profile(r.user());
            List<Object> out = new ArrayList<>();
            for (JsonObject o : list(m.seed, "notices")) {
                p.readNotices.add(Api.str(o, "title"));
                out.add(event(o));
            }
            return out;
        });
        // the earlier categories (activities and to-dos) that the centre no longer lists
        routes.put("/api/message/eventList", r -> {
            r.user();
            return new ArrayList<>();
        });
        routes.put("/api/message/orderList", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Item it : u.items) {
                if (it.done || it.bin || it.warmTime == 0) continue;
                String time = java.time.Instant.ofEpochMilli(it.warmTime).atZone(java.time.ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                out.add(Api.obj("title", "事项提醒", "time", time, "dateTime", time, "content", "<p>" + it.title + "</p>"));
            }
            return out;
        });

        // appointment, for users whose unit offers it
        routes.put("/api/onlineBook/submit", r -> {
            Store.User u = r.user();
            if (u.cooperatorName.isEmpty()) throw new Api.Fail("您所在的单位暂未开通预约咨询");
            for (String k : new String[]{"name", "phone", "sex", "issue", "vcode"}) {
                if (r.field(k).isEmpty()) throw new Api.Fail("请填写完整的预约信息");
            }
            if (!r.field("sex").matches("[12]")) throw new Api.Fail("性别错误");
            if (r.field("issue").length() > 100) throw new Api.Fail("问题描述最多100字");
            String code = s.smsCodes.get(r.field("phone"));
            if (code == null || !code.equals(r.field("vcode"))) throw new Api.Fail("验证码错误");
            s.smsCodes.remove(r.field("phone"));
            m.profile(u).appointments.add(new HashMap<>(r.fields));
            return "预约成功";
        });
    }

    // ---- state ----

    private Profile profile(Store.User u) {
        return profiles.computeIfAbsent(u.id, k -> new Profile());
    }

    /** A seeded member of a unit, with collections and orders. */
    private void seedMember(Store s, String phone) {
        JsonObject o = seed.getAsJsonObject("member");
        Store.User u = s.newUser(phone);
        u.nickname = Api.str(o, "nickname");
        u.cooperatorName = company(s, Api.str(o, "company"));
        u.userFeature = 1;
        for (JsonElement e : o.getAsJsonArray("collects")) u.collects.add(e.getAsString());
        Profile p = profile(u);
        p.birthday = Api.str(o, "birthday");
        p.sex = Api.num(o, "sex");
        for (JsonElement e : o.getAsJsonArray("orders")) p.orders.add(e.getAsJsonObject());
    }

    /** Keeps the uploaded file's bytes and returns the path that serves them, with the file's own extension. */
    private String upload(Store s, Req r, String prefix) throws Api.Fail {
        String name = r.field("_filename");
        if (name.isEmpty() || r.file == null || r.file.length == 0) throw new Api.Fail("请选择要上传的图片");
        int dot = name.lastIndexOf('.');
        String path = "/upload/" + prefix + "-" + (nextUpload++) + (dot < 0 ? "" : name.substring(dot).toLowerCase());
        s.files.put(path, r.file);
        return path;
    }

    // ---- replies ----

    /** The MineInfo of the profile screen. */
    private Map<String, Object> info(Store s, Store.User u) {
        Profile p = profile(u);
        String companyId = companyId(s, u.cooperatorName);
        JsonObject helplines = seed.getAsJsonObject("helplines");
        return Api.obj("phone", u.phone, "nickname", u.nickname, "birthday", p.birthday, "sex", p.sex,
                "isBindWechat", u.openid.isEmpty() ? 0 : 1, "company", u.cooperatorName, "companyId", companyId,
                "helpline", companyId.isEmpty() ? "" : Api.str(helplines, companyId));
    }

    /** The user's orders as MusicMangerModels, all or only those waiting for payment. */
    private List<Object> orders(Req r, Store.User u, boolean unpaidOnly) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : profile(u).orders) {
            JsonObject music = music(Api.str(o, "musicId"));
            if (music == null || (unpaidOnly && Api.num(o, "status") != 1)) continue;
            out.add(Api.obj("orderId", Api.str(o, "orderId"), "musicId", Api.str(music, "musicId"), "name", Api.str(music, "name"),
                    "content", Api.str(music, "content"), "img", r.url("/upload/audio/" + Api.str(music, "musicId") + ".png"),
                    "videoDuration", duration(music), "orderTime", Api.str(o, "orderTime"), "expireTime", Api.str(o, "expireTime"),
                    "status", Api.num(o, "status"), "condition", Api.num(o, "condition"), "price", o.get("price").getAsDouble()));
        }
        return out;
    }

    /** A CollectMusicModel: a mix lists its sounds' icons instead of a duration. */
    private Map<String, Object> collectedMusic(Req r, JsonObject music) {
        String id = Api.str(music, "musicId");
        List<String> icons = new ArrayList<>();
        if (music.has("sounds")) for (JsonElement e : music.getAsJsonArray("sounds")) icons.add("/upload/audio/sound-" + e.getAsString() + ".png");
        return Api.obj("musicId", id, "name", Api.str(music, "name"), "content", Api.str(music, "content"),
                "img", r.url("/upload/audio/" + id + ".png"), "videoDuration", duration(music), "imgList", icons,
                "isGroupMusic", Api.num(music, "isGroupMusic"), "condition", Api.num(music, "condition"));
    }

    private String duration(JsonObject music) {
        return Api.str(seed.getAsJsonObject("durations"), Api.str(music, "musicId"));
    }

    private static Map<String, Object> event(JsonObject o) {
        return Api.obj("title", Api.str(o, "title"), "time", Api.str(o, "time"), "dateTime", Api.str(o, "time"), "content", Api.str(o, "content"));
    }

    // ---- seed look-ups ----

    private JsonObject music(String id) {
        for (JsonElement e : audio.getAsJsonArray("music")) {
            if (Api.str(e.getAsJsonObject(), "musicId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject article(String id) {
        for (JsonElement e : bubble.getAsJsonArray("articles")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String company(Store s, String id) {
        for (JsonElement e : s.home.getAsJsonArray("companies")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(id)) return Api.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    private static String companyId(Store s, String name) {
        if (name.isEmpty()) return "";
        for (JsonElement e : s.home.getAsJsonArray("companies")) {
            if (Api.str(e.getAsJsonObject(), "name").equals(name)) return Api.str(e.getAsJsonObject(), "id");
        }
        return "";
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first words of an article's text, without its markup. */
    private static String intro(String html) {
        String text = html.replaceAll("<[^>]*>", "").trim();
        return text.length() > 40 ? text.substring(0, 40) + "…" : text;
    }

    /** A day written y-M-d (months and days with or without a leading zero), or null. */
    private static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("y-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject load(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
