/*
 * Scans a QR code with the back camera and returns its text to the caller. The camera opens in
 * onResume and closes in onPause, while the preview surface arrives separately through the
 * SurfaceHolder callbacks. Preview starts in whichever of onResume or surfaceCreated finds the
 * other ready. Each preview frame is decoded on arrival, and the first text found is returned with
 * RESULT_OK in the extra "result" before the page finishes.
 */
package com.raldaren.module_common.zxinglib;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_common.R;
import com.raldaren.module_common.zxinglib.camera.CameraManager;
import com.raldaren.module_common.zxinglib.camera.open.CameraFacing;
import com.raldaren.module_common.zxinglib.decode.QRDecoder;

import java.io.IOException;

/**
 * The QR scanner (route /basic/activity/scancode, started for a result): shows the back camera's
 * preview, reads a QR code from its frames and returns its text in the extra "result". Back
 * returns nothing.
 */
@Route(path = "/basic/activity/scancode")
public class ScanCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final CameraManager cameraManager = new CameraManager();
    private final QRDecoder decoder = new QRDecoder();
    private SurfaceHolder surfaceHolder;
    private TextView mTvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        mTvHint = findViewById(R.id.tv_scan_hint);
        findViewById(R.id.tv_scan_back).setOnClickListener(v -> onBackPressed());
        ((SurfaceView) findViewById(R.id.surface_scan)).getHolder().addCallback(this);
        // The result defaults to cancelled, so leaving with back or after a camera failure returns
        // RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening fails when the device has no camera or Camera.open throws; the page then stays
        // open, showing a hint and no preview.
        if (!cameraManager.open(CameraFacing.BACK)) {
            mTvHint.setText("无法打开相机");
            return;
        }
        // If the surface isn't ready yet, surfaceCreated starts the preview once it arrives.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // Closing before super.onPause detaches the frame callback and releases the camera, so no
        // frame reaches onPreviewFrame while the page is paused.
        cameraManager.close();
        super.onPause();
    }

    private void startPreview() {
        try {
            cameraManager.startPreview(surfaceHolder, this);
        } catch (IOException e) {
            mTvHint.setText("无法打开相机");
        }
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after the camera is closed, or after finish has been called, are
        // ignored, so a result is set and finish is called only once.
        if (!cameraManager.isOpen() || isFinishing()) {
            return;
        }
        // Frames come at the camera's preview size, not the view's size, so that size is the
        // frame's width and height for decoding.
        Camera.Size size = cameraManager.getPreviewSize();
        String text = decoder.decode(data, size.width, size.height);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (cameraManager.isOpen()) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder keeps onResume from starting a preview on a surface that is gone.
        surfaceHolder = null;
    }
}
