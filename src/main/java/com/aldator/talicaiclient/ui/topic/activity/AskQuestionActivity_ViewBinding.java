/*
 * Connects AskQuestionActivity's fields to views found in source by id and routes clicks on four
 * views to onViewClicked. The four clicked views are kept in fields so unbind can detach their
 * listeners after clearing the activity's fields. unbind works once and throws on a second call.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  public AskQuestionActivity target;

  public View viewTvAnonymity;

  public View viewIbImge;

  public View viewIbAlt;

  public View viewBtnDismisPrompt;

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method when the id is missing from
    // source, so the layout must contain all these ids.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_anonymity is both stored as mTvAnonymity and given a click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_anonymity, "field 'mTvAnonymity' and method 'onViewClicked'");
    target.mTvAnonymity = Utils.castView(view, R.id.tv_anonymity, "field 'mTvAnonymity'", TextView.class);
    viewTvAnonymity = view;
    // Debouncing listeners ignore further clicks, on any of them, until a reset posted after a
    // click has run. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_prompt = Utils.findRequiredView(source, R.id.ll_prompt, "field 'll_prompt'");
    view = Utils.findRequiredView(source, R.id.ib_imge, "method 'onViewClicked'");
    viewIbImge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_alt, "method 'onViewClicked'");
    viewIbAlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismis_prompt, "method 'onViewClicked'");
    viewBtnDismisPrompt = view;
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
    AskQuestionActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mTvTitleCount = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mTvAnonymity = null;
    target.ll_prompt = null;

    // Listeners are removed so the retained views no longer call into the activity.
    viewTvAnonymity.setOnClickListener(null);
    viewTvAnonymity = null;
    viewIbImge.setOnClickListener(null);
    viewIbImge = null;
    viewIbAlt.setOnClickListener(null);
    viewIbAlt = null;
    viewBtnDismisPrompt.setOnClickListener(null);
    viewBtnDismisPrompt = null;
  }
}
