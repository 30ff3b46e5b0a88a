// Stand-in for the Yunmai OCR camera manager (not served here): no camera is driven, so the preview size stays 0 and the scan screens treat the camera as not started.
package com.yunmai.cc.idcard.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

public class CameraManager {

    public CameraManager(Context context, Handler handler) {
    }

    public void openCamera() {
    }

    public void closeCamera() {
    }

    public boolean cameraOpened() {
        return false;
    }

    /** Returns whether the flash was switched on: never, with no camera. */
    public boolean openFlashlight() {
        return false;
    }

    /** Returns whether the flash was switched off: never, with no camera. */
    public boolean closeFlashlight() {
        return false;
    }

    public void setCameraFlashModel(String mode) {
    }

    public void autoFoucs() {
    }

    public void autoFocusAndPreviewCallback() {
    }

    public void initDisplay() {
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
    }

    public void setPreviewSize(float heightToWidth) {
    }

    public int getPreviewWidth() {
        return 0;
    }

    public int getPreviewHeight() {
        return 0;
    }

    /** The viewfinder in preview coordinates; with no preview, the finder as given. */
    public Rect getViewfinder(Rect finder) {
        return new Rect(finder);
    }
}
