/*
 * Shows one user's profile page, chosen by the routed "id" extra, with a collapsing header, level
 * badges, follow and notification-bell controls, and four tabbed content lists. initParamsAndView
 * validates the id, sets isMine and builds the tabs. loadDataFromRemote then asks the presenter
 * for profile, level and follow state. The presenter answers through setUserData, setLevel,
 * setfollowInfo and setSubState. These share the isFollowed, mSubscribing, mShowNoticeBtn and
 * mFollowedByDefault flags, which decide what the header shows. EventBus events (registered in
 * initInject, released in onDestroy) and RxBus events adjust counters, reload data or collapse the
 * header.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ConcernedActivity;
import com.aldator.client.FollowingActivity;
import com.aldator.client.PersionDataActivity;
import com.aldator.client.SessionActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.presenter.main.HomepageContract;
import com.aldator.talicaiclient.ui.main.fragment.PostFragment;
import com.aldator.talicaiclient.ui.main.fragment.RecommendUserFragment;
import com.aldator.talicaiclient.ui.notes.fragment.PersonalNoteFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.events.NotificationUtils;
import app.image.ImageLoader2;
import app.api.UserApi;
import app.presenter.main.HomepagePresenter;
import app.util.MiniProgramLauncher;
import app.util2.ActivityHelper;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import app.core.analytics.Analytics;

/**
 * Opened through this route path; the generated injector fills source and mUserId from the
 * launching intent's "source" and "id" extras.
 */
