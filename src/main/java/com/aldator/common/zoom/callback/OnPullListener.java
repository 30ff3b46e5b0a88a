package com.aldator.common.zoom.callback;

/**
 * Pull events of a {@link com.aldator.common.zoom.ZoomLayout}.
 */
public interface OnPullListener {
    /** The content is being pulled down by distance pixels. */
    void onPull(int distance);

    /** Released far enough to refresh; the layout shows its refresh indicator. */
    void onRefreshing();

    /** Released without refreshing. */
    void onRelease();

    /** True while the content sits at its top, so that a downward drag pulls the header. */
    boolean isReady();
}
