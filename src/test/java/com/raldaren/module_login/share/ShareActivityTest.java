/*
 * Opens the share screen from the main activity with storage granted, checks its six channels and
 * waits for the poster file it saves. It then taps the first channel and expects the screen to
 * close.
 */
package com.raldaren.module_login.share;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.raldaren.module_common.main.MainActivity;
import com.raldaren.yhxlapp.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void aChannelTapSharesTheSavedPosterAndCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        main.findViewById(R.id.img_share).performClick();
        ShareActivity share = Screens.open(Screens.nextStarted(main, 5000));
        RecyclerView channels = share.findViewById(R.id.recy_bottom);
        assertEquals(6, channels.getChildCount());

        // The poster path is set after the screen opens, so the test waits for it and checks the
        // file exists before sharing.
        Screens.waitFor(() -> share.filePath != null, 10000);
        assertTrue(new File(share.filePath).isFile());
        channels.getChildAt(0).performClick();
        Screens.waitFor(share::isFinishing, 5000);
    }
}
