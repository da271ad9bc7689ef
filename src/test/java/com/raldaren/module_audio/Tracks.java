package com.raldaren.module_audio;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.module_audio.listplay.AudioListActivity;
import com.raldaren.yhxlapp.Screens;
import com.raldaren.yhxlapp.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What the music tests share: the stand-in server's tracks made playable, and list taps. */
public final class Tracks {
    /** Length of the server's generated sounds. */
    public static final int LENGTH_MS = 2000;

    private Tracks() {
    }

    /** Gives Robolectric's media player every song and sound the stand-in server serves. */
    public static void playable() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/audio.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String base = "https://127.0.0.1:" + TestApp.server().port() + "/static/audio/";
        for (JsonElement e : seed.getAsJsonArray("music")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("tone")) {
                add(base + m.get("musicId").getAsString() + "-" + m.get("tone").getAsInt() + ".wav");
            }
        }
        for (JsonElement e : seed.getAsJsonArray("sounds")) {
            JsonObject s = e.getAsJsonObject();
            add(base + "sound-" + s.get("id").getAsString() + "-" + s.get("tone").getAsInt() + ".wav");
        }
    }

    private static void add(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(LENGTH_MS, 100));
    }

    /** The dialog of this type that the activity shows, once it is shown. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 10000);
        return type.cast(found[0]);
    }

    /** The music library's first list, once the server's categories have made its pages. */
    public static RecyclerView list(android.app.Activity library) {
        RecyclerView[] found = new RecyclerView[1];
        Screens.waitFor(() -> (found[0] = library.findViewById(R.id.recycler_view)) != null, 10000);
        return found[0];
    }

    /** Opens the music library, taps a row of its first list and gives the screen that it starts. */
    public static Intent startedFromLibrary(int row) {
        AudioListActivity library = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        row(list(library), row).performClick();
        return Screens.nextStarted(library, 10000);
    }

    /** The row of a list once it is shown. */
    public static View row(RecyclerView list, int position) {
        Screens.waitFor(() -> list.getChildCount() > position, 10000);
        return list.getChildAt(position);
    }
}
