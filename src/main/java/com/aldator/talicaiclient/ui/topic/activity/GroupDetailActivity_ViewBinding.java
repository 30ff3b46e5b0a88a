/*
 * Wires the group-detail screen's views into a GroupDetailActivity instance and routes their
 * clicks back to it, then undoes all of that on unbind. The constructor looks each required view
 * up by id in the supplied source view, casts it where the activity field has a specific type, and
 * stores it on the activity. Eleven views get a debounced click listener that forwards to the
 * single target.onViewClicked. Those eleven views are also kept in this object's own fields so
 * that unbind can detach the listeners later. The constructor must run once on the UI thread, and
 * unbind must be called at most once afterwards.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how a repeated unbind is
   * detected.
   */
  public GroupDetailActivity target;

  /**
   * The view* fields hold each view that received a click listener, including those with no
   * matching field on the activity. They exist only so unbind can remove the listener from every
   * one of them.
   */
  public View viewIvWrite;

  public View viewIvBack;

  public View viewTvGroupDesc1;

  public View viewTvBottomTab1;

  public View viewTvBottomTab2;

  public View viewTvBottomTab3;

  public View viewIbBottomClose;

  public View viewIbInfo;

  public View viewIbSearch;

  public View viewTvImageText;

  public View viewTvQuestion;

  /**
   * Every lookup is "required": if an id is missing from source, or a cast fails, ButterKnife
   * throws an exception whose message contains the quoted field or method description. Binding
   * therefore fails at the first bad view.
   */
  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // A reusable local for the views that need both a field assignment and a click listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    // The view is looked up once and then cast, so the field and the listener share that single
    // lookup. The description string mentions both, so an error message names the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_write, "field 'iv_write' and method 'onViewClicked'");
    target.iv_write = Utils.castView(view, R.id.iv_write, "field 'iv_write'", ImageView.class);
    viewIvWrite = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been released on the main thread. This blocks rapid double taps across these
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method, so the activity has to tell the views apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'mTvGroupDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_desc1, "field 'mTvGroupDesc1' and method 'onViewClicked'");
    target.mTvGroupDesc1 = Utils.castView(view, R.id.tv_group_desc1, "field 'mTvGroupDesc1'", TextView.class);
    viewTvGroupDesc1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlGroupInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'mLlGroupInfo'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Bound without a cast, so the activity field only needs to be a View.
    target.ll_bottom_container = Utils.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container'");
    view = Utils.findRequiredView(source, R.id.tv_bottom_tab_1, "field 'tv_bottom_tab_1' and method 'onViewClicked'");
    target.tv_bottom_tab_1 = Utils.castView(view, R.id.tv_bottom_tab_1, "field 'tv_bottom_tab_1'", TextView.class);
    viewTvBottomTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tab_2, "field 'tv_bottom_tab_2' and method 'onViewClicked'");
    target.tv_bottom_tab_2 = Utils.castView(view, R.id.tv_bottom_tab_2, "field 'tv_bottom_tab_2'", TextView.class);
    viewTvBottomTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_tab_3, "field 'tv_bottom_tab_3' and method 'onViewClicked'");
    target.tv_bottom_tab_3 = Utils.castView(view, R.id.tv_bottom_tab_3, "field 'tv_bottom_tab_3'", TextView.class);
    viewTvBottomTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_bottom_container, these containers and prompts are plain View fields on the
    // activity, with no click handling.
    target.ll_bottom_tab_2 = Utils.findRequiredView(source, R.id.ll_bottom_tab_2, "field 'll_bottom_tab_2'");
    target.ll_bottom_tab_3 = Utils.findRequiredView(source, R.id.ll_bottom_tab_3, "field 'll_bottom_tab_3'");
    target.tv_prompt_first = Utils.findRequiredView(source, R.id.tv_prompt_first, "field 'tv_prompt_first'");
    target.rl_botton_write = Utils.findRequiredView(source, R.id.rl_botton_write, "field 'rl_botton_write'");
    // From here on the views have click handlers but no activity field. Only the binding's view*
    // fields keep a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_info, "method 'onViewClicked'");
    viewIbInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onViewClicked'");
    viewIbSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image_text, "method 'onViewClicked'");
    viewTvImageText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    viewTvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_bottom_close, "method 'onViewClicked'");
    viewIbBottomClose = view;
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
    GroupDetailActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field that the constructor assigned on the activity, so the activity stops
    // referencing the view tree.
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mTvGroupName = null;
    target.iv_avatar = null;
    target.iv_write = null;
    target.mTvGroupDesc = null;
    target.mTvGroupDesc1 = null;
    target.mLlGroupInfo = null;
    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.ll_bottom_container = null;
    target.tv_bottom_tab_1 = null;
    target.tv_bottom_tab_2 = null;
    target.tv_bottom_tab_3 = null;
    target.ll_bottom_tab_2 = null;
    target.ll_bottom_tab_3 = null;
    target.tv_prompt_first = null;
    target.rl_botton_write = null;

    // Each listener is detached before its reference is dropped. These calls depend on the
    // constructor having completed, which leaves all eleven fields non-null.
    viewIvWrite.setOnClickListener(null);
    viewIvWrite = null;
    viewTvGroupDesc1.setOnClickListener(null);
    viewTvGroupDesc1 = null;
    viewTvBottomTab1.setOnClickListener(null);
    viewTvBottomTab1 = null;
    viewTvBottomTab2.setOnClickListener(null);
    viewTvBottomTab2 = null;
    viewTvBottomTab3.setOnClickListener(null);
    viewTvBottomTab3 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbInfo.setOnClickListener(null);
    viewIbInfo = null;
    viewIbSearch.setOnClickListener(null);
    viewIbSearch = null;
    viewTvImageText.setOnClickListener(null);
    viewTvImageText = null;
    viewTvQuestion.setOnClickListener(null);
    viewTvQuestion = null;
    viewIbBottomClose.setOnClickListener(null);
    viewIbBottomClose = null;
  }
}
