/*
 * Handles the server reply to a follow request sent by FollowClickListener. On success it has the
 * owning adapter record the user as followed and update the button if it still shows that user,
 * then logs a follow_user statistics event. On failure it only shows a network toast, so the
 * button keeps its old state.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;

import app.network.TypedCallback;

public class FollowCallback extends TypedCallback<UserBean> {
    public final FollowClickListener owner;
    public final AttentionTextView view;

    public FollowCallback(FollowClickListener followClickListener, AttentionTextView view) {
        owner = followClickListener;
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, ErrorInfo error) {
        PromptManager.showNetworkToast(owner.adapter.context, R.string.prompt_check_network);
    }

    @Override
    public void onSuccess(int statusCode, UserBean data) {
        owner.adapter.doFollow(view, owner.user, true);
        StatisticsTracker.getInstance(owner.adapter.context).trackEvent(AldatorApplication.getStatSource(), "follow_user", "user://" + owner.user.getUserId(), "follows_entrance");
    }
}
