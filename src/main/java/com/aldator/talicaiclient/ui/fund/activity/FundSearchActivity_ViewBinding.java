/*
 * Connects FundSearchActivity's view fields to the views of a layout, and later releases them. The
 * constructor looks up each id in the source view and writes the result into the matching field on
 * the target. unbind drops the stored target and nulls the same fields, so each binding can be
 * unbound only once.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.view.ClearEditText;

import butterknife.internal.Utils;

public class FundSearchActivity_ViewBinding implements Unbinder {
  public FundSearchActivity target;

  @UiThread
  public FundSearchActivity_ViewBinding(FundSearchActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from source. The typed form also throws if
    // the view is not of the given class. The quoted string names the field in that error.
    target.mSearchTitleBar = Utils.findRequiredViewAsType(source, R.id.search_title_bar, "field 'mSearchTitleBar'", CommonTitleBar.class);
    target.mEtSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mEtSearchInput'", ClearEditText.class);
    // This uses the untyped lookup, so the prompt view is stored as a plain View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.prompt_view, "field 'mEmptyView'");
    target.mTv_prompt_content = Utils.findRequiredViewAsType(source, R.id.tv_prompt_content, "field 'mTv_prompt_content'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSearchActivity target = this.target;
    // The target is cleared before any field is touched, so a second unbind finds it null and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTitleBar = null;
    target.mEtSearchInput = null;
    target.mEmptyView = null;
    target.mTv_prompt_content = null;
    target.mRecyclerView = null;
    target.mIvLoading = null;
    target.mFlLoading = null;
  }
}
