/*
 * Drives the audio search flow end to end under Robolectric. From the audio list's header button
 * it opens the search screen and checks the recommendation list. It then runs a one-character
 * keyword search and taps the single hit. Last, it checks that the player screen is started for
 * that track and that playback of it begins.
 */
package com.raldaren.module_audio.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.Tracks;
import com.raldaren.module_audio.listplay.AudioListActivity;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void recommendationsThenAKeywordSearchWhoseResultPlays() throws Exception {
        Screens.login("13700001006");
        Tracks.playable();
        AudioListActivity library = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        library.findViewById(R.id.qmui_right_img).performClick();
        // The intent started by the list screen's header button is handed to Screens.open, and its
        // result is used as the SearchActivity under test.
        SearchActivity search = Screens.open(Screens.nextStarted(library, 5000));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getChildCount() == 3, 10000);
        // Text item 0 of the content view is skipped. Items 1 to 4 must be the header followed by
        // the three recommended titles, in that order.
        assertEquals(Arrays.asList("推荐", "清晨森林", "呼吸冥想", "深度睡眠"), Screens.texts(search.findViewById(android.R.id.content)).subList(1, 5));

        EditText box = search.mEditText;
        box.setText("溪");
        search.findViewById(R.id.qmui_right_img).performClick();
        // The right header image on the search screen submits the keyword. The wait ends only when
        // the list has shrunk to exactly one row whose name matches.
        Screens.waitFor(() -> list.getChildCount() == 1 && "山间溪流".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()), 10000);

        list.getChildAt(0).performClick();
        Intent player = Screens.nextStarted(search, 10000);
        assertEquals("com.raldaren.module_audio.play.AudioPlayActivity", player.getComponent().getClassName());
        // Tapping the hit must start the play screen with musicId 103, and the music manager must
        // then report that same id as playing.
        assertEquals("103", player.getStringExtra("musicId"));
        Screens.waitFor(() -> MusicManager.getInstance().isPlaying(), 5000);
        assertEquals("103", MusicManager.getInstance().getNowPlayingSongId());
    }
}
