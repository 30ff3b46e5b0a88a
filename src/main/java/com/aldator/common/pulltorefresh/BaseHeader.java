/*
 * Header contract for pull-to-refresh: four state constants plus movement, release and completion
 * callbacks.
 */
package com.aldator.common.pulltorefresh;

interface BaseHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onRefreshComplete();

    void onMove(float delta);

    boolean releaseAction();
}
