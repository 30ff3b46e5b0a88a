/*
 * Looks up each required view in the inflated layout, stores it in the activity's fields, and
 * routes clicks on six of them to onViewClicked, which branches on the view id. The listeners are
 * debounced, which adds to the activity's own 1000 ms check on Next. unbind nulls the activity's
 * view fields and detaches the listeners, and must be called only once.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.tencent.smtt.sdk.WebView;

public class DratarenTextToImageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public DratarenTextToImageActivity activity;

  public View notepadView;

  public View goodThingsView;

  public View refreshView;

  public View nextView;

  public View editView;

  public View backView;

  @UiThread
  public DratarenTextToImageActivity_ViewBinding(final DratarenTextToImageActivity target,
      View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_notepad, "field 'ivNotepad' and method 'onViewClicked'");
    target.ivNotepad = Utils.castView(view, R.id.iv_notepad, "field 'ivNotepad'", ImageView.class);
    notepadView = view;
    // Every click listener calls the same onViewClicked, so adding a button also needs a new case
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_good_things, "field 'ivGoodThings' and method 'onViewClicked'");
    target.ivGoodThings = Utils.castView(view, R.id.iv_good_things, "field 'ivGoodThings'", ImageView.class);
    goodThingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider is only shown or hidden by changeTab, so it gets no listener.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit and back icons are bound only for clicks and have no activity field, so only the
    // local references here hold them.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    DratarenTextToImageActivity target = this.activity;
    // A second unbind throws because activity was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields lets code such as the JS bridge's tvNext check see that the views are
    // gone.
    target.ivNotepad = null;
    target.ivGoodThings = null;
    target.ivRefresh = null;
    target.vLine = null;
    target.mWebView = null;
    target.rlContent = null;
    target.tvNext = null;

    notepadView.setOnClickListener(null);
    notepadView = null;
    goodThingsView.setOnClickListener(null);
    goodThingsView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
