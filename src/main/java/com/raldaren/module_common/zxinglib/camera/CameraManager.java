package com.raldaren.module_common.zxinglib.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.raldaren.module_common.zxinglib.camera.open.CameraFacing;

import java.io.IOException;

/**
 * Opens the camera that faces the wanted way and feeds its preview frames to a callback.
 */
public final class CameraManager {
    private Camera camera;

    /** Opens the first camera facing that way, else the first camera; false when there is none. */
    public boolean open(CameraFacing facing) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return false;
        }
        int wanted = facing == CameraFacing.BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        return camera != null;
    }

    public boolean isOpen() {
        return camera != null;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The preview frame size, as the frames come (NV21, width × height). */
    public Camera.Size getPreviewSize() {
        return camera.getParameters().getPreviewSize();
    }

    /** Shows the preview on the surface and sends every frame to the callback. */
    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    public void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
