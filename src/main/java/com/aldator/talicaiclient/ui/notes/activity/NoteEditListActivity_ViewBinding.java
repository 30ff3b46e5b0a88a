/*
 * Binds the NoteEditListActivity layout to the activity's fields and sends clicks from eight views
 * to its onViewClicked(View) handler. The constructor stores each clicked view both on the target,
 * where a field exists, and in this binding. unbind() can then clear the target first and still
 * remove every listener afterwards. A second unbind() throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.wheelview.WheelViewLarge;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteEditListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is the guard against a repeated unbind.
   */
  public NoteEditListActivity target;

  /**
   * Saved copies of the eight clicked views, kept here so unbind() can detach listeners
   * independently of the target's fields.
   */
  public View recyclerViewView;

  public View wheelViewDateView;

  public View rlSelectDateView;

  public View wheelViewTimeView;

  public View rlSelectTimeView;

  public View ivAddNoteView;

  /**
   * tv_next and rl_root have no fields on the activity; these references are the only handle on
   * them.
   */
  public View tvNextView;

  public View rlRootView;

  /**
   * A missing id or a wrong view type makes ButterKnife's Utils throw IllegalStateException at
   * that lookup, and later views stay unbound.
   */
  @UiThread
  public NoteEditListActivity_ViewBinding(NoteEditListActivity target, View source) {
    this.target = target;

    View view;
    // The listener is set on the RecyclerView container itself, not on its items, so it fires for
    // clicks the rows do not consume.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    // The clicked view is passed on, so the activity's one handler must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wheelView_date, "field 'wheelViewDate' and method 'onViewClicked'");
    target.wheelViewDate = Utils.castView(view, R.id.wheelView_date, "field 'wheelViewDate'", WheelViewLarge.class);
    wheelViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onViewClicked'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    rlSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wheelView_time, "field 'wheelViewTime' and method 'onViewClicked'");
    target.wheelViewTime = Utils.castView(view, R.id.wheelView_time, "field 'wheelViewTime'", WheelViewLarge.class);
    wheelViewTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_time, "field 'rlSelectTime' and method 'onViewClicked'");
    target.rlSelectTime = Utils.castView(view, R.id.rl_select_time, "field 'rlSelectTime'", RelativeLayout.class);
    rlSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_note, "field 'ivAddNote' and method 'onViewClicked'");
    target.ivAddNote = Utils.castView(view, R.id.iv_add_note, "field 'ivAddNote'", ImageView.class);
    ivAddNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keyboard EditText is bound without a listener, so no click reaches onViewClicked from
    // it.
    target.etKeyboard = Utils.findRequiredViewAsType(source, R.id.et_keyboard, "field 'etKeyboard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout's click also goes to onViewClicked, so a tap outside the other clickable
    // views still reaches the handler with rl_root as p0.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This method throws IllegalStateException if it is called after the bindings are already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoteEditListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only seven target fields exist; tv_next and rl_root were never stored on the activity.
    target.recyclerView = null;
    target.wheelViewDate = null;
    target.rlSelectDate = null;
    target.wheelViewTime = null;
    target.rlSelectTime = null;
    target.ivAddNote = null;
    target.etKeyboard = null;

    // All eight listeners are removed because each one captures the activity; the saved references
    // are then dropped.
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
    wheelViewDateView.setOnClickListener(null);
    wheelViewDateView = null;
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;
    wheelViewTimeView.setOnClickListener(null);
    wheelViewTimeView = null;
    rlSelectTimeView.setOnClickListener(null);
    rlSelectTimeView = null;
    ivAddNoteView.setOnClickListener(null);
    ivAddNoteView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
