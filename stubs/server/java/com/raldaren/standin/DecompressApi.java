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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The decompress module's own calls (heart-rate figures, daily phrases, colour-blindness test)
 * and focus training (result upload, rank list), seeded from data/decompress.json. Heart-rate
 * figures are kept per user; focus results of all users make up the rank list.
 */
final class DecompressApi {
    private final JsonObject seed;
    /** The last saved heart-rate figures per user id: avg, min, max. */
    private final Map<String, int[]> heart = new HashMap<>();
    /** Uploaded focus results: {accuracy, duration}. */
    private final List<int[]> drills = new ArrayList<>();

    private DecompressApi(JsonObject seed) {
        this.seed = seed;
    }

    static void register(Map<String, StandInServer.Handler> routes, Store s) {
        DecompressApi d;
        try {
            File f = new File(StandInServer.findDir(), "data/decompress.json");
            d = new DecompressApi(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        // heart rate: the last measurement's figures (zeros before the first one)
        routes.put("/api/HRD/getData", r -> {
            int[] h = d.heart.getOrDefault(r.user().id, new int[3]);
            return Api.obj("avg", h[0], "min", h[1], "max", h[2]);
        });
        routes.put("/api/HRD/saveData", r -> {
            Store.User u = r.user();
            int[] h = new int[3];
            try {
                h[0] = Integer.parseInt(r.field("avg"));
                h[1] = Integer.parseInt(r.field("min"));
                h[2] = Integer.parseInt(r.field("max"));
            } catch (NumberFormatException e) {
                throw new Api.Fail("心率数据有误");
            }
            if (h[0] <= 0) throw new Api.Fail("心率数据有误");
            d.heart.put(u.id, h);
            return "保存成功";
        });

        // daily phrases: yesterday's, today's and tomorrow's, one phrase a day in turn
        routes.put("/api/heartSpeech/get/content", r -> {
            JsonArray all = d.seed.getAsJsonArray("phrases");
            long today = LocalDate.now().toEpochDay();
            List<Object> out = new ArrayList<>();
            for (long day = today - 1; day <= today + 1; day++) {
                JsonObject p = all.get((int) Math.floorMod(day, (long) all.size())).getAsJsonObject();
                out.add(Api.obj("author", Api.str(p, "author"), "saying", Api.str(p, "saying"), "img", Api.str(p, "img")));
            }
            return out;
        });

        // colour-blindness test: the plates with three candidate numbers each; the score is the
        // share of plates answered wrongly (100 = "can't see")
        routes.put("/api/colourBlind/get/imgList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : d.seed.getAsJsonArray("plates")) {
                JsonObject p = e.getAsJsonObject();
                List<Integer> numbers = new ArrayList<>();
                for (JsonElement n : p.getAsJsonArray("numbers")) numbers.add(n.getAsInt());
                out.add(Api.obj("id", Api.num(p, "id"), "img", Api.str(p, "img"), "numbers", numbers));
            }
            return out;
        });
        routes.put("/api/colourBlind/get/testResult", r -> {
            JsonArray answers;
            try {
                answers = JsonParser.parseString(r.field("results")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Api.Fail("答案格式有误");
            }
            if (answers.size() == 0) throw new Api.Fail("请先完成检测");
            int wrong = 0;
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject plate = d.plate(Api.num(a, "id"));
                if (plate == null) throw new Api.Fail("检测图片不存在");
                if (Api.num(a, "answer") != Api.num(plate, "answer")) wrong++;
            }
            int score = wrong * 100 / answers.size();
            String result;
            if (score == 0) {
                result = "您的色觉正常，能够准确分辨各种颜色。";
            } else if (score <= 20) {
                result = "您的色觉基本正常，个别图片辨认有误，可在光线充足时再测一次。";
            } else {
                result = "您可能存在色弱或色盲的情况，建议到医院眼科做进一步检查。";
            }
            return Api.obj("score", String.valueOf(score), "result", result);
        });

        // focus training: uploaded results (accuracy in %, duration in s) and the best ten
        routes.put("/api/drill/resultUpload", r -> {
            r.user();
            int accuracy, duration;
            try {
                accuracy = Integer.parseInt(r.field("accuracy"));
                duration = Integer.parseInt(r.field("duration"));
            } catch (NumberFormatException e) {
                throw new Api.Fail("成绩有误");
            }
            if (accuracy < 0 || accuracy > 100 || duration <= 0) throw new Api.Fail("成绩有误");
            d.drills.add(new int[]{accuracy, duration});
            return "上传成功";
        });
        routes.put("/api/drill/rankList", r -> {
            List<int[]> sorted = new ArrayList<>(d.drills);
            sorted.sort((a, b) -> a[0] != b[0] ? b[0] - a[0] : b[1] - a[1]);
            List<Object> out = new ArrayList<>();
            for (int[] x : sorted.subList(0, Math.min(10, sorted.size()))) out.add(Api.obj("accuracy", x[0], "duration", x[1]));
            return out;
        });
    }

    private JsonObject plate(int id) {
        for (JsonElement e : seed.getAsJsonArray("plates")) {
            if (Api.num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }
}
