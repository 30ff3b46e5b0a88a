/*
 * Handles a tap on a row's follow button in HomeAttentionAdapter1. A logged-out user is sent to
 * the login screen and no request is made. Otherwise the button's current state picks the request:
 * a followed button sends unfollow, any other sends follow. The matching callback later reports
 * the result to the adapter through doFollow.
 */
package com.aldator.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AttentionUser;
import com.aldator.view.AttentionTextView;

import app.api.UserApi;
import app.util2.RouteNavigator;

public class FollowClickListener implements View.OnClickListener {
    public final HomeAttentionAdapter1 adapter;
    public final AttentionUser user;

    public FollowClickListener(HomeAttentionAdapter1 adapter, AttentionUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            // Click tracking is reported on both exits, so the early return has to repeat it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // This listener must be set only on AttentionTextView buttons, or the cast throws
        // ClassCastException.
        final AttentionTextView view = (AttentionTextView) v;

        if (view.getState()) {
            UserApi.unfollowUser(user.getUserId(), new UnfollowCallback(this, view));
        } else {
            UserApi.followUser(user.getUserId(), new FollowCallback(this, view));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
