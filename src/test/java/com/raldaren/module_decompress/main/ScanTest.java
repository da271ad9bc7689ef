/*
 * Each test taps the tab's scan button, opens the scanner from the intent that tap started, and
 * gives it made-up camera preview frames holding a QR code. It then hands the scanner's result
 * back to the main activity as that activity's result. The main and scanIntent fields carry state
 * from scan into returnToTab, so returnToTab must follow the scan whose result it delivers.
 */
package com.raldaren.module_decompress.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raldaren.module_common.main.MainActivity;
import com.raldaren.module_common.zxinglib.ScanCodeActivity;
import com.raldaren.module_decompress.R;
import com.raldaren.yhxlapp.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static com.raldaren.module_common.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The decompress tab's QR scan: the scanner reads camera frames, the tab acts on the text. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private MainActivity main;
    /**
     * Intent of the latest scanner start; returnToTab answers this request, and each scan call
     * overwrites it.
     */
    private Intent scanIntent;

    @Before
    public void openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers camera id 0 as back-facing so the scanner has a camera to open; scan later
        // asserts that id 0 was the one opened.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Screens.login("13600000008"); // a user of its own: a company code binds it
        main = openMain();
    }

    /** A preview frame (NV21) showing the QR code of the text, or a blank one. */
    private static byte[] frame(Camera camera, String text) throws WriterException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // hence width*height*3/2 bytes. Filling every byte with 255 makes every luminance byte
        // bright, and the QR pixels are written as 0 into the luminance plane only.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The code is centred and spans three quarters of the shorter side. For a 640x480
            // preview, side is 360, left is 140 and top is 60, so every index written stays inside
            // the luminance plane.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2;
            int top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) data[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return data;
    }

    /** Taps the tab's scan button and shows the frames to the scanner it starts; returns the scanner. */
    private ScanCodeActivity scan(String... texts) throws Exception {
        main.findViewById(R.id.img_scan).performClick();
        scanIntent = Screens.nextStarted(main, 5000);
        ScanCodeActivity scanner = Screens.open(scanIntent);
        SurfaceView surface = scanner.findViewById(com.raldaren.module_common.R.id.surface_scan);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Each registered callback is told the surface was created, as the system would do once
        // the view is laid out; the camera and preview checks below depend on this call.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = scanner.getCameraManager().getCamera();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());
        // Each text becomes one preview frame, in order; a null text gives a blank frame with no
        // code.
        for (String text : texts) shadowOf(camera).invokePreviewCallback(frame(camera, text));
        return scanner;
    }

    private void returnToTab(ScanCodeActivity scanner) {
        // Delivers the scanner's result code and data to the main activity as the answer to
        // scanIntent, which is the step the framework takes when a finished activity returns.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aWebAddressInTheFrameOpensTheWebPage() throws Exception {
        // A blank frame comes first and then the address, so the scanner finishes with RESULT_OK
        // only after the frame that holds the code.
        ScanCodeActivity scanner = scan(null, "https://example.org/hello");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        returnToTab(scanner);
        Intent web = Screens.nextStarted(main, 5000);
        assertEquals("com.raldaren.module_common.base.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://example.org/hello", web.getStringExtra("url"));
    }

    @Test
    public void aPcCodeLogsInAnyOtherBindsACompanyAndBackReturnsNothing() throws Exception {
        returnToTab(scan("pc-8f2a"));
        Screens.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        returnToTab(scan("C1001"));
        Screens.waitFor(() -> "企业绑定成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        returnToTab(scan("NO-SUCH-COMPANY"));
        Screens.waitFor(() -> "无效的企业码".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // A blank frame alone leaves the scanner open; leaving by back gives RESULT_CANCELED with
        // no data, and the tab then starts no activity.
        ScanCodeActivity scanner = scan((String) null);
        assertTrue(!scanner.isFinishing());
        scanner.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertNull(shadowOf(scanner).getResultIntent());
        returnToTab(scanner);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
