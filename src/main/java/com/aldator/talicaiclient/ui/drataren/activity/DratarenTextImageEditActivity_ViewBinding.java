/*
 * Binds the activity's layout views to its fields and sends clicks on the next, draft and back
 * views to its onViewClicked method. The constructor finds each view in source by id through the
 * Utils helpers and keeps each clickable view so unbind can remove its listener later. unbind
 * clears the fields and listeners and sets target to null.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class DratarenTextImageEditActivity_ViewBinding implements Unbinder {
  public DratarenTextImageEditActivity target;

  public View viewDraft;

  public View viewNext;

  public View viewBack;

  @UiThread
  public DratarenTextImageEditActivity_ViewBinding(final DratarenTextImageEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    // All three views use DebouncingOnClickListener, so quick repeated taps are filtered before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onViewClicked'");
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    viewDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DratarenTextImageEditActivity target = this.target;
    // A second call to unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.etContent = null;
    target.tvNext = null;
    target.tvDraft = null;

    // Removing the listeners drops their references to the activity held by the anonymous listener
    // classes.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewDraft.setOnClickListener(null);
    viewDraft = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
