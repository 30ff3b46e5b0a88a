/*
 * Binds PostDetailActivity's views from a source view. Each required view is found, which throws
 * if it is absent, and is cast when its field has a specific type before being stored on the
 * activity. Every clickable view gets a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked(v), so that one method must tell the views apart by id. The clickable views
 * are also kept in this object's view* fields so that unbind can detach their listeners after
 * nulling the activity's fields. The constructor runs once, and unbind can be called only once
 * after it.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.chatkeyboard.widget.ChatKeyboard;
import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

import butterknife.internal.Utils;

public class PostDetailActivity_ViewBinding implements Unbinder {
  public PostDetailActivity target;

  /**
   * The view* fields hold exactly the views that received click listeners. Three of them,
   * leftButton, et_no_focusable and bn_send, have no activity field, so these references are the
   * only handle for detaching their listeners.
   */
  public View viewLlProduct;

  public View viewLlLookPost;

  public View viewIvHeadPortrait;

  public View viewTvNickname;

  public View viewTvAttention;

  public View viewIvNotice;

  public View viewTvReply;

  public View viewTvPraise;

  public View viewTvCollection;

  public View viewFlChatContainer;

  public View viewMore;

  public View viewOverView;

  public View viewLeftButton;

  public View viewEtNoFocusable;

  public View viewBnSend;

  /**
   * Lookups run in declaration order, so the first missing view throws and leaves the later fields
   * unassigned.
   */
  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    // A single local variable is reused for every clickable lookup, and each value is copied into
    // its own view* field before the next lookup overwrites it.
    View view;
    // The description names both the field and the click method, so the exception for a missing
    // view identifies both uses.
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'onViewClicked'");
    target.ll_product = view;
    viewLlProduct = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views use a typed lookup only and get no view* field or listener.
    target.tv_product_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tv_product_desc'", TextView.class);
    target.ll_title_info = Utils.findRequiredView(source, R.id.ll_title_info, "field 'll_title_info'");
    view = Utils.findRequiredView(source, R.id.ll_look_post, "field 'll_look_post' and method 'onViewClicked'");
    target.ll_look_post = view;
    viewLlLookPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_post_title = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tv_post_title'", TextView.class);
    // Clickable typed views are found untyped first and then cast. The untyped View is what gets
    // stored for listener removal, and castView throws if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", CircleImageView.class);
    viewIvHeadPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'onViewClicked'");
    target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", ImageButton.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_content and the recycler view are display-only: no listener and no view* field.
    target.rl_content = Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'onViewClicked'");
    target.tv_reply = Utils.castView(view, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    viewTvReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise' and method 'onViewClicked'");
    target.mTvPraise = Utils.castView(view, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    viewTvPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onViewClicked'");
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_chat_container, "field 'mFlChatContainer' and method 'onViewClicked'");
    target.mFlChatContainer = Utils.castView(view, R.id.fl_chat_container, "field 'mFlChatContainer'", FrameLayout.class);
    viewFlChatContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat bar is typed as ChatKeyboard and gets no listener here; its own clicks are not
    // routed through onViewClicked.
    target.mChatBar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'mChatBar'", ChatKeyboard.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onViewClicked'");
    target.mMore = view;
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.over_view, "field 'over_view' and method 'onViewClicked'");
    target.over_view = view;
    viewOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound only for clicks, so the description lists just the method and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.leftButton, "method 'onViewClicked'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_no_focusable, "method 'onViewClicked'");
    viewEtNoFocusable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_send, "method 'onViewClicked'");
    viewBnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind nulls the activity's bound fields first, then detaches every listener set by the
   * constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after this.target is
    // nulled. A null here means unbind already ran, and it throws.
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eighteen fields assigned in the constructor are cleared. The three click-only views
    // have no activity field to clear.
    target.ll_product = null;
    target.tv_product_desc = null;
    target.ll_title_info = null;
    target.ll_look_post = null;
    target.tv_post_title = null;
    target.mIvHeadPortrait = null;
    target.mTvNickname = null;
    target.mTvAttention = null;
    target.iv_notice = null;
    target.rl_content = null;
    target.mRecyclerView = null;
    target.tv_reply = null;
    target.mTvPraise = null;
    target.mTvCollection = null;
    target.mFlChatContainer = null;
    target.mChatBar = null;
    target.mMore = null;
    target.over_view = null;

    // Removing each listener stops these views from calling onViewClicked on an activity whose
    // fields are now null. The references are then dropped so the binding no longer holds the
    // views.
    viewLlProduct.setOnClickListener(null);
    viewLlProduct = null;
    viewLlLookPost.setOnClickListener(null);
    viewLlLookPost = null;
    viewIvHeadPortrait.setOnClickListener(null);
    viewIvHeadPortrait = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
    viewTvPraise.setOnClickListener(null);
    viewTvPraise = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewFlChatContainer.setOnClickListener(null);
    viewFlChatContainer = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewOverView.setOnClickListener(null);
    viewOverView = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewEtNoFocusable.setOnClickListener(null);
    viewEtNoFocusable = null;
    viewBnSend.setOnClickListener(null);
    viewBnSend = null;
  }
}
