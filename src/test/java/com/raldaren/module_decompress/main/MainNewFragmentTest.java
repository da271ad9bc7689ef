/*
 * Opens the main screen's decompress tab and checks it, after granting storage and camera
 * permissions and storing a two-line welcome text. It checks the welcome text, the background
 * image and the bubble, then taps each of four buttons and checks which activity class each tap
 * starts.
 */
package com.raldaren.module_decompress.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.util.HomeUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainNewFragmentTest {

    /**
     * Clicks the button and returns the class name of the activity that click started, as given by
     * Screens.nextStarted with a 5000 limit. Each call takes the next started intent, so the calls
     * must run in tap order.
     */
    private static String opens(MainActivity main, View button) {
        button.performClick();
        Intent next = Screens.nextStarted(main, 5000);
        return next.getComponent().getClassName();
    }

    @Test
    public void theTabShowsTheWelcomeAndItsButtonsOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeUtil.setWelcomeSpeech("深呼吸\n慢一点");
        MainActivity main = openMain();
        Activity host = main;

        assertEquals("深呼吸\n慢一点", ((TextView) host.findViewById(R.id.tv_main)).getText().toString());
        ImageView background = host.findViewById(R.id.img_bg);
        // The background drawable may arrive after the activity opens, so the test waits for it,
        // with a 10000 limit, before checking the bubble.
        Screens.waitFor(() -> background.getDrawable() != null, 10000);
        assertTrue(host.findViewById(R.id.bubble_paopao).isShown());

        assertEquals("com.raldaren.module_login.share.ShareActivity", opens(main, host.findViewById(R.id.img_share)));
        assertEquals("com.raldaren.module_decompress.bubble.BubbleMainActivity", opens(main, host.findViewById(R.id.img_paopao)));
        assertEquals("com.raldaren.module_audio.listplay.AudioListActivity", opens(main, host.findViewById(R.id.img_music)));
        assertEquals("com.raldaren.module_common.zxinglib.ScanCodeActivity", opens(main, host.findViewById(R.id.img_scan)));
    }
}
