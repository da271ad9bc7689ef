/*
 * Drives the single-track player, reading state from the MusicManager singleton and moving time
 * with Robolectric's main looper clock. openFromLibrary registers the server's tracks with the
 * shadow media player, taps a library row, opens the started player and waits until playback runs.
 * The tests then idle the looper to reach a track's end or a timer deadline. They cover repeat
 * modes, member-only refusal, pause and resume with progress text, the more list's play and
 * collect actions, the sleep timer's options, and a player closed before its delayed check fires.
 */
package com.raldaren.module_audio.play;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.Tracks;
import com.raldaren.module_audio.clockdialog.DialogClock;
import com.raldaren.module_audio.listdialog.ListDialog;
import com.raldaren.module_audio.listplay.AudioListActivity;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {

    /** Taps a row of the music library's first category and opens the player it starts. */
    static AudioPlayActivity openFromLibrary(int row) throws Exception {
        // ShadowMediaPlayer cannot prepare a URL without registered media info, so this must come
        // before any track loads.
        Tracks.playable();
        AudioPlayActivity play = Screens.open(Tracks.startedFromLibrary(row));
        Screens.waitFor(() -> MusicManager.getInstance().isPlaying(), 5000);
        return play;
    }

    private static RecyclerView clockOptions(AudioPlayActivity play) {
        play.findViewById(R.id.lin_clock).performClick();
        // Each call clicks lin_clock again, so the clock dialog reopens and the current check
        // marks are read fresh.
        return Tracks.shown(play, DialogClock.class).getView().findViewById(R.id.mRecyclerView);
    }

    private static void minutes(long n) {
        // idleFor advances the looper clock and runs every delayed task that falls due, including
        // timer ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(n));
    }

    /**
     * Lets the playing track run just past its end (less than a load takes, so a next song has not
     * started yet) and gives the song now playing, from its start.
     */
    private static String justAfterItsEnd() {
        MusicManager music = MusicManager.getInstance();
        // Worked example: with a duration of 2000 and a position of 800, it idles 1250 ms, landing
        // 50 ms past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(music.getDuration() - music.getPlayingPosition() + 50));
        assertTrue(music.isPlaying());
        // A position of at most 50 means the returned id belongs to the track that started at the
        // end, not to the one that just finished.
        assertTrue(music.getPlayingPosition() <= 50);
        return music.getNowPlayingSongId();
    }

    @Test
    public void atATracksEndSingleRepeatPlaysItAgainAndListRepeatPlaysTheNext() throws Exception {
        Screens.login("13700001007");
        AudioPlayActivity play = openFromLibrary(0); // 清晨森林, then 山间溪流: its kind's member-only 夏夜虫鸣 is left out
        Screens.waitFor(() -> MusicManager.getInstance().getDuration() > 0, 5000);
        // The first end replays 101, so the player starts in single repeat.
        assertEquals("101", justAfterItsEnd());

        play.findViewById(R.id.iv_repeat).performClick();
        assertEquals("列表循环", ShadowToast.getTextOfLatestToast());
        // The first click switches to list repeat, and the next end moves on to 103.
        assertEquals("103", justAfterItsEnd());

        play.findViewById(R.id.iv_repeat).performClick();
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
        // A second click goes back to single repeat, which MusicManager reports as mode 1.
        assertEquals(1, MusicManager.getInstance().getRepeatMode());
    }

    @Test
    public void aMemberOnlyTrackIsRefusedToANonMemberAndPlaysForAMemberInDate() throws Exception {
        Screens.login("13700001008");
        Tracks.playable();
        AudioListActivity library = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        Tracks.row(Tracks.list(library), 3).performClick(); // 深度睡眠
        // The refusal toast follows a server reply, so the toast text is polled rather than read
        // once.
        Screens.waitFor(() -> "该音乐为会员专享，开通会员后即可收听".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(MusicManager.getInstance().isPlaying());
        // No started activity means the member-only row never opened a player.
        assertNull(shadowOf(library).getNextStartedActivity());

        // The same row, after logging in as a member in date, must open the player and play 106.
        Screens.login("13800000000");
        openFromLibrary(3);
        assertEquals("106", MusicManager.getInstance().getNowPlayingSongId());
    }

    @Test
    public void aTrackFromTheLibraryPlaysPausesAndShowsItsProgress() throws Exception {
        Screens.login("13700001001");
        AudioPlayActivity play = openFromLibrary(0);
        TextView progress = play.findViewById(R.id.tv_progress);
        // The text reads position/length as mm:ss, so one second into a 2000 ms track shows
        // "00:01/00:02".
        Screens.waitFor(() -> progress.getText().toString().equals("00:01/00:02"), 5000);
        assertEquals("清晨森林", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());

        play.findViewById(R.id.img_play).performClick();
        // Pause must take effect at once, while resuming is polled because playback restarts
        // asynchronously.
        assertFalse(MusicManager.getInstance().isPlaying());
        Screens.waitFor(() -> true, 0);
        play.findViewById(R.id.img_play).performClick();
        Screens.waitFor(() -> MusicManager.getInstance().isPlaying(), 5000);
        assertEquals("101", MusicManager.getInstance().getNowPlayingSongId());
    }

    @Test
    public void theMoreListPlaysAnotherTrackAndCollectsOne() throws Exception {
        Screens.login("13700001003");
        AudioPlayActivity play = openFromLibrary(0);
        play.findViewById(R.id.img_more).performClick();
        View dialog = Tracks.shown(play, ListDialog.class).getView();
        Screens.waitFor(() -> dialog.findViewById(R.id.mRecyclerView) != null, 10000);
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);

        // Row 0 is collected without being played, and row 1 is the one that starts.
        Tracks.row(list, 0).findViewById(R.id.img_collect).performClick();
        Tracks.row(list, 1).performClick();
        TextView title = play.findViewById(R.id.tv_title);
        Screens.waitFor(() -> title.getText().toString().equals("呼吸冥想"), 5000);
        assertTrue(MusicManager.getInstance().isPlaying());
        assertEquals("104", MusicManager.getInstance().getNowPlayingSongId());

        Map<String, Object> form = new HashMap<>();
        form.put("page", 1);
        form.put("rows", 10);
        form.put("typeId", "1");
        form.put("userId", UserInfoUtil.getUserId());
        form.put("tag", "2");
        // Fetches page 1 of category "1" for this user; its first entry, 101, must now be marked
        // collected.
        AudioListModel first = KRetrofitFactory.createService(AudioServerApi.class)
                .getAudioList(ServerUrl.getUrl(AudioMethodPath.getAudioList), form).blockingFirst().getData().get(0);
        assertEquals("101", first.getMusicId());
        assertEquals(1, first.getIsCollect());
    }

    @Test
    public void theSleepTimerStopsPlaybackAtItsEndAndOffUnchecksTheOption() throws Exception {
        Screens.login("13700001004");
        AudioPlayActivity play = openFromLibrary(0);
        CommBaseApplication app = CommBaseApplication.getInstance();

        // Option 1 sets clock type 1, a 15-minute timer.
        Tracks.row(clockOptions(play), 1).performClick(); // 15分钟
        assertEquals(1, app.getClockType());
        // At 14 minutes playback and the countdown label remain, and one more minute stops
        // playback, hides the label and resets the clock type to 0.
        minutes(14);
        assertTrue(MusicManager.getInstance().isPlaying());
        assertEquals(View.VISIBLE, play.findViewById(R.id.tv_clock).getVisibility());
        minutes(1);
        Screens.waitFor(() -> !MusicManager.getInstance().isPlaying(), 3000);
        assertEquals(View.GONE, play.findViewById(R.id.tv_clock).getVisibility());
        assertEquals(0, app.getClockType());

        play.findViewById(R.id.img_play).performClick();
        Screens.waitFor(() -> MusicManager.getInstance().isPlaying(), 5000);
        Tracks.row(clockOptions(play), 4).performClick(); // 当前声音播放完
        // Stopping at the current sound's end may need nearly a full track, so the wait allows
        // three track lengths, 6000 ms.
        Screens.waitFor(() -> !MusicManager.getInstance().isPlaying(), Tracks.LENGTH_MS * 3);

        // Choosing 60 minutes and then off must leave only row 0 checked and no timer task.
        Tracks.row(clockOptions(play), 3).performClick(); // 60分钟
        Tracks.row(clockOptions(play), 0).performClick(); // 不开启
        RecyclerView options = clockOptions(play);
        assertEquals(View.VISIBLE, Tracks.row(options, 0).findViewById(R.id.img_check).getVisibility());
        assertEquals(View.GONE, Tracks.row(options, 3).findViewById(R.id.img_check).getVisibility());
        assertFalse(app.hasTimerTask());
    }

    @Test
    public void leavingThePlayerAtOnceDoesNotCrashWhenItsDelayedCheckComes() throws Exception {
        Screens.login("13700001009");
        Tracks.playable();
        // A controller is kept so the player's lifecycle can be driven by hand after the close
        // click.
        ActivityController<AudioPlayActivity> player = Robolectric.buildActivity(AudioPlayActivity.class, Tracks.startedFromLibrary(0)).setup();
        player.get().findViewById(R.id.qmui_left_close).performClick(); // back, well within the 500 ms
        assertTrue(player.get().isFinishing());
        // finish() alone does not run the lifecycle under Robolectric, so the player is taken
        // through pause, stop and destroy before the delayed check.
        player.pause().stop().destroy();
        // the 500 ms check comes after the screen is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
