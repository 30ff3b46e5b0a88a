/*
 * Binds the note publishing screen's views. The constructor looks up five required views in the
 * given root view and stores each one in a field of the target activity. unbind later clears those
 * fields and drops the target reference.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NotePublishActivity_ViewBinding implements Unbinder {
  public NotePublishActivity target;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids fails when binding
   * runs instead of leaving a null field.
   */
  @UiThread
  public NotePublishActivity_ViewBinding(NotePublishActivity target, View source) {
    this.target = target;

    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotePublishActivity target = this.target;
    // A second unbind call throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mFlLoading = null;
    target.llDot = null;
    target.llBox = null;
    target.etContent = null;
  }
}
