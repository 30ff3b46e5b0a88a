/*
 * Handles the server reply to an unfollow request sent by FollowClickListener. On success the
 * adapter marks the user not followed and resets the button if it still shows that user. On
 * failure it shows a network toast. Unlike the follow path, no statistics event is logged.
 */
package com.aldator.adapter;

import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.AttentionTextView;

import app.network.TypedCallback;

public class UnfollowCallback extends TypedCallback<UserBean> {
    public final FollowClickListener owner;
    public final AttentionTextView view;

    public UnfollowCallback(FollowClickListener followClickListener, AttentionTextView view) {
        owner = followClickListener;
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, ErrorInfo error) {
        PromptManager.showNetworkToast(owner.adapter.context, R.string.prompt_check_network);
    }

    @Override
    public void onSuccess(int statusCode, UserBean data) {
        owner.adapter.doFollow(view, owner.user, false);
    }
}
