/*
 * Wires views under a source view into IPOScheduleFragment's fields and routes clicks on four of
 * them to its onViewClicked, then undoes this in unbind. recyclerView and enptyView are looked up
 * as required. The switch, the sub-title, both more-links, prompt_view and tv_more1 may be absent
 * from the layout, and then no listener is attached. Each clickable view is also kept in a field
 * of this class so that unbind can detach its listener after the target's fields are cleared. The
 * constructor runs once per binding, and unbind may be called only once after it.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class IPOScheduleFragment_ViewBinding implements Unbinder {
  public IPOScheduleFragment target;

  public View tbSwitchView;

  public View tvMoreView;

  public View tvBottomMoreView;

  public View tvMore1View;

  @UiThread
  public IPOScheduleFragment_ViewBinding(final IPOScheduleFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.tb_switch);
    target.mTbSwitch = Utils.castView(view, R.id.tb_switch, "field 'mTbSwitch'", ToggleButton.class);
    // A missing tb_switch does not fail here: no listener or saved reference is kept for it, which
    // is why unbind checks each saved view for null.
    if (view != null) {
      tbSwitchView = view;
      // DebouncingOnClickListener filters out rapid repeat clicks before doClick passes the view
      // on, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Required lookups fail at bind time if the id is missing or the view is not of the given
    // type, unlike the castView and findViewById paths around them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_sub_title = Utils.findOptionalViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    view = source.findViewById(R.id.tv_more);
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    if (view != null) {
      tvMoreView = view;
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
      tvBottomMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.prompt_view = source.findViewById(R.id.prompt_view);
    target.enptyView = Utils.findRequiredViewAsType(source, R.id.enptyView, "field 'enptyView'", TextView.class);
    // tv_more1 has no field on the target; it is bound only so its click reaches the same
    // onViewClicked as the other three views.
    view = source.findViewById(R.id.tv_more1);
    if (view != null) {
      tvMore1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    IPOScheduleFragment target = this.target;
    // A second unbind fails here instead of clearing fields and listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later call fail the check above.
    this.target = null;

    target.mTbSwitch = null;
    target.recyclerView = null;
    target.tv_sub_title = null;
    target.tv_more = null;
    target.tv_bottom_more = null;
    target.prompt_view = null;
    target.enptyView = null;

    // Listeners are detached so the views stop holding the anonymous listeners, which reference
    // the fragment.
    if (tbSwitchView != null) {
      tbSwitchView.setOnClickListener(null);
      tbSwitchView = null;
    }
    if (tvMoreView != null) {
      tvMoreView.setOnClickListener(null);
      tvMoreView = null;
    }
    if (tvBottomMoreView != null) {
      tvBottomMoreView.setOnClickListener(null);
      tvBottomMoreView = null;
    }
    if (tvMore1View != null) {
      tvMore1View.setOnClickListener(null);
      tvMore1View = null;
    }
  }
}
