package com.aldator.listener;

/**
 * Told the file path of each new screenshot the user takes while the app runs.
 */
public interface OnScreenShotListener {

    void OnScreenShot(String path);
}
