/*
 * Binds a QuestionDetailActivity's views from an inflated layout. Each view is looked up by id,
 * most are cast and stored in the activity's fields, and the clickable ones get a debouncing
 * listener that forwards the tapped view to the activity's single onViewClicked, which tells them
 * apart by id. The binder keeps its own reference to each view that has a listener, so unbind can
 * detach every listener. The constructor must run on the UI thread once the layout exists. unbind
 * clears everything and may run only once.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.common.chatkeyboard.widget.MultipleChatKeyboard;
import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public QuestionDetailActivity target;

  /**
   * This and the other View fields below exist only so unbind can remove the click listeners. They
   * are kept apart from the activity's own fields, which unbind nulls separately.
   */
  public View headPortraitView;

  public View nicknameView;

  public View attentionView;

  public View replyView;

  public View praiseView;

  public View collectionView;

  public View chatContainerView;

  public View moreView;

  public View overView;

  /**
   * leftButton, et_no_focusable and bn_send have no field in the activity, so these three binder
   * fields are the only references to them.
   */
  public View leftButtonView;

  public View noFocusableView;

  public View sendView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description if the id is absent
    // from the layout, so a missing view shows up at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", CircleImageView.class);
    headPortraitView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_content and mRecyclerView are bound as fields only and get no listener.
    // findRequiredViewAsType does the lookup and the cast in one step.
    target.rl_content = Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'onViewClicked'");
    target.tv_reply = Utils.castView(view, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise' and method 'onViewClicked'");
    target.mTvPraise = Utils.castView(view, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onViewClicked'");
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_chat_container, "field 'mFlChatContainer' and method 'onViewClicked'");
    target.mFlChatContainer = Utils.castView(view, R.id.fl_chat_container, "field 'mFlChatContainer'", FrameLayout.class);
    chatContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chat keyboard is bound as a typed field with no click handling here.
    target.mChatBar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'mChatBar'", MultipleChatKeyboard.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onViewClicked'");
    // mMore and over_view are stored as plain View with no cast, so any view type under these ids
    // is accepted.
    target.mMore = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.over_view, "field 'over_view' and method 'onViewClicked'");
    target.over_view = view;
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.leftButton, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_no_focusable, "method 'onViewClicked'");
    noFocusableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // this.target is nulled before any cleanup, so a second call fails here and never touches
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from reaching views of a layout that has been torn
    // down.
    target.mIvHeadPortrait = null;
    target.mTvNickname = null;
    target.mTvAttention = null;
    target.rl_content = null;
    target.mRecyclerView = null;
    target.tv_reply = null;
    target.mTvPraise = null;
    target.mTvCollection = null;
    target.mFlChatContainer = null;
    target.mChatBar = null;
    target.mMore = null;
    target.over_view = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the activity reachable.
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    chatContainerView.setOnClickListener(null);
    chatContainerView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    overView.setOnClickListener(null);
    overView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    noFocusableView.setOnClickListener(null);
    noFocusableView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
