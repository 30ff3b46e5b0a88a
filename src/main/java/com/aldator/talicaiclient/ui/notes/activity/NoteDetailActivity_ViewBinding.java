/*
 * Binds NoteDetailActivity's views and clicks for ButterKnife. The constructor looks up each
 * required view in source and casts it onto the matching public field of target. For the reply
 * text, panel overlay, report, follow, delete and collect views it also installs a listener that
 * forwards to onViewClicked. Those clickable views are kept in the view fields so that unbind can
 * detach their listeners. unbind clears target first and then nulls every bound field and
 * listener, so a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public NoteDetailActivity target;

  /**
   * Each of these fields exists only so unbind can remove the listener from the same view it was
   * set on.
   */
  public View viewTvReply;

  public View viewRlPop;

  public View viewLlReport;

  public View viewLlFollow;

  public View viewLlDelNote;

  public View viewLlCollect;

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewTvReply = view;
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pop, "field 'rlPop' and method 'onViewClicked'");
    target.rlPop = Utils.castView(view, R.id.rl_pop, "field 'rlPop'", RelativeLayout.class);
    viewRlPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onViewClicked'");
    target.llReport = Utils.castView(view, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    viewLlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_del_note, "field 'llDelNote' and method 'onViewClicked'");
    target.llDelNote = Utils.castView(view, R.id.ll_del_note, "field 'llDelNote'", LinearLayout.class);
    viewLlDelNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLine is bound as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // ll_collect has a click handler but no activity field, so viewLlCollect is the only reference
    // to it here.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollect = view;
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
    NoteDetailActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReply = null;
    target.llReply = null;
    target.rlOther = null;
    target.rlPop = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.tvUser = null;
    target.llReport = null;
    target.llFollow = null;
    target.llDelNote = null;
    target.vLine = null;

    // Removing the listeners stops the views from keeping the anonymous classes, and through them
    // target, reachable.
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
    viewRlPop.setOnClickListener(null);
    viewRlPop = null;
    viewLlReport.setOnClickListener(null);
    viewLlReport = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlDelNote.setOnClickListener(null);
    viewLlDelNote = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
  }
}
