/*
 * Wires the footer holder's bottom text view: the constructor finds it in the inflated footer,
 * stores it in the holder and attaches a debounced click listener that forwards to the holder's
 * no-argument click handler. unbind may run only once; it clears the field and detaches the
 * listener.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MMPPostFragment$FooterViewHodler_ViewBinding implements Unbinder {
  public MMPPostFragment.FooterViewHodler target;

  public View bottomTopicNameView;

  @UiThread
  public MMPPostFragment$FooterViewHodler_ViewBinding(final MMPPostFragment.FooterViewHodler target,
                                                      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom_topic_name, "field 'tvBottomTopicName' and method 'onViewClicked'");
    target.tvBottomTopicName = Utils.castView(view, R.id.tv_bottom_topic_name, "field 'tvBottomTopicName'", TextView.class);
    // Kept so unbind can remove the listener from this same view later.
    bottomTopicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MMPPostFragment.FooterViewHodler target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomTopicName = null;

    bottomTopicNameView.setOnClickListener(null);
    bottomTopicNameView = null;
  }
}
