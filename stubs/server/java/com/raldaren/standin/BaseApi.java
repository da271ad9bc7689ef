// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

/** Splash, login, user centre, version, company texts, the pending assessment, decompress-tab scans. */
final class BaseApi {
    private BaseApi() {
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        // splash
        routes.put("/api/home/welcomeSpeech", r -> {
            JsonArray speeches = s.home.getAsJsonArray("speeches");
            int day = LocalDate.now().getDayOfYear();
            // img is a path: the app passes it through ServerUrl.getImageUrl itself.
            return Api.obj("greet", speeches.get(day % speeches.size()).getAsString(),
                    "time", greeting(s), "img", homeImage(s));
        });
        routes.put("/api/home/backgroundImg", r -> Api.obj("img", homeImage(s)));

        // login
        routes.put("/api/user/getVerifyCode", r -> {
            String phone = r.field("phone");
            if (!phone.matches("\\d{6,15}")) throw new Api.Fail("请输入正确的手机号");
            String code = s.newSmsCode(phone);
            System.out.println("SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        routes.put("/api/user/userLoginPhone", r -> {
            Store.User u = checkCodeAndGetUser(s, r);
            return loginInfo(s, u);
        });
        routes.put("/api/user/userLoginWX", r -> {
            String openid = r.field("openid");
            if (openid.isEmpty()) throw new Api.Fail("微信授权失败，请重试");
            Store.User u = s.userByOpenid(openid);
            if (u != null) return loginInfo(s, u);
            s.pendingWx.put(openid, new HashMap<>(r.fields));
            return Api.obj("isBindPhone", 0, "sessionId", "", "id", "", "openid", openid);
        });
        routes.put("/api/user/isBindPhone", r -> {
            String openid = r.field("openid");
            boolean known = s.userByPhone(r.field("phone")) != null;
            Store.User u = checkCodeAndGetUser(s, r);
            if (!openid.isEmpty()) {
                u.openid = openid;
                Map<String, String> wx = s.pendingWx.remove(openid);
                if (wx != null && !known) {
                    if (wx.get("nickname") != null && !wx.get("nickname").isEmpty()) u.nickname = wx.get("nickname");
                    if (wx.get("headimgurl") != null && !wx.get("headimgurl").isEmpty()) u.headImg = wx.get("headimgurl");
                }
            }
            return loginInfo(s, u);
        });
        routes.put("/api/user/logOutOrSwitch", r -> {
            r.user().sessionId = null;
            return "退出成功";
        });

        // user centre (splash, login and the mine tab)
        routes.put("/api/user/inUserCenter", r -> mineModel(s, r, r.user()));

        // version
        routes.put("/api/version/isNewVersion", r -> {
            int client;
            try {
                client = Integer.parseInt(r.field("versionCode"));
            } catch (NumberFormatException e) {
                throw new Api.Fail("版本号格式错误");
            }
            return Api.num(s.home.getAsJsonObject("version"), "versionCode") > client;
        });
        routes.put("/api/version/newest", r -> {
            JsonObject v = s.home.getAsJsonObject("version");
            return Api.obj("url", r.url(Api.str(v, "apk")), "versionName", Api.str(v, "versionName"),
                    "versionInfo", Api.str(v, "versionInfo"));
        });

        // company texts
        for (String key : new String[]{"privacyProtocol", "serverProtocol", "content"}) {
            routes.put("/api/company/get/" + key, r -> Api.obj("content", Api.str(s.home.getAsJsonObject("company"), key)));
        }

        // the published assessment still waiting for this user (null data when none)
        routes.put("/api/assessment/publish/query", r -> {
            r.noAst = true;
            Store.User u = r.userOrNull();
            JsonObject t = s.test(s.publishedId());
            if (u == null || t == null || u.finished.contains(s.publishedId())) return null;
            return Api.obj("id", Api.str(t, "id"), "title", Api.str(t, "title"));
        });

        // decompress tab: scanned codes
        routes.put("/api/mySocket/qrGenLogin", r -> {
            r.user();
            if (r.field("qrValue").isEmpty()) throw new Api.Fail("二维码无效");
            return "登录成功";
        });
        routes.put("/api/user/promotion/user/add", r -> {
            Store.User u = r.user();
            for (JsonElement e : s.home.getAsJsonArray("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (Api.str(c, "id").equals(r.field("companyId"))) {
                    u.cooperatorName = Api.str(c, "name");
                    u.userFeature = 1;
                    return "企业绑定成功";
                }
            }
            throw new Api.Fail("无效的企业码");
        });
    }

    private static Store.User checkCodeAndGetUser(Store s, Req r) throws Api.Fail {
        String phone = r.field("phone");
        if (phone.isEmpty()) throw new Api.Fail("请输入手机号");
        String code = s.smsCodes.get(phone);
        if (code == null || !code.equals(r.field("vcode"))) throw new Api.Fail("验证码错误");
        Store.User u = s.userByPhone(phone);
        return u != null ? u : s.newUser(phone);
    }

    private static Map<String, Object> loginInfo(Store s, Store.User u) {
        return Api.obj("sessionId", s.login(u), "id", u.id, "isBindPhone", 1, "openid", u.openid);
    }

    /** The MineModel of /api/user/inUserCenter. */
    static Map<String, Object> mineModel(Store s, Req r, Store.User u) {
        int itemCount = 0;
        for (Store.Item it : u.items) if (!it.done && !it.bin) itemCount++;
        return Api.obj(
                "id", u.id,
                "headImgUrl", r.url(u.headImg),
                "nickname", u.nickname,
                "phone", u.phone,
                "status", u.status,
                "expireData", u.status == 2 ? u.expireData : "",
                "dayCount", s.dayCount(u),
                "cooperatorName", u.cooperatorName,
                "userFeature", u.userFeature,
                "promoteStatus", 0,
                "ishas", 1,
                "hasUnit", !u.cooperatorName.isEmpty(),
                "collectCount", u.collects.size(),
                "itemCount", itemCount,
                "assCount", u.finished.size(),
                "sysMesCount", u.unreadSys);
    }

    private static String greeting(Store s) {
        int hour = LocalTime.now().getHour();
        for (JsonElement e : s.home.getAsJsonArray("greetings")) {
            if (hour < Api.num(e.getAsJsonObject(), "before")) return Api.str(e.getAsJsonObject(), "time");
        }
        return "你好";
    }

    private static String homeImage(Store s) {
        JsonArray imgs = s.home.getAsJsonArray("homeImages");
        return imgs.get(LocalDate.now().getDayOfYear() % imgs.size()).getAsString();
    }
}
