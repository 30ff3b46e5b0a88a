/*
 * Connects the personal homepage activity's fields to views found by id in a source view and sends
 * clicks from thirteen views to the activity's single onViewClicked method. The constructor binds
 * every view in one pass. Each lookup is required and throws if an id is missing or has the wrong
 * type. Unbind clears the activity's fields, removes every listener it set and drops its own view
 * references; it may run only once.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.CircleImageView;

import butterknife.internal.Utils;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  public PersonalHomepageActivity target;

  /**
   * Each View field in this class keeps a clicked view so unbind can remove the listener set on
   * it.
   */
  public View privateMessageView;

  public View noticeView;

  public View noticeBadgeView;

  public View editInfoView;

  public View consultView;

  public View editIntroduceView;

  public View attentionView;

  public View msgView;

  /**
   * The post, attention, following, setting and point-level views are held only here; the activity
   * has no field for them.
   */
  public View postLayoutView;

  public View attentionLayoutView;

  public View followingLayoutView;

  public View settingView;

  public View pointLevelView;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: it is looked up once, cast into the activity's
    // field where one exists, remembered in this binder and given a listener.
    View view;
    // rl_user is stored as a plain View, so no type check is made, unlike the typed lookups that
    // follow.
    target.rl_user = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user'");
    // The lookup finds the view by id and casts it; the quoted text names the field in the error
    // thrown if the id is absent or the type does not match.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mMycenterDetailAlluser = Utils.findRequiredViewAsType(source, R.id.mycenter_detail_alluser, "field 'mMycenterDetailAlluser'", CircleImageView.class);
    target.mIvHasPortfolio = Utils.findRequiredViewAsType(source, R.id.iv_has_portfolio, "field 'mIvHasPortfolio'", ImageView.class);
    target.mMycenteDetailConcernedCount = Utils.findRequiredViewAsType(source, R.id.mycente_detail_concerned_count, "field 'mMycenteDetailConcernedCount'", TextView.class);
    target.mMycenterDetailFollowingCount = Utils.findRequiredViewAsType(source, R.id.mycenter_detail_following_count, "field 'mMycenterDetailFollowingCount'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.iv_private_message, "field 'mIvPrivateMessage' and method 'onViewClicked'");
    // The view is already found; castView only checks that it is an ImageButton before storing it.
    target.mIvPrivateMessage = Utils.castView(view, R.id.iv_private_message, "field 'mIvPrivateMessage'", ImageButton.class);
    privateMessageView = view;
    // Debounced listener: clicks repeated in quick succession are dropped instead of reaching the
    // activity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to this one method, so the activity must tell the clicks apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'iv_notice' and method 'onViewClicked'");
    target.iv_notice = Utils.castView(view, R.id.iv_notice, "field 'iv_notice'", ImageButton.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_notice0 is a second notice button with its own field; this binder keeps it as
    // noticeBadgeView.
    view = Utils.findRequiredView(source, R.id.iv_notice0, "field 'iv_notice0' and method 'onViewClicked'");
    target.iv_notice0 = Utils.castView(view, R.id.iv_notice0, "field 'iv_notice0'", ImageButton.class);
    noticeBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycenter_detail_editinfo, "field 'mMycenterDetailEditinfo' and method 'onViewClicked'");
    target.mMycenterDetailEditinfo = Utils.castView(view, R.id.mycenter_detail_editinfo, "field 'mMycenterDetailEditinfo'", Button.class);
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_consult, like ll_edit_introduce below, is stored as a plain View, so its type is never
    // checked.
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btn_consult' and method 'onViewClicked'");
    target.btn_consult = view;
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_nickname1 = Utils.findRequiredViewAsType(source, R.id.tv_nickname1, "field 'tv_nickname1'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_introduce, "field 'll_edit_introduce' and method 'onViewClicked'");
    target.ll_edit_introduce = view;
    editIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvMycenterFincialGoal = Utils.findRequiredViewAsType(source, R.id.tv_mycenter_fincial_goal, "field 'mTvMycenterFincialGoal'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'mTvPostCount'", TextView.class);
    target.mTvGoodSum = Utils.findRequiredViewAsType(source, R.id.tv_good_sum, "field 'mTvGoodSum'", TextView.class);
    target.mTvWonderSum = Utils.findRequiredViewAsType(source, R.id.tv_wonder_sum, "field 'mTvWonderSum'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The title fields come from the p_middle_text and p_sub_middle_text ids, whose names do not
    // match the fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.p_middle_text, "field 'title'", TextView.class);
    target.littleTitle = Utils.findRequiredViewAsType(source, R.id.p_sub_middle_text, "field 'littleTitle'", TextView.class);
    // The six level text views are bound by the same required, typed lookup and get no listeners.
    target.tvFstLv = Utils.findRequiredViewAsType(source, R.id.tv_fst_lv, "field 'tvFstLv'", TextView.class);
    target.tvSecLv = Utils.findRequiredViewAsType(source, R.id.tv_sec_lv, "field 'tvSecLv'", TextView.class);
    target.tvTrdLv = Utils.findRequiredViewAsType(source, R.id.tv_trd_lv, "field 'tvTrdLv'", TextView.class);
    target.tvFst = Utils.findRequiredViewAsType(source, R.id.tv_fst, "field 'tvFst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.tvTrd = Utils.findRequiredViewAsType(source, R.id.tv_trd, "field 'tvTrd'", TextView.class);
    // btAtt is checked only as a TextView, so any TextView subclass, including a Button, satisfies
    // it.
    view = Utils.findRequiredView(source, R.id.p_att_bt, "field 'btAtt' and method 'onViewClicked'");
    target.btAtt = Utils.castView(view, R.id.p_att_bt, "field 'btAtt'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBigV = Utils.findRequiredViewAsType(source, R.id.img_big_v, "field 'imgBigV'", ImageView.class);
    // ivMsg is checked as an ImageView and, like the other clickable views, is also remembered
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.p_iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.p_iv_msg, "field 'ivMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nsv is bound for its field only and receives no listener.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // From here the views are bound for clicks only, so the error description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_post, "method 'onViewClicked'");
    postLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClicked'");
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_following, "method 'onViewClicked'");
    followingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_level, "method 'onViewClicked'");
    pointLevelView = view;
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
    // Copied to a local so the field can be cleared before the activity's fields are nulled
    // through it.
    PersonalHomepageActivity target = this.target;
    // A second call fails here instead of later, when the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views even if the activity object lives on.
    target.rl_user = null;
    target.iv_avatar = null;
    target.coordinatorLayout = null;
    target.mMycenterDetailAlluser = null;
    target.mIvHasPortfolio = null;
    target.mMycenteDetailConcernedCount = null;
    target.mMycenterDetailFollowingCount = null;
    target.mIvPrivateMessage = null;
    target.iv_notice = null;
    target.iv_notice0 = null;
    target.mMycenterDetailEditinfo = null;
    target.btn_consult = null;
    target.tv_nickname1 = null;
    target.mTvNickname = null;
    target.ll_edit_introduce = null;
    target.mTvIntroduce = null;
    target.mTvMycenterFincialGoal = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvPostCount = null;
    target.mTvGoodSum = null;
    target.mTvWonderSum = null;
    target.mAppBarLayout = null;
    target.title = null;
    target.littleTitle = null;
    target.tvFstLv = null;
    target.tvSecLv = null;
    target.tvTrdLv = null;
    target.tvFst = null;
    target.tvSec = null;
    target.tvTrd = null;
    target.btAtt = null;
    target.imgBigV = null;
    target.ivMsg = null;
    target.nsv = null;

    // Each listener is removed before its reference is dropped, so no view keeps a route back to
    // the activity through its listener.
    privateMessageView.setOnClickListener(null);
    privateMessageView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    noticeBadgeView.setOnClickListener(null);
    noticeBadgeView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    editIntroduceView.setOnClickListener(null);
    editIntroduceView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    postLayoutView.setOnClickListener(null);
    postLayoutView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    followingLayoutView.setOnClickListener(null);
    followingLayoutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    // The point-level view is the last of the thirteen clicked views; its listener is cleared like
    // the others.
    pointLevelView.setOnClickListener(null);
    pointLevelView = null;
  }
}
