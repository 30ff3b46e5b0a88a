/*
 * Binds six of ActivitySubjectActivity's views from a root view into its fields and routes image
 * clicks to the activity's onViewClicked. unbind clears those fields and the listener, and works
 * only once.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ActivitySubjectActivity_ViewBinding implements Unbinder {
  public ActivitySubjectActivity target;

  /**
   * Holds the clickable image view so unbind can remove its listener.
   */
  public View imageView;

  @UiThread
  public ActivitySubjectActivity_ViewBinding(final ActivitySubjectActivity activity,
      View source) {
    this.target = activity;

    View view;
    // The top block is stored as a plain View, since the activity only toggles its visibility.
    activity.rl_top_img = Utils.findRequiredView(source, R.id.rl_top_img, "field 'rl_top_img'");
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    activity.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    imageView = view;
    // A debounced click on the image calls the activity's onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv_top_imag_desc = Utils.findRequiredViewAsType(source, R.id.tv_top_imag_desc, "field 'tv_top_imag_desc'", TextView.class);
    activity.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mLlOtherSubject = Utils.findRequiredViewAsType(source, R.id.ll_other_subject, "field 'mLlOtherSubject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the guard instead of clearing fields
    // again.
    this.target = null;

    target.rl_top_img = null;
    target.mIvImage = null;
    target.tv_top_imag_desc = null;
    target.tv_header = null;
    target.mRecyclerView = null;
    target.mLlOtherSubject = null;

    // The listener captures the activity, so removing it stops the image view from keeping the
    // activity reachable.
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
