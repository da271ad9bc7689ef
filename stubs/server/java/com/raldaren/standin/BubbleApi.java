// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The bubble page (/api/article/bubble/list, themeList, getThemeData, get/articleInfo) and the
 * article bubble dialog it opens (get/article, show, praise, collect, comments), seeded from
 * data/bubble.json. Likes and comments are shared by everybody; a collected article is kept in
 * the user's collects as "article:" + its id.
 */
final class BubbleApi {
    static final String COLLECT_PREFIX = "article:";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final JsonObject seed;
    private final Map<String, Article> articles = new LinkedHashMap<>();
    /** The next article of a type per listener ("who|typeId"), so each bubble brings another one. */
    private final Map<String, Integer> nextOfType = new HashMap<>();
    /** The skin last loaded per listener, reported as "used" in the skin list. */
    private final Map<String, String> usedTheme = new HashMap<>();
    private long nextCommentId = 1;

    private static final class Article {
        JsonObject seed;
        int likeNum;
        final Set<String> likers = new LinkedHashSet<>();
        /** Newest first. */
        final List<Comment> comments = new ArrayList<>();
    }

    private static final class Comment {
        String id;
        String nickname;
        String headImg;
        String content;
        String createTime;
        int likeNum;
        final Set<String> likers = new LinkedHashSet<>();
    }

