/*
 * Binds the tab strip, pager and container of MoneyManagementSkillsActivity from a root view, and
 * clears those fields again in unbind.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class MoneyManagementSkillsActivity_ViewBinding implements Unbinder {
  public MoneyManagementSkillsActivity target;

  @UiThread
  public MoneyManagementSkillsActivity_ViewBinding(MoneyManagementSkillsActivity target,
      View source) {
    this.target = target;

    // Each lookup needs its id to exist in the layout with the given type; otherwise it throws an
    // exception naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyManagementSkillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check instead of
    // silently repeating.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.llContainer = null;
  }
}
