// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All server state, in memory, seeded from the JSON files under stubs/server/data. Callers hold
 * the Store's monitor while they read or change it.
 */
final class Store {
    final JsonObject home;
    final JsonObject assess;
    final JsonObject orders;

    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files' bytes, by the /upload/ path they are served at. */
    final Map<String, byte[]> files = new HashMap<>();
    /** WeChat profiles that logged in before a phone was bound, by openid. */
    final Map<String, Map<String, String>> pendingWx = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;
    private long nextItemId = 100;
    private long nextLabelId = 1;

    static final class User {
        String id;
        String phone;
        String nickname;
        String headImg;
        int status = 1;
        String expireData = "";
        LocalDate registered = LocalDate.now();
        String sessionId;
        String openid = "";
        String cooperatorName = "";
        int userFeature;
        int unreadSys;
        /** Assessments started (later parts: the test flow) and completed. */
        final Set<String> started = new LinkedHashSet<>();
        final Set<String> finished = new LinkedHashSet<>();
        final Set<String> wants = new LinkedHashSet<>();
        final Set<String> collects = new LinkedHashSet<>();
        final List<Item> items = new ArrayList<>();
        final List<Label> labels = new ArrayList<>();
    }

    static final class Label {
        String id;
        String name;
    }

    static final class Item {
        long id;
        String title;
        String label = "";
        String repeatMode = "1";
        /** Epoch ms of the reminder (for a repeating item: its first occurrence); 0 = none. */
        long warmTime;
        List<String> remarks = new ArrayList<>();
        boolean done;
        boolean bin;
        long doneAt;
        long binAt;
        /** A repeating item's day removed with "仅删除当日". */
        LocalDate skipped;
    }

    Store(File dataDir) throws IOException {
        home = load(new File(dataDir, "home.json"));
        assess = load(new File(dataDir, "assessments.json"));
        orders = load(new File(dataDir, "orders.json"));
        for (JsonElement e : home.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            nextUserId = Math.max(nextUserId, o.get("id").getAsLong());
            User u = newUser(o.get("id").getAsString(), Api.str(o, "phone"));
            u.nickname = Api.str(o, "nickname");
            u.status = Api.num(o, "status") == 2 ? 2 : 1;
            u.expireData = Api.str(o, "expireData");
            u.registered = LocalDate.now().minusDays(Api.num(o, "daysAgo"));
            if (o.has("finished")) for (JsonElement f : o.getAsJsonArray("finished")) u.finished.add(f.getAsString());
        }
    }

    private static JsonObject load(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- users ----

    User userByPhone(String phone) {
        for (User u : usersById.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : usersById.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    /** A new user with the seeded to-dos and labels. */
    User newUser(String phone) {
        return newUser(String.valueOf(++nextUserId), phone);
    }

    private User newUser(String id, String phone) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.nickname = phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "新用户";
        u.headImg = Api.str(home, "defaultHeadImg");
        u.unreadSys = Api.num(home, "sysMessages");
        for (JsonElement e : orders.getAsJsonArray("labels")) addLabel(u, e.getAsString());
        LocalDate today = LocalDate.now();
        for (JsonElement e : orders.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            Item it = new Item();
            it.id = nextItemId++;
            it.title = Api.str(o, "title");
            it.label = Api.str(o, "label");
            it.repeatMode = o.has("repeatMode") ? Api.str(o, "repeatMode") : "1";
            String time = Api.str(o, "time");
            if (!time.isEmpty()) it.warmTime = millis(today.plusDays(Api.num(o, "day")).atTime(LocalTime.parse(time)));
            for (JsonElement r : o.getAsJsonArray("remarks")) it.remarks.add(r.getAsString());
            it.done = o.has("done") && o.get("done").getAsBoolean();
            it.bin = o.has("bin") && o.get("bin").getAsBoolean();
            it.doneAt = it.done ? System.currentTimeMillis() - 1000 * it.id : 0;
            it.binAt = it.bin ? System.currentTimeMillis() - 1000 * it.id : 0;
            u.items.add(it);
        }
        usersById.put(id, u);
        return u;
    }

    /** Starts a new session for the user, ending the previous one. */
    String login(User u) {
        u.sessionId = hex(16);
        return u.sessionId;
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    int dayCount(User u) {
        return (int) ChronoUnit.DAYS.between(u.registered, LocalDate.now()) + 1;
    }

    // ---- assessments ----

    String publishedId() {
        return Api.str(assess, "published");
    }

    /** The seeded test with this id, or null. */
    JsonObject test(String id) {
        for (JsonElement e : assess.getAsJsonArray("tests")) {
            if (Api.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonArray tests() {
        return assess.getAsJsonArray("tests");
    }

    /** Marks an assessment completed for the user (this also clears the ast flag for the published one). */
    void completeAssessment(User u, String assessmentId) {
        u.finished.add(assessmentId);
    }

    // ---- to-dos ----

    Label addLabel(User u, String name) {
        Label l = new Label();
        l.id = String.valueOf(nextLabelId++);
        l.name = name;
        u.labels.add(l);
        return l;
    }

    Label label(User u, String idOrName) {
        for (Label l : u.labels) if (l.id.equals(idOrName) || l.name.equals(idOrName)) return l;
        return null;
    }

    /** Files a new item that the filler completes; an item the filler refuses is not kept. */
    Item newItem(User u, ItemFiller filler) throws Api.Fail {
        Item it = new Item();
        it.id = nextItemId++;
        u.items.add(it);
        try {
            filler.fill(it);
        } catch (Api.Fail f) {
            u.items.remove(it);
            throw f;
        }
        return it;
    }

    interface ItemFiller {
        void fill(Item it) throws Api.Fail;
    }

    Item item(User u, String id) {
        for (Item it : u.items) if (String.valueOf(it.id).equals(id.trim())) return it;
        return null;
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
