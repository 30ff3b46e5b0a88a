package com.aldator.domain;

/**
 * Bus event: the image at index was deleted in the preview.
 */
public class DeleteImageEvent {
    public int index;

    public DeleteImageEvent(int index) {
        this.index = index;
    }
}
