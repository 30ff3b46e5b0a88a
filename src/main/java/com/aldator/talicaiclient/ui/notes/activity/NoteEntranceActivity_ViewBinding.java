/*
 * Binds NoteEntranceActivity's four view fields and sends clicks on the manual-entry text to the
 * activity's no-argument onViewClicked(). unbind() clears the fields, then removes the single
 * listener through the reference this binding kept.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteEntranceActivity_ViewBinding implements Unbinder {
  public NoteEntranceActivity target;

  /**
   * Kept so unbind() can detach the listener after the target's tvHandInput has been set to null.
   */
  public View tvHandInputView;

  @UiThread
  public NoteEntranceActivity_ViewBinding(NoteEntranceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hand_input, "field 'tvHandInput' and method 'onViewClicked'");
    target.tvHandInput = Utils.castView(view, R.id.tv_hand_input, "field 'tvHandInput'", TextView.class);
    tvHandInputView = view;
    // The handler takes no arguments, so the clicked view p0 is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * This method throws IllegalStateException on a second call because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoteEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHandInput = null;
    target.tvHeader = null;
    target.tvFooter = null;
    target.recyclerView = null;

    // Removing the listener releases the activity captured by the anonymous listener.
    tvHandInputView.setOnClickListener(null);
    tvHandInputView = null;
  }
}
