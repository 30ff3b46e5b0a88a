/*
 * Binds the header holder to its inflated header layout. Six views are looked up and stored in the
 * holder. The hot tab, the new tab and the notice container get debounced click listeners that all
 * forward to the holder's single onViewClicked(View), which dispatches on the clicked view's id.
 * Those three clickable views are also kept here, so unbind can null the holder's fields and then
 * detach their listeners; unbind may run only once.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MMPPostFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  public MMPPostFragment.HeaderViewHolder target;

  public View onHotView;

  public View onNewView;

  public View noticeContainerView;

  @UiThread
  public MMPPostFragment$HeaderViewHolder_ViewBinding(final MMPPostFragment.HeaderViewHolder target,
                                                      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the header
    // layout must contain every id used below.
    view = Utils.findRequiredView(source, R.id.tv_on_hot, "field 'tvOnHot' and method 'onViewClicked'");
    target.tvOnHot = Utils.castView(view, R.id.tv_on_hot, "field 'tvOnHot'", TextView.class);
    onHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that the one shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_on_new, "field 'tvOnNew' and method 'onViewClicked'");
    target.tvOnNew = Utils.castView(view, R.id.tv_on_new, "field 'tvOnNew'", TextView.class);
    onNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only display text, so they are looked up by type with no listener and no
    // kept reference.
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeDesc = Utils.findRequiredViewAsType(source, R.id.tv_notice_desc, "field 'tvNoticeDesc'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_notice_container, "field 'llNoticeContainer' and method 'onViewClicked'");
    target.llNoticeContainer = Utils.castView(view, R.id.ll_notice_container, "field 'llNoticeContainer'", LinearLayout.class);
    noticeContainerView = view;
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
    MMPPostFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnHot = null;
    target.tvOnNew = null;
    target.tvNoticeTitle = null;
    target.tvNoticeDesc = null;
    target.tvTag = null;
    target.llNoticeContainer = null;

    // Removing the listeners leaves no callback into the holder on these views after unbinding.
    onHotView.setOnClickListener(null);
    onHotView = null;
    onNewView.setOnClickListener(null);
    onNewView = null;
    noticeContainerView.setOnClickListener(null);
    noticeContainerView = null;
  }
}
