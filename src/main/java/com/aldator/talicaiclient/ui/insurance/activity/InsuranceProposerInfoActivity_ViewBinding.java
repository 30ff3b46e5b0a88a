/*
 * Connects the proposer-info screen's views to fields of InsuranceProposerInfoActivity and sends
 * clicks from nine of those views to the activity's single onViewClick handler. The constructor
 * finds each view in source by resource id, casts it to the field's widget type and stores it on
 * target. Each clickable view is also kept in a field of this object, so that unbind can detach
 * its listener later. Call unbind exactly once after construction: it clears both sets of fields,
 * and a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.insurance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * Holds the activity being bound and its clickable views for the lifetime of one binding; unbind
 * releases all of them.
 */
public class InsuranceProposerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its being null is how unbind detects that it has
   * already run.
   */
  public InsuranceProposerInfoActivity target;

  /**
   * Each view* field holds a view that has a listener attached, so unbind can remove that
   * listener. The target's own field for the view is cleared separately.
   */
  public View viewInsLeftButton;

  public View viewInsSelfTab;

  public View viewInsParentTab;

  public View viewInsMatesTab;

  public View viewInsChildrenTab;

  public View viewChooseBirthdayText;

  public View viewInsListLayout;

  public View viewInsDeleteButton;

  public View viewInsEnterButton;

  /**
   * Must run on the UI thread. Any missing id makes Utils.findRequiredView throw, with the quoted
   * description naming the field and method, so a layout without one of these ids fails here
   * instead of leaving a null field.
   */
  @UiThread
  public InsuranceProposerInfoActivity_ViewBinding(final InsuranceProposerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Views with a click handler are found as plain View first, so the same reference can be cast
    // for the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ins_left_button, "field 'insLeftButton' and method 'onViewClick'");
    target.insLeftButton = Utils.castView(view, R.id.ins_left_button, "field 'insLeftButton'", ImageView.class);
    viewInsLeftButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view passes the clicked
    // view to the same onViewClick, which has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in this
    // binding.
    target.insPageTitle = Utils.findRequiredViewAsType(source, R.id.ins_title, "field 'insPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ins_self_tab, "field 'insSelfTab' and method 'onViewClick'");
    target.insSelfTab = Utils.castView(view, R.id.ins_self_tab, "field 'insSelfTab'", TextView.class);
    viewInsSelfTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ins_parent_tab, "field 'insParentTab' and method 'onViewClick'");
    target.insParentTab = Utils.castView(view, R.id.ins_parent_tab, "field 'insParentTab'", TextView.class);
    viewInsParentTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ins_mates_tab, "field 'insMatesTab' and method 'onViewClick'");
    target.insMatesTab = Utils.castView(view, R.id.ins_mates_tab, "field 'insMatesTab'", TextView.class);
    viewInsMatesTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ins_children_tab, "field 'insChildrenTab' and method 'onViewClick'");
    target.insChildrenTab = Utils.castView(view, R.id.ins_children_tab, "field 'insChildrenTab'", TextView.class);
    viewInsChildrenTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.insNameEditText = Utils.findRequiredViewAsType(source, R.id.ins_name_edittext, "field 'insNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_birthday_text, "field 'chooseBirthdayText' and method 'onViewClick'");
    target.chooseBirthdayText = Utils.castView(view, R.id.choose_birthday_text, "field 'chooseBirthdayText'", TextView.class);
    viewChooseBirthdayText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ins_list_layout, "field 'insListLayout' and method 'onViewClick'");
    target.insListLayout = Utils.castView(view, R.id.ins_list_layout, "field 'insListLayout'", LinearLayout.class);
    viewInsListLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.insRecyclerView = Utils.findRequiredViewAsType(source, R.id.ins_recyclerview, "field 'insRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ins_delete_button, "field 'insDeleteButton' and method 'onViewClick'");
    target.insDeleteButton = Utils.castView(view, R.id.ins_delete_button, "field 'insDeleteButton'", Button.class);
    viewInsDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ins_enter_button, "field 'insEnterButton' and method 'onViewClick'");
    target.insEnterButton = Utils.castView(view, R.id.ins_enter_button, "field 'insEnterButton'", Button.class);
    viewInsEnterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the activity's fields and the listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsuranceProposerInfoActivity target = this.target;
    // A second call finds target already null and throws, so the activity's lifecycle must call
    // unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any call made during or after this one fails the
    // check above.
    this.target = null;

    // Clears all thirteen view references on the activity so it no longer holds the detached
    // hierarchy; activity code that runs after unbind sees null here.
    target.insLeftButton = null;
    target.insPageTitle = null;
    target.insSelfTab = null;
    target.insParentTab = null;
    target.insMatesTab = null;
    target.insChildrenTab = null;
    target.insNameEditText = null;
    target.chooseBirthdayText = null;
    target.emptyLayout = null;
    target.insListLayout = null;
    target.insRecyclerView = null;
    target.insDeleteButton = null;
    target.insEnterButton = null;

    // Listeners are removed because each anonymous listener keeps a reference to target; leaving
    // them attached would keep the activity reachable through its views.
    viewInsLeftButton.setOnClickListener(null);
    viewInsLeftButton = null;
    viewInsSelfTab.setOnClickListener(null);
    viewInsSelfTab = null;
    viewInsParentTab.setOnClickListener(null);
    viewInsParentTab = null;
    viewInsMatesTab.setOnClickListener(null);
    viewInsMatesTab = null;
    viewInsChildrenTab.setOnClickListener(null);
    viewInsChildrenTab = null;
    viewChooseBirthdayText.setOnClickListener(null);
    viewChooseBirthdayText = null;
    viewInsListLayout.setOnClickListener(null);
    viewInsListLayout = null;
    viewInsDeleteButton.setOnClickListener(null);
    viewInsDeleteButton = null;
    viewInsEnterButton.setOnClickListener(null);
    viewInsEnterButton = null;
  }
}
