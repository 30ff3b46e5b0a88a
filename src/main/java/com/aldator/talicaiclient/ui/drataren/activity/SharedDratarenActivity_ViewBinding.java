/*
 * Binds the views of SharedDratarenActivity's compose screen, covering the title and content
 * inputs, the topic, vote and price rows, the delete icons and the publish and close actions. Each
 * view that is both a field and a click target is found once, cast to the field's type and given a
 * debouncing listener that calls onViewClicked. The binding keeps its own reference to every
 * clicked view so that unbind can detach the listeners after the activity's fields are nulled.
 * unbind must follow the constructor and may run once.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * Binds SharedDratarenActivity's fourteen fields and eight click targets. All click targets call
 * the same onViewClicked, so that method has to tell them apart by view id.
 */
public class SharedDratarenActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  public SharedDratarenActivity target;

  /**
   * iv_close, tv_publish and rl_topic have no activity field, so these held references are the
   * only way unbind can reach their listeners; the other five repeat activity fields.
   */
  public View ivCloseView;

  public View tvTopicNameView;

  public View tvVoteNameView;

  public View tvPriceView;

  public View ivDeleteTopicView;

  public View ivDeleteVoteView;

  public View rlTopicView;

  public View tvPublishView;

  @UiThread
  public SharedDratarenActivity_ViewBinding(final SharedDratarenActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view has a different type,
    // so a layout change breaks the screen on open rather than later.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLlCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'mLlCount'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // One lookup feeds both the field and the click listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName' and method 'onViewClicked'");
    target.mTvTopicName = Utils.castView(view, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    tvTopicNameView = view;
    // Debouncing drops a click arriving too soon after another, so a double tap on a row opens its
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onViewClicked'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectedTopic = Utils.findRequiredViewAsType(source, R.id.tv_selected_topic, "field 'mTvSelectedTopic'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type under this id will do.
    target.tv_popup_msg = Utils.findRequiredView(source, R.id.tv_popup_msg, "field 'tv_popup_msg'");
    view = Utils.findRequiredView(source, R.id.tv_vote_name, "field 'tv_vote_name' and method 'onViewClicked'");
    target.tv_vote_name = Utils.castView(view, R.id.tv_vote_name, "field 'tv_vote_name'", TextView.class);
    tvVoteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_topic, "field 'ivDeleteTopic' and method 'onViewClicked'");
    target.ivDeleteTopic = Utils.castView(view, R.id.iv_delete_topic, "field 'ivDeleteTopic'", ImageView.class);
    ivDeleteTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_vote, "field 'ivDeleteVote' and method 'onViewClicked'");
    target.ivDeleteVote = Utils.castView(view, R.id.iv_delete_vote, "field 'ivDeleteVote'", ImageView.class);
    ivDeleteVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container is bound without a click handler.
    target.nvContent = Utils.findRequiredViewAsType(source, R.id.nv_content, "field 'nvContent'", NestedScrollView.class);
    // Close, publish and the topic row are click-only; their lookups assign no activity field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Publish shares onViewClicked with every other target, so the handler must check the view id
    // to avoid treating a publish tap as another action.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "method 'onViewClicked'");
    rlTopicView = view;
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
    SharedDratarenActivity target = this.target;
    // A repeated unbind throws before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity no reference to views of the finished layout.
    target.mTvCount = null;
    target.mLlCount = null;
    target.mEtContent = null;
    target.etTitle = null;
    target.mTvTopicName = null;
    target.tv_price = null;
    target.mTvSelectedTopic = null;
    target.mRecyclerView = null;
    target.tv_popup_msg = null;
    target.tv_vote_name = null;
    target.tv_max = null;
    target.ivDeleteTopic = null;
    target.ivDeleteVote = null;
    target.nvContent = null;

    // Each anonymous listener captures target, so removing all eight keeps the views from holding
    // the activity after unbind.
    tvTopicNameView.setOnClickListener(null);
    tvTopicNameView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvVoteNameView.setOnClickListener(null);
    tvVoteNameView = null;
    ivDeleteTopicView.setOnClickListener(null);
    ivDeleteTopicView = null;
    ivDeleteVoteView.setOnClickListener(null);
    ivDeleteVoteView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    rlTopicView.setOnClickListener(null);
    rlTopicView = null;
  }
}
