package com.aldator.domain;

/**
 * Bus event: the image at position was removed in the preview.
 */
public class ImageEvent {
    public int position;

    public ImageEvent(int position) {
        this.position = position;
    }
}
