// Stand-in for the Yunmai OCR camera manager (not served here): drives the system camera (android.hardware.Camera) and hands each focused preview frame to the handler as message 200; the OCR stand-in recognises nothing in it.
package com.yunmai.cc.bank.card.controler;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private final Handler handler;
    private Camera camera;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;

    public CameraManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Opens the back camera; throws when there is none or it is in use. */
    public void openCamera() {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public boolean cameraOpened() {
        return camera != null;
    }

    /** Returns whether the torch was switched on (false when the camera has none). */
    public boolean openFlashlight() {
        return setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /** Returns whether the flash was switched off. */
    public boolean closeFlashlight() {
        return setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void setCameraFlashModel(String mode) {
        setFlashMode(mode);
    }

    private boolean setFlashMode(String mode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return true;
    }

    public void autoFoucs() {
        if (camera != null && previewing) {
            camera.autoFocus(null);
        }
    }

    /** Focuses, then sends the next preview frame to the handler as message 200. */
    public void autoFocusAndPreviewCallback() {
        if (camera == null || !previewing) {
            return;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera focused) {
                focused.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera frameCamera) {
                        handler.obtainMessage(200, data).sendToTarget();
                    }
                });
            }
        });
    }

    /** Starts the preview on the display given to setPreviewDisplay. */
    public void initDisplay() {
        if (camera != null) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the supported preview size whose shape is nearest to the screen's (the ratio of its
     * sides, taken either way up), the larger one on a tie.
     */
    public void setPreviewSize() {
        if (camera == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float wanted = (float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            float diff = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - wanted);
            if (best == null || diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
            previewWidth = best.width;
            previewHeight = best.height;
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /** The viewfinder in preview coordinates; the frames are not cropped, so the finder as given. */
    public Rect getViewfinder(Rect finder) {
        return new Rect(finder);
    }
}
