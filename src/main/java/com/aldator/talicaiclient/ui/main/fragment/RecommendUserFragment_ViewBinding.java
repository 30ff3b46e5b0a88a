/*
 * Finds the close button, the "more users" link and the title in the inflated layout, after the
 * parent binding has set its own fields. Both clickable views get debounced listeners that call
 * onViewClicked. unbind clears these fields and listeners before handing over to the parent and
 * refuses to run twice.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class RecommendUserFragment_ViewBinding extends BaseUserListFragment_ViewBinding {
  public RecommendUserFragment target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  public View closeView;
  public View tvMoreUserView;

  @UiThread
  public RecommendUserFragment_ViewBinding(final RecommendUserFragment target, View source) {
    // The parent binding sets the shared list fields before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The close view is kept as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_left_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = view;
    closeView = view;
    // Debounced clicks on either view go to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_user, "field 'tv_more_user' and method 'onViewClicked'");
    target.tv_more_user = Utils.castView(view, R.id.tv_more_user, "field 'tv_more_user'", TextView.class);
    tvMoreUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendUserFragment target = this.target;
    // A second unbind throws because everything has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_more_user = null;
    target.tv_recommend_title = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    tvMoreUserView.setOnClickListener(null);
    tvMoreUserView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
