/*
 * Looks up the container and title of WrapperNoteReplyFragmentDialog in a source view. It also
 * attaches a debounced click listener to fl_close that passes the clicked view to onViewClicked.
 * unbind nulls the two fields, detaches that listener and throws if called a second time.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class WrapperNoteReplyFragmentDialog_ViewBinding implements Unbinder {
  public WrapperNoteReplyFragmentDialog target;

  public View flCloseView;

  @UiThread
  public WrapperNoteReplyFragmentDialog_ViewBinding(final WrapperNoteReplyFragmentDialog target,
      View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // fl_close has no field on the target because only its click method is bound. The view is
    // therefore kept here for unbind.
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    flCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapperNoteReplyFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tvTitle = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // old target.
    flCloseView.setOnClickListener(null);
    flCloseView = null;
  }
}
