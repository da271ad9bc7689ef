package com.raldaren.module_decompress.heart;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.raldaren.module_decompress.MineGrid;
import com.raldaren.module_decompress.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.raldaren.yhxlapp.Screens.text;
import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeartActivityTest {

    /** A frame of a lit fingertip (NV21, all pixels alike) whose redness follows the pulse. */
    private static byte[] fingertip(Camera.Size size, int luma) {
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) luma);
        for (int i = size.width * size.height; i + 1 < frame.length; i += 2) {
            frame[i] = (byte) 170; // V
            frame[i + 1] = (byte) 128; // U
        }
        return frame;
    }

    private static <T extends Fragment> T dialog(HeartActivity heart, Class<T> type) {
        Object[] found = new Object[1];
        Screens.waitFor(() -> {
            for (Fragment f : heart.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        }, 5000);
        return type.cast(found[0]);
    }

    @Test
    public void aMeasurementFromCameraFramesGivesBpmSavesItAndLeadsToTheStateAndResult() throws Exception {
        android.content.Intent open = heartWithCameraAndTorch();
        HeartActivity heart = Screens.open(open);
        Screens.waitFor(() -> "0".equals(text(heart, R.id.tv_avg_num)), 10000);
        dialog(heart, HeartFirstDialog.class).dismiss();

        surfaceComes(heart);
        Camera camera = heart.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        Camera.Size size = camera.getParameters().getPreviewSize();

        // a pulse of 72 beats a minute, 20 frames a second (the screen times the beats by the
        // real clock), until a two-second window has been measured
        long began = System.nanoTime();
        for (int i = 0; i < 100 && !heart.isMonitor; i++) {
            while (System.nanoTime() < began + i * 50_000_000L) Thread.sleep(2);
            int luma = (int) Math.round(150 + 10 * Math.sin(2 * Math.PI * 1.2 * i / 20.0));
            shadowOf(camera).invokePreviewCallback(fingertip(size, luma));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        int bpm = Integer.parseInt(text(heart, R.id.tv_heart_rate));
        assertTrue("bpm " + bpm, bpm >= 40 && bpm <= 110);
        assertTrue(heart.isMonitor);

        // the one-second ticks of the measurement, twenty of them with the finger on the camera
        for (int i = 0; i < 20; i++) heart.updateChangeUi();
        shadowOf(camera).invokePreviewCallback(fingertip(size, 150));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(heart.camera);
        assertEquals("检测结束，请退出当前界面", text(heart, R.id.tv_toast));

        HeartSelectDialog select = dialog(heart, HeartSelectDialog.class);
        RecyclerView states = select.getView().findViewById(R.id.recycle_view);
        Screens.waitFor(() -> states.getChildCount() == 4, 5000);
        states.getChildAt(1).performClick();
        Screens.waitFor(() -> true, 100);
        select.getView().findViewById(R.id.tv_commit).performClick();
        HeartResultDialog result = dialog(heart, HeartResultDialog.class);
        assertEquals("静息状态", text(result.getView(), R.id.tv_state));
        assertEquals(bpm + "", text(result.getView(), R.id.tv_heart_rate));

        // the next visit shows the saved figures
        HeartActivity again = Screens.open(open);
        Screens.waitFor(() -> (bpm + "").equals(text(again, R.id.tv_avg_num)), 10000);
    }

    @Test
    public void leavingMidMeasurementFreesTheCameraAndComingBackTakesItAgain() throws Exception {
        android.content.Intent open = heartWithCameraAndTorch();
        ActivityController<HeartActivity> screen = org.robolectric.Robolectric.buildActivity(HeartActivity.class, open).setup();
        HeartActivity heart = screen.get();
        Camera first = heart.camera;

        // another app comes to the front mid-measurement: the camera is released for it
        screen.pause().stop();
        assertTrue(shadowOf(first).isReleased());
        assertNull(heart.camera);

        // back on the screen, the surface comes again and the camera previews with the torch on
        screen.restart().resume();
        surfaceComes(heart);
        assertTrue(shadowOf(heart.camera).isPreviewing());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, heart.camera.getParameters().getFlashMode());
    }

    /** Logs in on a device with a camera and torch, the camera allowed, and taps the heart tile. */
    private static android.content.Intent heartWithCameraAndTorch() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.login("13800000000");
        return MineGrid.tap(openMain(), "心率监测");
    }

    /** The preview surface is created and sized, as the system does when the screen shows. */
    private static void surfaceComes(HeartActivity heart) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) heart.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 320, 240);
        }
    }

    /** The result dialog of a rate in a state, as the measurement screen opens it. */
    private static HeartResultDialog result(int state, int rate) {
        HeartActivity heart = org.robolectric.Robolectric.buildActivity(HeartActivity.class).setup().get();
        HeartResultDialog dialog = new HeartResultDialog();
        Bundle args = new Bundle();
        args.putInt("mHeartRate", rate);
        args.putInt("mState", state);
        args.putIntegerArrayList("values", new ArrayList<>(Arrays.asList(rate)));
        dialog.setArguments(args);
        dialog.show(heart.getSupportFragmentManager(), "result");
        Screens.waitFor(() -> dialog.getView() != null, 5000);
        return dialog;
    }

    @Test
    public void eachStateHasItsOwnSlowNormalAndFastBands() {
        String[][] cases = {
                // state, rate, alert, colour of the rate and state (orange slow, blue normal, red fast)
                {"0", "60", "你的常规状态心率为60次/分,低于正常范围", "#FF9B2B"},
                {"0", "100", "你的常规状态心率为100次/分,属于正常范围", "#0086FF"},
                {"0", "101", "你的常规状态心率为101次/分,高于正常范围", "#F08686"},
                {"1", "45", "你的静息状态心率为45次/分,低于正常范围", "#FF9B2B"},
                {"1", "90", "你的静息状态心率为90次/分,属于正常范围", "#0086FF"},
                {"3", "161", "你的运动状态心率为161次/分,高于正常范围", "#F08686"},
        };
        for (String[] c : cases) {
            HeartResultDialog dialog = result(Integer.parseInt(c[0]), Integer.parseInt(c[1]));
            assertEquals(c[2], text(dialog.getView(), R.id.tv_alert));
            int colour = android.graphics.Color.parseColor(c[3]);
            assertEquals(c[2], colour, ((TextView) dialog.getView().findViewById(R.id.tv_state)).getCurrentTextColor());
            assertEquals(c[2], colour, ((TextView) dialog.getView().findViewById(R.id.tv_heart_rate)).getCurrentTextColor());
        }
    }
}
