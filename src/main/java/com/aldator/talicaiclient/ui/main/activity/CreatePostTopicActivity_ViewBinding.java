/*
 * Wires three views of the create post/topic screen to the activity's single click handler, and
 * detaches them again on unbind. The constructor looks up the close button and the post and topic
 * rows in the given root view. It gives each the same debounced listener forwarding to
 * onViewClicked, which must tell them apart by view id. unbind may run only once; a second call
 * throws.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class CreatePostTopicActivity_ViewBinding implements Unbinder {
  public CreatePostTopicActivity activity;

  public View viewIbClose;

  public View viewLlCreatePost;

  public View viewLlCreateTopic;

  @UiThread
  public CreatePostTopicActivity_ViewBinding(CreatePostTopicActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the layout lacks this id, so every id bound here must exist in
    // the activity's layout; the string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
    viewIbClose = view;
    // DebouncingOnClickListener drops a click arriving while a previous one is still being
    // handled, so double taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_post, "method 'onViewClicked'");
    viewLlCreatePost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_topic, "method 'onViewClicked'");
    viewLlCreateTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the activity reference first so a repeated call hits the guard, then removes each
   * listener before dropping the stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewLlCreatePost.setOnClickListener(null);
    viewLlCreatePost = null;
    viewLlCreateTopic.setOnClickListener(null);
    viewLlCreateTopic = null;
  }
}
