/*
 * Binds IPOScheduleFragment's view fields from its inflated layout and sends clicks on the switch
 * and both "more" views to onViewClicked; unbind reverses this. The switch, subtitle, both "more"
 * views and prompt_view may be absent, while recyclerView, enptyView and tv_empty_content must
 * exist in every layout the fragment uses. Views that receive listeners are kept in fields so
 * unbind can detach them.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class IPOScheduleFragment_ViewBinding implements Unbinder {
  private IPOScheduleFragment target;

  private View view2131756077;

  private View view2131755828;

  private View view2131756858;

  @UiThread
  public IPOScheduleFragment_ViewBinding(final IPOScheduleFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.tb_switch);
    target.mTbSwitch = Utils.castView(view, R.id.tb_switch, "field 'mTbSwitch'", ToggleButton.class);
    // The switch may be missing from the chosen layout, so the listener is attached only when the
    // view was found.
    if (view != null) {
      view2131756077 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // findRequiredViewAsType throws when the id is missing, so every layout used must contain this
    // list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_sub_title = Utils.findOptionalViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    view = source.findViewById(R.id.tv_more);
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    if (view != null) {
      view2131755828 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_bottom_more);
    target.tv_bottom_more = Utils.castView(view, R.id.tv_bottom_more, "field 'tv_bottom_more'", TextView.class);
    if (view != null) {
      view2131756858 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.prompt_view = source.findViewById(R.id.prompt_view);
    target.enptyView = Utils.findRequiredView(source, R.id.enptyView, "field 'enptyView'");
    target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IPOScheduleFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbSwitch = null;
    target.recyclerView = null;
    target.tv_sub_title = null;
    target.tv_more = null;
    target.tv_bottom_more = null;
    target.prompt_view = null;
    target.enptyView = null;
    target.tv_empty_content = null;

    // Only views that were found in the constructor have a listener to remove.
    if (view2131756077 != null) {
      view2131756077.setOnClickListener(null);
      view2131756077 = null;
    }
    if (view2131755828 != null) {
      view2131755828.setOnClickListener(null);
      view2131755828 = null;
    }
    if (view2131756858 != null) {
      view2131756858.setOnClickListener(null);
      view2131756858 = null;
    }
  }
}
