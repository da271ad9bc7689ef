/*
 * Drives the mixer screen, which plays several sounds at once, each on its own player from
 * MusicManager. playing() lists the ids whose player has playWhenReady set, so its size counts the
 * sounds asked to play. The first test opens the group from library row 1 and expects two sounds.
 * It swaps sounds in the picker, toggles one slot, sets one volume, pauses all, then collects and
 * confirms the group is collected through the API. The second test recreates the activity while
 * the picker is shown and expects it to be gone.
 */
package com.raldaren.module_audio.play;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.Tracks;
import com.raldaren.module_audio.play.diaolg.MusicDialog;
import com.raldaren.module_audio.play.diaolg.SongDialog;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiplePlayerActivityTest {

    private static List<String> playing() {
        List<String> ids = new ArrayList<>();
        for (SongInfo s : MusicManager.getInstance().getSongList()) {
            // Goes through the manager's song list in order and checks each sound's own player.
            if (MusicManager.getInstance().getExoPlayerForId(s.getSongId()).getPlayWhenReady()) ids.add(s.getSongId());
        }
        return ids;
    }

    @Test
    public void aGroupPlaysItsSoundsEachWithItsOwnStateAndVolumeAndIsCollected() throws Exception {
        Screens.login("13700001005");
        Tracks.playable();
        MultiplePlayerActivity mixer = Screens.open(Tracks.startedFromLibrary(1)); // 雨夜篝火: 雨声 + 篝火
        TextView title = mixer.findViewById(R.id.tv_title);
        Screens.waitFor(() -> playing().size() == 2, 10000);
        assertTrue(title.getText().toString().contains("雨声") && title.getText().toString().contains("篝火"));

        mixer.findViewById(R.id.img_more).performClick();
        RecyclerView sounds = Tracks.shown(mixer, MusicDialog.class).getView().findViewById(R.id.recy_bottom);
        Tracks.row(sounds, 3).performClick(); // 鸟鸣 joins
        Tracks.row(sounds, 0).performClick(); // 雨声 leaves
        // Polls for the swapped set: two sounds, with 204 in and 201 out.
        Screens.waitFor(() -> playing().size() == 2 && playing().contains("204") && !playing().contains("201"), 5000);

        // Whichever of the two slot buttons is visible is used. Its click must pause only that
        // sound (2 to 1) and a second click resumes it (1 to 2).
        View slot = mixer.findViewById(R.id.img_play1).getVisibility() == View.VISIBLE ? mixer.findViewById(R.id.img_play1) : mixer.findViewById(R.id.img_play2);
        slot.performClick();
        assertEquals(1, playing().size());
        Screens.waitFor(() -> true, 0);
        slot.performClick();
        assertEquals(2, playing().size());

        Screens.waitFor(() -> true, 0);
        mixer.findViewById(R.id.iv_sound).performClick();
        RecyclerView volumes = Tracks.shown(mixer, SongDialog.class).getView().findViewById(R.id.recy_view);
        ((SeekBar) Tracks.row(volumes, 0).findViewById(R.id.seek_song)).setProgress(40);
        String first = MusicManager.getInstance().getSongList().get(0).getSongId();
        assertEquals(0.4f, MusicManager.getInstance().getExoPlayerForId(first).getVolume(), 0.001f);

        Screens.waitFor(() -> true, 0);
        // The main play button pauses every sound at once.
        mixer.findViewById(R.id.img_play).performClick();
        assertTrue(playing().isEmpty());
        View collect = mixer.findViewById(R.id.qmui_right_img);
        assertEquals(View.VISIBLE, collect.getVisibility());
        collect.performClick();
        Map<String, Object> form = new HashMap<>();
        form.put("musicIds", "204,203");
        // Polls the group-collect query for the current pair until the server reports "true".
        Screens.waitFor(() -> "true".equals(KRetrofitFactory.createService(AudioServerApi.class)
                .isGroupCollect(ServerUrl.getUrl(AudioMethodPath.groupMusic_iscollect), form).blockingFirst().getData()), 5000);
        // After the pause and the collect, the manager no longer reports multiple play.
        assertFalse(MusicManager.getInstance().isMutiplePlay());
    }

    @Test
    public void aPickerTheSystemRecreatesClosesRatherThanTakeTapsItCannotPass() throws Exception {
        Screens.login("13700001006");
        Tracks.playable();
        ActivityController<MultiplePlayerActivity> mixer = Robolectric.buildActivity(MultiplePlayerActivity.class, Tracks.startedFromLibrary(1)).setup();
        Screens.waitFor(() -> playing().size() == 2, 10000);
        mixer.get().findViewById(R.id.img_more).performClick();
        Tracks.shown(mixer.get(), MusicDialog.class);

        // Recreates the activity as a configuration change would, with the picker dialog still
        // showing.
        mixer.recreate();
        Screens.waitFor(() -> true, 0);
        // No MusicDialog may survive the recreation.
        assertTrue(mixer.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MusicDialog));
    }
}