@Route(path = "/path/user")
public class PersonalHomepageActivity extends BaseActivity<HomepagePresenter> implements HomepageContract.View {
    public static final String USER_ID = "id";
    /**
     * Forwarded with the loaded UserBean to trackUserView at the end of setUserData.
     */
    @Autowired
    public String source;
    /**
     * Read under the key "id". The value -1 makes initParamsAndView close the page before anything
     * is built.
     */
    @Autowired(name = USER_ID)
    public long mUserId;
    @BindView(R.id.mycenter_detail_alluser)
    public CircleImageView mMycenterDetailAlluser;
    @BindView(R.id.tv_good_sum)
    public TextView mTvGoodSum;
    @BindView(R.id.tv_wonder_sum)
    public TextView mTvWonderSum;
    @BindView(R.id.tv_fincial_goal)
    public TextView mTvMycenterFincialGoal;
    @BindView(R.id.mycenter_detail_concerned_count)
    public TextView mMycenteDetailConcernedCount;
    @BindView(R.id.tv_post_count)
    public TextView mTvPostCount;
    @BindView(R.id.mycenter_detail_fans_count)
    public TextView mMycenterDetailFollowingCount;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_note)
    public ViewPager mViewPager;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_has_portfolio)
    public ImageView mIvHasPortfolio;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_big_V)
    public ImageView imgBigV;
    @BindView(R.id.rl_userinfo)
    public View rl_user;
    @BindView(R.id.tv_little_title)
    public TextView littleTitle;
    @BindView(R.id.nested_view)
    public NestedScrollView nsv;
    @BindView(R.id.edit_introduce_container)
    public View ll_edit_introduce;
    @BindView(R.id.tv_introduce)
    public TextView mTvIntroduce;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    /**
     * Set once in initParamsAndView by comparing mUserId with the logged-in user id. Most later
     * branches read it, so it must be set before the presenter callbacks arrive.
     */
    private boolean isMine;
    private String mUserName;
    @BindView(R.id.p_att_bt)
    public TextView btAtt;
    /**
     * Follow state from the last setfollowInfo. It is passed back to attentionUser so the
     * presenter receives the state being changed from.
     */
    private boolean isFollowed;
    private boolean mIsModifyAttentionState;
    @BindView(R.id.p_iv_msg)
    public ImageView ivMsg;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname1;
    @BindView(R.id.p_nickname)
    public TextView mTvNickname;
    @BindView(R.id.iv_avatar)
    public CircleImageView iv_avatar;
    @BindView(R.id.btn_consult)
    public View btn_consult;
    @BindView(R.id.iv_private_message)
    public ImageButton mIvPrivateMessage;
    @BindView(R.id.mycenter_detail_editinfo)
    public Button mMycenterDetailEditinfo;

    /**
     * Introduction text from setUserData. It seeds the edit-introduction screen and is drawn with
     * a badge for official or star users.
     */
    private String mStarDesc;
    @BindView(R.id.tv_1fst_lv) public TextView tvFstLv;
    @BindView(R.id.tv_2nd_lv) public TextView tvSecLv;
    @BindView(R.id.tv_3rd_lv) public TextView tvTrdLv;
    @BindView(R.id.tv_1fst) public TextView tvFst;
    @BindView(R.id.tv_2nd) public TextView tvSec;
    @BindView(R.id.tv_3rd) public TextView tvTrd;
    @BindView(R.id.iv_notice) public ImageButton iv_notice;
    @BindView(R.id.iv_notice0) public ImageButton iv_notice0;
    /**
     * Cached from the UserBean in setUserData so that setAttentionBtnState and the app-bar
     * listener can read them later. mSubscribing is also written by setSubState and cleared by
     * setfollowInfo when the user is not followed.
     */
    private boolean mShowNoticeBtn;
    private boolean mSubscribing;
    private boolean mFollowedByDefault;
    /**
     * Kept so the next setUserData call can remove this listener before adding a new one;
     * otherwise each refresh would stack another listener.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_homepage;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        // Registering here pairs with the unregister in onDestroy; onEventMainThread is the
        // receiver.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        // The shared title bar is hidden because this layout draws its own collapsing header.
        bar.setTitleText("个人主页").setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        // -1 marks a missing user id, so the page closes immediately and no tabs or requests are
        // set up.
        if (mUserId == -1) {
            finishPage();
            return;
        }

        // Comparing against the current user id decides between own-page controls (edit profile)
        // and other-user controls (follow, message, report).
        isMine = mUserId == AldatorApplication.getCurrentUserId();

        // Linking the TabLayout to the ViewPager lets the tab labels come from the adapter's title
        // list set below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabIndicatorFullWidth(false);
        List<String> list = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        list.add("帖子");
        list.add("投资笔记");
        list.add("问答");
        list.add("值物");

        // The fragments are added in the same order as the four titles. Index 0 is the post list
        // that the ll_post click selects, and the third tab reuses PostFragment with the extra
        // argument 3.
        fragmentList.add(PostFragment.newInstance(this.mUserId));
        fragmentList.add(PersonalNoteFragment.newInstance(this.mUserId));
        fragmentList.add(PostFragment.newInstance(this.mUserId, 3));
        fragmentList.add(DratarenListFragment.newInstance("personal_homepage", this.mUserId));

        if (isMine) {
            mMycenterDetailEditinfo.setSelected(true);
            mIvPrivateMessage.setVisibility(View.GONE);

        } else {
            mIvPrivateMessage.setVisibility(View.VISIBLE);
            mMycenterDetailEditinfo.setBackgroundResource(R.drawable.bg_ffebf3_radius4_selecter);
            mMycenterDetailEditinfo.setText("＋关注");
            mMycenterDetailEditinfo.setTextColor(getResources().getColor(R.color.color_FF71A6));
        }

        // A limit of 3 keeps up to three pages on each side alive, so all four tabs stay created
        // while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new BaseTabAdapter(getSupportFragmentManager(), fragmentList, list));
        // ivMsg opens the report sheet, which applies only to other users' pages.
        if (!isMine) ivMsg.setVisibility(View.VISIBLE);
        else ivMsg.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // Profile info is always requested. Follow state is requested only for other users; for
        // the own page the level uses the current user id, which equals mUserId there.
        mPresenter.getUserInfo(mUserId);
        if (!isMine) {
            mPresenter.getOtherLevel(mUserId);
            mPresenter.getFollowState(mUserId);
        } else {
            mPresenter.getOtherLevel(AldatorApplication.getCurrentUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        // Follow and unfollow events change only the following count on the own page. For example,
        // a shown "12" becomes "13" after concern_cuccess.
        if (eventType == EventType.concern_cuccess || eventType == EventType.cancel_concern_success) {
            boolean add = eventType == EventType.concern_cuccess;
            if (isMine) {
                // This parse relies on the counter text being the plain integer written by
                // setUserData.
                int mRealCount = Integer.valueOf(mMycenteDetailConcernedCount.getText().toString());

                if (add) mRealCount++;
                else mRealCount--;
                mMycenteDetailConcernedCount.setText(String.valueOf(mRealCount));
            }
        } else if (eventType == EventType.joinGroup_success) {
            //新增加了一篇帖子
            int mRealCount = Integer.valueOf(mTvPostCount.getText().toString());
            // The pre-increment both bumps and shows the new value, for example "5" becomes "6".
            mTvPostCount.setText(String.valueOf(++mRealCount));
        } else if (eventType == EventType.modify_goal_sucess
                || eventType == EventType.modify_user_photo_success) {  //修改目标或头像成功之后更新个人主页
            // A changed goal or avatar reloads profile, level and follow state in one go.
            loadDataFromRemote(true);
        } else if (eventType == EventType.appbar_expand) {
            // Other screens can open or collapse the header through these two events without
            // holding a reference to the AppBarLayout.
            mAppBarLayout.setExpanded(true);
        } else if (eventType == EventType.appbar_unexpand) {
            mAppBarLayout.setExpanded(false);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The title bar's right button leads to the same report sheet as the header's menu icon.
        showReportDialog();

    }

    @OnClick({R.id.p_setting, R.id.ll_post, R.id.ll_following, R.id.ll_edit_introduce,
            R.id.ll_attention, R.id.iv_private_message, R.id.mycenter_detail_editinfo,
            R.id.ll_point_level, R.id.p_att_bt, R.id.p_iv_msg, R.id.btn_consult, R.id.iv_notice, R.id.iv_notice0})
    public void onViewClicked(View view) {
        // A single handler serves every view in the @OnClick list, branching on the view id.
        switch (view.getId()) {
            case R.id.p_iv_msg:
                if (!isMine) showReportDialog();
                break;
            case R.id.btn_consult:
            case R.id.iv_private_message:
                if (AldatorApplication.isLogin()) {
                    // For this one user id a confirmation dialog that launches a mini program is
                    // shown instead of opening a chat session.
                    if (mUserId == 250113) {
                        insuranceAssitDialog(view);
                    } else {
                        SessionActivity.invoke(mContext, mUserId, mTvNickname.getText().toString());
                    }
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case R.id.ll_post:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.mycenter_detail_editinfo:
                // Login is checked first. The own page then opens profile editing, and another
                // user's page toggles following, passing the current isFollowed and the page
                // label.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                if (isMine) {
                    ActivityHelper.startActivityWithSlide(mContext, PersionDataActivity.class);
                } else {
                    mPresenter.attentionUser(mUserId, isMine, isFollowed, "个人主页");
                }
                break;
            case R.id.p_att_bt:  //关注按钮
            {
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }

                // Followers of one's own page cannot be toggled, so this click does nothing when
                // isMine is true.
                if (!isMine)
                    mPresenter.attentionUser(mUserId, isMine, isFollowed, "个人主页");
            }
            break;
            case R.id.iv_notice:
            case R.id.iv_notice0:
                // Both bells share one path. If the bell is already selected (subscribed) or
                // system notifications are on, the presenter toggles using the clicked view's
                // selected state. Otherwise the user is asked to enable notifications first, so
                // unsubscribing never needs that permission.
                if (iv_notice.isSelected() || NotificationUtils.isNotificationEnabled(mContext))
                    mPresenter.subUserNotice(mUserId, view.isSelected());
                else
                    NotificationUtils.showNotificationDialog(mContext);
                break;

            case R.id.ll_point_level:
                // The level page opens only for the logged-in owner; without a login,
                // onLogoutSuccess is called instead.
                if (AldatorApplication.isLogin()) {
                    if (isMine) {
                        LinkRouter.openUri("https://test.wealth-app.example/mobile/wallet/level/index.html", this);
                    }
                } else {
                    UserApi.onLogoutSuccess();
                }

                break;
            case R.id.p_setting: {
                // p_setting simply closes this page.
                finish();
                break;
            }
            case R.id.ll_attention: {
                ConcernedActivity.invoke(mContext, mUserId, mUserName);
                break;
            }
            case R.id.ll_following: {
                FollowingActivity.invoke(mContext, mUserId, mUserName);
                break;
            }
            case R.id.ll_edit_introduce: {
                // The current introduction is passed along so the edit screen starts from the
                // existing text.
                ARouter.getInstance()
                        .build("/expert/edit_intro")
                        .withString("description", mStarDesc)
                        .navigation();
                break;
            }
        }
    }



    @Override
    public void registerEvent() {
        // These RxBus events reach the page through a subscription added via addRxBusSubscribe,
        // separate from the EventBus registration.
        addRxBusSubscribe(EventType.class, new Consumer<EventType>() {
            @Override public void accept(EventType eventType) {
                if (eventType == EventType.show_fund_chart) {
                } else if (eventType == EventType.no_user_info) {
                    // The deleted-user overlay is applied only while the page is showing, and the
                    // report icon is hidden because there is no one left to report.
                    if (isShowed()) {
                        ViewUtils.showOverlayForClass(DeletedUserCallback.class,
                                coordinatorLayout, R.drawable.no_network, R.string.user_has_been_deleted);
                        ivMsg.setVisibility(View.GONE);
                    }
                } else if (eventType == EventType.refresh) {
                    // A refresh reloads profile data only on the own page.
                    if (isMine) mPresenter.getUserInfo(mUserId);
                }
            }
        });
    }

    @Override
    public void setLevel(LevelBean levelBean) {
        // Slots two and three start hidden, and only a list with enough entries reveals them.
        // Examples: two levels fill slots one and two; five levels fill the first three and ignore
        // the rest; an empty or one-item list shows the bean's own level in slot one; a null bean
        // shows "Lv0".
        tvSec.setVisibility(View.INVISIBLE);
        tvSecLv.setVisibility(View.INVISIBLE);
        tvTrd.setVisibility(View.INVISIBLE);
        tvTrdLv.setVisibility(View.INVISIBLE);
        if (levelBean != null) {
            // Official accounts show the V badge in place of the level row.
            if (levelBean.isOfficial()) {  //大V不展示等级
                imgBigV.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_point_level).setVisibility(View.GONE);
            } else {
                imgBigV.setVisibility(View.GONE);
                findViewById(R.id.ll_point_level).setVisibility(View.VISIBLE);
            }
            if (levelBean.getLevels() != null && levelBean.getLevels().size() > 0) {
                if (levelBean.getLevels().size() == 2) {
                    tvSec.setVisibility(View.VISIBLE);
                    tvSecLv.setVisibility(View.VISIBLE);
                    tvFstLv.setText(levelBean.getLevels().get(0).getName());
                    tvSecLv.setText(levelBean.getLevels().get(1).getName());
                    tvFst.setText("Lv" + levelBean.getLevels().get(0).getLevel());
                    tvSec.setText("Lv" + levelBean.getLevels().get(1).getLevel());
                } else if (levelBean.getLevels().size() >= 3) {
                    tvSec.setVisibility(View.VISIBLE);
                    tvSecLv.setVisibility(View.VISIBLE);
                    tvTrd.setVisibility(View.VISIBLE);
                    tvTrdLv.setVisibility(View.VISIBLE);
                    tvFstLv.setText(levelBean.getLevels().get(0).getName());
                    tvSecLv.setText(levelBean.getLevels().get(1).getName());
                    tvTrdLv.setText(levelBean.getLevels().get(2).getName());
                    tvFst.setText("Lv" + levelBean.getLevels().get(0).getLevel());
                    tvSec.setText("Lv" + levelBean.getLevels().get(1).getLevel());
                    tvTrd.setText("Lv" + levelBean.getLevels().get(2).getLevel());
                } else {
                    tvFst.setText("Lv" + levelBean.getLevel());
                }
            } else {
                tvFst.setText("Lv" + levelBean.getLevel());
            }
        } else {
            tvFst.setText("Lv0");
        }
    }

    @Override
    public void setUserData(UserBean userBean) {
        // The bell is offered to users at level 4 or above, official users, or users followed by
        // default.
        mShowNoticeBtn = userBean.getLevel() >= 4 || userBean.isOfficial() || userBean
                .isFollowedByDefault();//等级不低于4级、大Ｖ或默认关注的用户展示通知小铃铛
        mSubscribing = userBean.isSubscribing();
        mFollowedByDefault = userBean.isFollowedByDefault();

        mUserName = userBean.getName();
        mStarDesc = userBean.getStarDesc();

        // false means this refresh is not the result of a follow click, so a followed user's
        // button follows the notice rules.
        setAttentionBtnState(false);
        title.setText(userBean.getName());
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            ImageLoader2.loadImage(mContext, userBean.getAvatar(), iv_avatar);
            ImageLoader2.loadImage(mContext, userBean.getAvatar(), mMycenterDetailAlluser);
        }
        // The "#.0" pattern keeps one decimal for the K form, for example 1234 / 1000.0 = 1.234,
        // which is shown as "1.2K".
        DecimalFormat df = new DecimalFormat("#.0");

        // A counter whose count is zero hides both its label and its number. The whole row is
        // hidden when all three counts are zero.
        if (userBean.getLikedCount() == 0 && userBean.getCollectedCount() == 0) {
            findViewById(R.id.tv_collect).setVisibility(View.GONE);
            mTvGoodSum.setVisibility(View.GONE);
        }
        if (userBean.getFeaturedCount() == 0) {
            findViewById(R.id.tv_good).setVisibility(View.GONE);
            mTvWonderSum.setVisibility(View.GONE);
        }
        if (userBean.getLikedCount() == 0 && userBean.getCollectedCount() == 0 && userBean.getFeaturedCount() == 0)
            findViewById(R.id.ll_point_num).setVisibility(View.GONE);

        // Below 999 the raw sum is shown. From 999 up, other users see the K form (for example 999
        // gives "1.0K"), while the owner always sees the exact number.
        if ((userBean.getLikedCount() + userBean.getCollectedCount()) < 999)
            mTvGoodSum.setText((userBean.getLikedCount() + userBean.getCollectedCount()) + "");
        else {
            if (isMine)
                mTvGoodSum.setText((userBean.getLikedCount() + userBean.getCollectedCount()) + "");
            else {
                double a = (userBean.getLikedCount() + userBean.getCollectedCount())/1000.0;
                mTvGoodSum.setText(df.format(a) + "K");
            }
        }

        // The featured count follows the same threshold as above: exact for the owner, K form for
        // others.
        if (userBean.getFeaturedCount() < 999) mTvWonderSum.setText(userBean.getFeaturedCount() + "");
        else {
            if (isMine)
                mTvWonderSum.setText((userBean.getFeaturedCount() + "") + "");
            else {
                double a = userBean.getFeaturedCount() /1000.0;
                mTvWonderSum.setText(df.format(a) + "K");
            }
        }
        mTvNickname.setText(userBean.getName());
        // The header's small name reads "我" (me) on the own page.
        tv_nickname1.setText(isMine ? "我" : userBean.getName());
        if (userBean.isOfficial()) {  //大V
            // The badge drawable is placed in a 15dp square shifted 4dp right, for example 45 by
            // 45 pixels at left 12 on a density of 3.
            int iconSideLengh = DisplayUtils.dpToPx(getApplicationContext(), 15);
            int leftMargin = DisplayUtils.dpToPx(getApplicationContext(), 4);
            final Rect rect = new Rect(leftMargin, 0, leftMargin + iconSideLengh, iconSideLengh);
            findViewById(R.id.ll_point_level).setVisibility(View.GONE);

            // With no introduction, the badge trails the name and the owner gets an
            // edit-introduction entry. Otherwise the badge is woven into the introduction and the
            // name stays plain.
            if (TextUtils.isEmpty(mStarDesc)) {
                mTvIntroduce.setVisibility(View.GONE);

                ll_edit_introduce.setVisibility(isMine ? View.VISIBLE : View.GONE);
                SpannableString spannableString = ImageSpanUtil.buildTrailingImageText(mContext, mUserName, rect, R.drawable.mark_v_large_new);
                mTvNickname.setText(spannableString);
            } else {
                ll_edit_introduce.setVisibility(View.GONE);
                mTvIntroduce.setVisibility(View.VISIBLE);
                mTvNickname.setText(userBean.getName());
                SpannableString spannableString = ImageSpanUtil.buildInterleavedImageText(mContext, mStarDesc, rect, R.drawable.mark_v_large_new);
                mTvIntroduce.setText(spannableString);
            }
        } else if (userBean.isStar()) { //名人
            int iconSideLengh = DisplayUtils.dpToPx(getApplicationContext(), 15);
            int leftMargin = DisplayUtils.dpToPx(getApplicationContext(), 4);
            final Rect rect = new Rect(leftMargin, 0, leftMargin + iconSideLengh, iconSideLengh);

            if (TextUtils.isEmpty(mStarDesc)) {

                mTvIntroduce.setVisibility(View.GONE);
                ll_edit_introduce.setVisibility(isMine ? View.VISIBLE : View.GONE);
                SpannableString spannableString = ImageSpanUtil.buildTrailingImageText(mContext, mUserName, rect, R.drawable.mark_v_large);
                mTvNickname.setText(spannableString);
            } else {
                ll_edit_introduce.setVisibility(View.GONE);
                mTvIntroduce.setVisibility(View.VISIBLE);
                mTvNickname.setText(userBean.getName());
                SpannableString spannableString = ImageSpanUtil.buildInterleavedImageText(mContext, mStarDesc, rect, R.drawable.mark_v_large);
                mTvIntroduce.setText(spannableString);
            }
        }
        // When no goal is set, the fallback text differs between the owner and other users.
        if (!TextUtils.isEmpty(userBean.getGoal())) {
            mTvMycenterFincialGoal.setText(String.format("理财目标：%s", userBean.getGoal()));
        } else {
            String goal = isMine ? getResources().getString(R.string.my_financial_goal) : getResources().getString(R.string.other_financial_goal);
            mTvMycenterFincialGoal.setText("理财目标：" + goal);
        }
        mMycenteDetailConcernedCount.setText(String.valueOf(userBean.getFollowingCount()));
        mTvPostCount.setText(String.valueOf(userBean.getPostCount()));
        mMycenterDetailFollowingCount.setText(String.valueOf(userBean.getFollowedCount()));
        mIvHasPortfolio.setVisibility(userBean.isHasFundPortfolio() ? View.VISIBLE : View.GONE);

        // setUserData runs again on every refresh, so the previous listener is removed first.
        if (mOffsetListener != null) mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The listener can outlive the bound views, so it stops when btAtt is already
                // gone.
                if (btAtt == null) return;
                // An offset below -200 pixels means the header has collapsed. The compact header
                // row then shows, and unfollowed other users get the follow button unless they are
                // followed by default.
                if (i < -200) {   //头部已折叠
                    if (isMine || btAtt.isSelected()) {

                    } else {
                        if (!mFollowedByDefault) btAtt.setVisibility(View.VISIBLE);
                        else btAtt.setVisibility(View.GONE);
                        btAtt.setClickable(true);
                    }
                    // For a followed user with the bell allowed, not yet subscribed and not
                    // followed by default, the compact bell and button are shown together.
                    if (btAtt.isSelected()) {
                        if (mShowNoticeBtn) {
                            if (!mSubscribing) {
                                if (!mFollowedByDefault) {
                                    iv_notice0.setVisibility(View.VISIBLE);
                                    btAtt.setVisibility(View.VISIBLE);
                                } else {
                                    iv_notice0.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                    tv_nickname1.setVisibility(View.GONE);
                    rl_user.setVisibility(View.VISIBLE);
                    // The fan count comes from the UserBean captured when this listener was built.
                    littleTitle.setText("粉丝" + String.valueOf(userBean.getFollowedCount()));
                } else {      //展開了
                    // When expanded, the compact follow button is hidden and made unclickable for
                    // unfollowed other users, and the full header returns.
                    if (isMine || btAtt.isSelected()) {

                    } else {
                        btAtt.setVisibility(View.GONE);
                        btAtt.setClickable(false);
                    }
                    rl_user.setVisibility(View.GONE);
                    tv_nickname1.setVisibility(View.VISIBLE);
                }
            }

        };
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener);
        // The view is tracked once per loaded profile, together with the routed source.
        mPresenter.trackUserView(userBean, source);

    }

    @Override
    public void setSubState(boolean isSub) {
        // Called after a subscription change. The flag is stored so later button updates see it,
        // and both bells mirror it.
        mSubscribing = isSub;
        if (isSub) {
            showErrorMsg("成功订阅发帖提醒，她在发帖后会第一时间通知你");
        }
        if (iv_notice != null) {
            iv_notice.setSelected(isSub);
            iv_notice0.setSelected(isSub);
        }
    }

    /**
     * Decides visibility from the cached flags. Example: another user, followed, bell allowed, not
     * subscribed, isClick false gives VISIBLE; the same state while subscribed gives GONE; isClick
     * true keeps it VISIBLE.
     */
    private void setAttentionBtnState(boolean isClick) {
        this.mIsModifyAttentionState = isClick;
        if (btAtt != null) {
            int btnVisibleState = View.VISIBLE;
            if (isMine || mFollowedByDefault) {   //我要看的是自己的主页 或 默认关注的用户  不显示关注按钮
                btnVisibleState = View.GONE;
            } else {
                //已关注且不是正在修改关注状态时，按通知权限和订阅状态决定是否显示
                if (isMine || !isClick && btAtt.isSelected()) {
                    if (mShowNoticeBtn) { //具有设置通知权限的用户
                        btnVisibleState = mSubscribing ? View.GONE : View.VISIBLE;
                    } else {
                        btnVisibleState = View.GONE;
                    }
                }
            }
            btAtt.setVisibility(btnVisibleState);

            // Users followed by default lose the follow/edit button and get a consult button.
            // Private messaging shows only for other users not followed by default.
            mMycenterDetailEditinfo.setVisibility(mFollowedByDefault ? View.GONE : View.VISIBLE);
            mIvPrivateMessage.setVisibility((!isMine && !mFollowedByDefault) ? View.VISIBLE : View.GONE);
            btn_consult.setVisibility((mFollowedByDefault) ? View.VISIBLE : View.GONE);

            // Bells appear only for followed users who allow them. While subscribed, iv_notice0
            // takes the same visibility as btAtt so the two appear together.
            if (mShowNoticeBtn) {
                if (isFollowed) { //已关注并且具有设置通知权限的用户
                    iv_notice.setVisibility(View.VISIBLE);
                    iv_notice0.setVisibility(mSubscribing ? btAtt.getVisibility() : View.VISIBLE);
                    iv_notice.setSelected(mSubscribing);
                    iv_notice0.setSelected(mSubscribing);
                } else {
                    iv_notice.setVisibility(View.GONE);
                    iv_notice0.setVisibility(View.GONE);
                }
            } else {
                iv_notice.setVisibility(View.GONE);
                iv_notice0.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void setfollowInfo(UserBean userBean, boolean isModifyFollowState) {
        // Called with fresh follow state, and after follow clicks with isModifyFollowState true.
        isFollowed = userBean.getIs_following();
        // Unfollowing drops any subscription, so the bell cannot stay on for someone not followed.
        mSubscribing = isFollowed ? mSubscribing : false;
        // The recommended-users panel appears only right after the viewer follows through a click,
        // not on the initial state load.
        if (isModifyFollowState && isFollowed) {// 是否点击关注/取消关注按钮
            addFragment(R.id.fl_recomment_user, RecommendUserFragment.newInstance(null));
        }
        mMycenterDetailEditinfo.setSelected(isFollowed);
        btAtt.setSelected(isFollowed);
        if (isFollowed) {
            mMycenterDetailEditinfo.setText("已关注");
            mMycenterDetailEditinfo.setTextColor(getResources().getColor(R.color.color_757584));
            btAtt.setText("已关注");
        } else {
            mMycenterDetailEditinfo.setText("关注");
            mMycenterDetailEditinfo.setTextColor(getResources().getColor(R.color.color_FF71A6));
            btAtt.setText("＋关注");
        }
        btAtt.setSelected(isFollowed);
        iv_notice.setSelected(isFollowed);
        iv_notice0.setSelected(isFollowed);
        // Runs last so that button visibility reads the selected states set above.
        setAttentionBtnState(isModifyFollowState);
    }

    private void showReportDialog() {
        // The sheet has one entry; position 0 maps to report type 4 in the listener below.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, new String[]{"举报"}, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(0, Color.parseColor("#44A2FF"))
                .cancelText("取消").show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        reportAction(4);
                        break;
                }
                // Analytics tracking runs after the item is handled.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void reportAction(int id) {
        // Reports the profile's user with the given type through the presenter.
        mPresenter.report(mUserId, id);
    }

    /**
     * 保险小秘书提示dialog
     */
    private void insuranceAssitDialog(View view) {

        // The click is tracked before the confirmation dialog appears. Confirming launches the
        // mini program and tracks a second event.
        Analytics.track("FloatIconClick",
            "page_name", "保险小秘书-个人主页",
            "content", "保险小秘书-立即咨询");

        final BaseAlertDialog<NormalDialog> baseDialog = new NormalDialog(mContext);
        NormalDialog dialog = baseDialog
                .content(getResources().getString(R.string.prompt_wx_program))
                .contentGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .style(1)
                .title("跳转提示")
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF")).btnTextSize(15, 15);
        dialog.show();
        // Only the right (confirm) button has an action; the left button just dismisses the
        // dialog.
        baseDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                MiniProgramLauncher.launchMiniProgram();

                Analytics.track("FloatIconClick",
                    "page_name", "保险小秘书-个人主页",
                    "content", "保险咨询-小程序");

            }
        });
    }

    // 用户不存在时占位页的标识类
    class DeletedUserCallback {
    }
}
