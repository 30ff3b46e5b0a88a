/*
 * Connects the fragment's annotated fields to views in the inflated layout, and sends clicks on
 * the login text, the add button and the modify-info text to its onViewClicked. The constructor
 * looks up each view by id, and unbind later nulls the fields and removes the listeners. The three
 * clickable views are kept in fields so that unbind can reach them.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FamilyInsuranceRecordFragment_ViewBinding implements Unbinder {
  public FamilyInsuranceRecordFragment target;

  public View tvModifyInfoView;

  public View ibAddView;

  public View tvLoginView;

  @UiThread
  public FamilyInsuranceRecordFragment_ViewBinding(final FamilyInsuranceRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so each bound view must exist.
    // The debouncing listener drops repeated clicks made in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = view;
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_record_container = Utils.findRequiredView(source, R.id.ll_record_container, "field 'll_record_container'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.insTabScroll = Utils.findRequiredViewAsType(source, R.id.ins_tab_scroll, "field 'insTabScroll'", HorizontalScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
    // castView checks that the view found under ib_add is an ImageButton before assigning it.
    target.ibAdd = Utils.castView(view, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    ibAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyMainLayout = Utils.findRequiredViewAsType(source, R.id.family_insurance_record_main, "field 'familyMainLayout'", LinearLayout.class);
    // tv_modify_info has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_modify_info, "method 'onViewClicked'");
    tvModifyInfoView = view;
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
    FamilyInsuranceRecordFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.ll_record_container = null;
    target.mTabLayout = null;
    target.insTabScroll = null;
    target.mRecyclerView = null;
    target.ibAdd = null;
    target.familyMainLayout = null;

    // Clearing the listeners drops their references to the fragment.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ibAddView.setOnClickListener(null);
    ibAddView = null;
    tvModifyInfoView.setOnClickListener(null);
    tvModifyInfoView = null;
  }
}