    private BubbleApi(JsonObject seed, String defaultHead) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.seed = o;
            a.likeNum = Api.num(o, "likeNum");
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                Comment m = new Comment();
                m.id = String.valueOf(nextCommentId++);
                m.nickname = Api.str(co, "nickname");
                m.headImg = defaultHead;
                m.content = Api.str(co, "content");
                m.createTime = Api.str(co, "createTime");
                m.likeNum = Api.num(co, "likeNum");
                a.comments.add(m);
            }
            articles.put(Api.str(o, "id"), a);
        }
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        BubbleApi b;
        try {
            File f = new File(StandInServer.findDir(), "data/bubble.json");
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            b = new BubbleApi(seed, Api.str(s.home, "defaultHeadImg"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        // bubble types of the default style, each with its articles' ids (img is a path)
        routes.put("/api/article/bubble/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                List<Object> list = new ArrayList<>();
                for (Article a : b.ofType(Api.str(t, "id"))) list.add(Api.obj("productId", Api.str(a.seed, "id")));
                out.add(Api.obj("id", Api.num(t, "id"), "name", Api.str(t, "name"), "img", Api.str(t, "img"), "list", list));
            }
            return out;
        });
        // the next article of a type as a bubble; productId null when the type has none
        routes.put("/api/article/get/articleInfo", r -> {
            Article a = b.next(who(r), r.field("typeId"));
            return Api.obj("productId", a == null ? null : Api.str(a.seed, "id"));
        });

        // skins
        routes.put("/api/article/themeList", r -> {
            String used = b.usedTheme.get(who(r));
            List<Object> out = new ArrayList<>();
            for (JsonElement e : b.seed.getAsJsonArray("themes")) {
                JsonObject t = e.getAsJsonObject();
                out.add(Api.obj("id", Api.str(t, "id"), "name", Api.str(t, "name"), "cover", Api.str(t, "cover"),
                        "used", Api.str(t, "id").equals(used)));
            }
            return out;
        });
        routes.put("/api/article/getThemeData", r -> {
            JsonObject t = b.theme(r.field("themeId"));
            if (t == null) throw new Api.Fail("该皮肤不存在");
            b.usedTheme.put(who(r), Api.str(t, "id"));
            List<Object> types = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("typeImgList")) {
                JsonObject o = e.getAsJsonObject();
                types.add(Api.obj("id", Api.str(o, "id"), "typeIconOff", Api.str(o, "typeIconOff"), "typeIconOn", Api.str(o, "typeIconOn")));
            }
            Map<String, Object> m = Api.obj("id", Api.num(t, "id"));
            for (String k : new String[]{"cover", "bgimg", "bubbleImg", "closeImg", "readIcon", "readIcon2", "returnImg", "skinImg", "color"}) {
                m.put(k, Api.str(t, k));
            }
            m.put("typeImgList", types);
            return m;
        });

        // the article dialog: by type (a tapped bubble) or by id (a collected or listed bubble)
        routes.put("/api/article/get/article", r -> {
            Store.User u = r.userOrNull();
            Article a = b.next(who(r), r.field("typeId"));
            if (a == null) throw new Api.Fail("这个泡泡里还没有文章，换一个试试吧");
            return b.bean(r, u, a);
        });
        routes.put("/api/article/show", r -> {
            Store.User u = r.userOrNull();
            return b.bean(r, u, b.article(r.field("productId")));
        });
        routes.put("/api/article/likenum/set", r -> {
            Store.User u = r.user();
            Article a = b.article(r.field("articleId"));
            boolean liked = !a.likers.remove(u.id);
            if (liked) a.likers.add(u.id);
            a.likeNum = Math.max(0, a.likeNum + (liked ? 1 : -1));
            return Api.obj("likeNum", a.likeNum, "status", liked ? 1 : 0);
        });
        routes.put("/api/article/collect", r -> {
            Store.User u = r.user();
            Article a = b.article(r.field("articleId"));
            String key = COLLECT_PREFIX + Api.str(a.seed, "id");
            if (u.collects.remove(key)) return "取消收藏成功";
            u.collects.add(key);
            return "收藏成功";
        });
        routes.put("/api/article/comment/set", r -> {
            Store.User u = r.user();
            Article a = b.article(r.field("articleId"));
            String content = r.field("content");
            if (content.isEmpty()) throw new Api.Fail("请输入评论内容");
            if (content.length() > 300) throw new Api.Fail("评论最多300字");
            Comment c = new Comment();
            c.id = String.valueOf(b.nextCommentId++);
            c.nickname = u.nickname;
            c.headImg = u.headImg;
            c.content = content;
            c.createTime = LocalDateTime.now().format(TIME);
            a.comments.add(0, c);
            return a.comments.size();
        });
        routes.put("/api/article/comment/get", r -> {
            Store.User u = r.userOrNull();
            return b.comments(r, u, b.article(r.field("articleId")));
        });
        routes.put("/api/article/comment/likeNum/set", r -> {
            Store.User u = r.user();
            Comment c = b.comment(r.field("commentId"));
            boolean liked = !c.likers.remove(u.id);
            if (liked) c.likers.add(u.id);
            c.likeNum = Math.max(0, c.likeNum + (liked ? 1 : -1));
            return Api.obj("likeNum", c.likeNum, "status", liked ? 1 : 0);
        });
    }

    /** The listener: the user id, "" when logged out. */
    private static String who(Req r) throws Api.Fail {
        Store.User u = r.userOrNull();
        return u == null ? "" : u.id;
    }

    private List<Article> ofType(String typeId) {
        List<Article> out = new ArrayList<>();
        for (Article a : articles.values()) {
            if (Api.str(a.seed, "type").equals(typeId.trim())) out.add(a);
        }
        return out;
    }

    /** The type's articles in turn, per listener; null when the type has none. */
    private Article next(String who, String typeId) {
        List<Article> list = ofType(typeId);
        if (list.isEmpty()) return null;
        String key = who + "|" + typeId.trim();
        int i = nextOfType.getOrDefault(key, 0) % list.size();
        nextOfType.put(key, i + 1);
        return list.get(i);
    }

    private Article article(String id) throws Api.Fail {
        Article a = articles.get(id.trim());
        if (a == null) throw new Api.Fail("文章不存在");
        return a;
    }

    private Comment comment(String id) throws Api.Fail {
        for (Article a : articles.values()) {
            for (Comment c : a.comments) if (c.id.equals(id.trim())) return c;
        }
        throw new Api.Fail("评论不存在");
    }

    private JsonObject theme(String id) {
        for (JsonElement e : seed.getAsJsonArray("themes")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The ArticleBean: isCollect 1/2, status 1 when this user praised it. Image URLs are absolute. */
    private Map<String, Object> bean(Req r, Store.User u, Article a) {
        JsonObject o = a.seed;
        String id = Api.str(o, "id");
        Map<String, Object> model = Api.obj("productId", id, "name", Api.str(o, "name"), "author", Api.str(o, "author"),
                "createTime", Api.str(o, "createTime"), "content", Api.str(o, "content"), "img", r.url(Api.str(o, "img")));
        boolean collected = u != null && u.collects.contains(COLLECT_PREFIX + id);
        boolean liked = u != null && a.likers.contains(u.id);
        return Api.obj("yhxlArticleModel", model, "isCollect", collected ? 1 : 2, "lists", comments(r, u, a),
                "commentNum", a.comments.size(), "likeNum", a.likeNum, "status", liked ? 1 : 0);
    }

    private List<Object> comments(Req r, Store.User u, Article a) {
        List<Object> out = new ArrayList<>();
        for (Comment c : a.comments) {
            out.add(Api.obj("id", c.id, "nickname", c.nickname, "headImg", r.url(c.headImg), "content", c.content,
                    "createTime", c.createTime, "likeNum", c.likeNum, "status", u != null && c.likers.contains(u.id) ? 1 : 0));
        }
        return out;
    }
}
