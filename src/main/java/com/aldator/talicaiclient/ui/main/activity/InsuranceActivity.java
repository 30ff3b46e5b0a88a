/*
 * Drives the insurance tab screen. The presenter loads page data from the local cache and from the
 * network, then calls back into the view methods here. Those callbacks fill the banner carousel,
 * the plan, service, tab and topic lists, the notice bar, the service fragment and the floating
 * assistant button. Click handlers open links through JumpUtils, and some of them first require a
 * login. Shared state includes mRecommendTopics, which the tab list and topic list both index, and
 * the notice dismissal, which is kept in shared preferences keyed by notice id. The isShow and
 * isBackGround flags gate one popups request, and login or logout events received through EventBus
 * re-arm it.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.app.Tracker;
import com.aldator.client.TopicDetailActivity;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.impl.GlideImageLoader;
import app.image.ImageLoader2;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.aldator.talicaiclient.model.bean.JumpMenuBean;
import com.aldator.talicaiclient.presenter.main.InsuranceContract;
import com.aldator.talicaiclient.presenter.main.InsurancePresenter;
import com.aldator.talicaiclient.ui.insurance.fragment.FamilyInsuranceRecordFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.InsuranceServiceListFragment;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceAssessmentAdapter;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceServiceAdapter;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceTopicAdapter;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceTopicTabAdapter;
import com.aldator.talicaiclient.util.WxProgramUtils;
import com.aldator.talicaiclient.widget.FloatActivityImageButton;
import com.aldator.utils.JumpUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.RouteNavigator;
import com.aldator.view.MarqueTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under the router path, so navigation code can open it by path string
 * instead of by class.
 */
@Route(path = "/tab/insurance")
public class InsuranceActivity extends BaseActivity<InsurancePresenter> implements NestedScrollView.OnScrollChangeListener, InsuranceContract.View,OnBannerListener{
    /**
     * Shared-preference key holding the id of the last notice passed to setNoticeData, compared
     * against the next notice's id.
     */
    private static final String INSURANCE_NOTICE_ID = "insurance_notice_id";
    /**
     * Shared-preference key recording that the saved notice was dismissed by opening its link; the
     * close button alone does not write it.
     */
    private static final String INSURANCE_NOTICE_IS_CLOSEED = "insurance_notice_is_closeed";
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.plan_recyclerView)
    RecyclerView planRecyclerView;
    @BindView(R.id.service_recyclerView)
    RecyclerView serviceRecyclerView;
    @BindView(R.id.tab_recyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.topic_recyclerView)
    RecyclerView topicRecyclerView;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.tv_plan_more)
    TextView tvPlanMore;
    @BindView(R.id.ll_insurance_container)
    NestedScrollView ll_insurance_container;
    @BindView(R.id.no_network)
    View no_network;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_notice)
    View ll_notice;
    @BindView(R.id.tv_notice)
    MarqueTextView tv_notice;
    @BindView(R.id.iv_activies)
    FloatActivityImageButton iv_activies;

    private FamilyInsuranceRecordFragment mRecordFragment;
    /**
     * Created lazily on the first setServiceList call and reused afterwards, with only its data
     * swapped.
     */
    InsuranceServiceAdapter mServiceInsuranceAdapter;
    InsuranceAssessmentAdapter mInsuranceAssessmentAdapter;
    private InsuranceTopicTabAdapter mTopicTabAdapter;
    private InsuranceTopicAdapter insuranceTopicAdapter;
    /**
     * Latest list from setTopicData; the tab adapter holds the same list, so tab positions map
     * straight onto its indices, and selection flags are changed in place on its items.
     */
    private List<InsurancePageInfo.RecomTopic> mRecommendTopics;
    /**
     * Kept so OnBannerClick can turn a carousel position back into its item; getUrls builds the
     * image list in this same order.
     */
    private List<JumpMenuBean> mBannerInfo;
    /**
     * Link behind the "more assessments" view; null or empty hides that view and makes its click
     * do nothing.
     */
    private String assessmentsUrl;
    /**
     * isShow means a popups request is still pending, isBackGround is true between onPause and
     * onResume, and isClickCloseBtn is the in-memory notice dismissal for this activity instance.
     */
    private boolean isShow = true, isBackGround, isClickCloseBtn;
    /**
     * canShowButton says whether secretary data exists at all; isShowButton tracks whether the
     * floating button is currently shown, so scroll animations are not replayed.
     */
    boolean isShowButton, canShowButton;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_insurance;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("保险页").setVisibility(View.GONE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onEventMainThread receives login and logout events; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void loadDataFromLocale() {
        mPresenter.loadInsuranceFromLocale();
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The isRefresh argument is ignored; every call requests the whole page again.
        mPresenter.getInsurancePageInfo();
    }

    @Override
    public void initParamsAndView() {
        // Scroll deltas from the container decide when the floating button hides or shows, in
        // onScrollChange.
        ll_insurance_container.setOnScrollChangeListener(this);

        // banner
        List<String> urls = new ArrayList<>();
        // The carousel starts with an empty image list and a 5000 ms interval; real images arrive
        // later through setBanners.
        mBanner
                .setImageLoader(new GlideImageLoader(R.drawable.default_image_course))
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setImages(urls)
                .setOnBannerListener(this);

        // Writes this page's name as the "source" value in shared preferences.
        AldatorApplication.setSharedPreferences("source", "保险页");

        planRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        planRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpUtils.openLink(((JumpMenuBean) adapter.getItem(position)).getLink(), InsuranceActivity.this);
            }
        });

        serviceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        serviceRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpMenuBean jumpMenuBean = (JumpMenuBean) adapter.getItem(position);
                // A login-only entry opened while logged out goes to the login screen instead, and
                // neither the link nor the tracking call runs.
                if(jumpMenuBean.isNeedLogin() && !TLCApp.isLogin()){
                    RouteNavigator.openLogin();
                    return;
                }
                JumpUtils.openLink(jumpMenuBean.getLink(),InsuranceActivity.this);
                // Tracked only after a successful open, using the entry's title and link.
                mPresenter.track(jumpMenuBean.getTitle(),jumpMenuBean.getLink());
            }
        });

        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                //如果没被选中，才执行
                if (!((InsurancePageInfo.RecomTopic) adapter.getItem(position)).isSelect()) {
                    // Clicking the tab that is already selected does nothing. Otherwise every flag
                    // is cleared and only the clicked one is set. For example, with tabs 0 to 2
                    // and tab 0 selected, clicking 2 leaves the flags false, false, true, and the
                    // topic list switches to tab 2's topics.
                    for (InsurancePageInfo.RecomTopic topic : mRecommendTopics) {
                        topic.setSelect(false);
                    }
                    mRecommendTopics.get(position).setSelect(true);
                    mTopicTabAdapter.notifyDataSetChanged();
                    notifyTopicList(position);
                }
            }
        });

        topicRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        topicRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
                TopicDetailActivity.invoke(InsuranceActivity.this, topicInfo.getTopicId());
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
                if (view.getId() == R.id.tv_post1) {
                    PostInfo postInfo = (PostInfo) topicInfo.getPosts().get(0);
                    JumpUtils.jump(InsuranceActivity.this, String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
                } else if (view.getId() == R.id.tv_post2) {
                    PostInfo postInfo = (PostInfo) topicInfo.getPosts().get(1);
                    JumpUtils.jump(InsuranceActivity.this, String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before showSomeActivities so its foreground check passes on this resume.
        isBackGround = false;
        showSomeActivities();
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackGround = true;
    }

    private void showSomeActivities() {
        // Fires at most once per arming. Creating the PopupsService does the work, and clearing
        // isShow stops later resumes from repeating it until a login or logout event sets it
        // again.
        if (!isBackGround && isShow) {
            new PopupsService(this, 10);
            isShow = false;
        }
    }

    @Override
    public void setOrderLink(String link) {
        // Stored as a view tag so the tv_order branch of onViewClicked can read it back; with no
        // tag set, that click does nothing after the login check.
        tv_order.setTag(R.id.link, link);
    }

    @Override
    public void setBanners(List<JumpMenuBean> banners) {
        // The banner callback is the one that ends the pull-to-refresh indicator.
        setRefreshing(false);
        mBannerInfo = banners;
        List<String> images = getUrls(banners);
        if (images != null && !images.isEmpty()) {
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
        // Images are set and the carousel restarted even when the list is empty and the banner is
        // hidden.
        mBanner.setImages(images);
        mBanner.start();
    }

    @Override
    public void setServiceList(List<JumpMenuBean> serviceList) {
        if (serviceList == null || serviceList.isEmpty()) {
            serviceRecyclerView.setVisibility(View.GONE);
        } else {
            serviceRecyclerView.setVisibility(View.VISIBLE);
        }
        if (mServiceInsuranceAdapter == null) {
            mServiceInsuranceAdapter = new InsuranceServiceAdapter(serviceList);
            serviceRecyclerView.setAdapter(mServiceInsuranceAdapter);
        } else {
            mServiceInsuranceAdapter.notifyDataSetChanged(serviceList);
        }
    }

    @Override
    public void assessments(InsurancePageInfo.ProductAssessment assessments) {

        // A null assessment object yields a null link, which hides the "more" view below.
        assessmentsUrl = assessments == null ? null : assessments.getLookMore();

        tvPlanMore.setVisibility(TextUtils.isEmpty(assessmentsUrl) ? View.GONE : View.VISIBLE);

        // The plan section shows only when the list is non-null and non-empty; the adapter is
        // built once and later calls only swap its data.
        if (assessments != null && assessments.getList() != null && assessments.getList().size() != 0) {
            llPlan.setVisibility(View.VISIBLE);
            if (mInsuranceAssessmentAdapter == null) {
                mInsuranceAssessmentAdapter = new InsuranceAssessmentAdapter(assessments.getList());
                planRecyclerView.setAdapter(mInsuranceAssessmentAdapter);
            } else {
                mInsuranceAssessmentAdapter.notifyDataSetChanged(assessments.getList());
            }
        } else {
            llPlan.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopicData(List<InsurancePageInfo.RecomTopic> topicList) {

        mRecommendTopics = topicList;
        if (topicList == null || topicList.size() == 0) {
            llTab.setVisibility(View.GONE);
        } else {
            llTab.setVisibility(View.VISIBLE);
            // The first tab is marked selected only while the inherited isRefresh flag is set. The
            // topic list below always shows index 0 either way.
            if (isRefresh)
                mRecommendTopics.get(0).setSelect(true);

            if (mTopicTabAdapter == null) {
                mTopicTabAdapter = new InsuranceTopicTabAdapter(mRecommendTopics);
                tabRecyclerView.setAdapter(mTopicTabAdapter);
            } else {
                mTopicTabAdapter.notifyDataSetChanged(mRecommendTopics);
            }
            notifyTopicList(0);
        }
    }

    @Override
    public void setInsuranceServiceList(List<BannerInfo> insuranceServiceList) {
        // Each call hands the list to a new fragment instance placed in the fl_insurance_service
        // container through the base class's addFragment.
        addFragment(R.id.fl_insurance_service, InsuranceServiceListFragment.newInstance(insuranceServiceList));
    }

    @Override
    public void setNoticeData(BannerInfo notice) {
        if (notice == null) {
            ll_notice.setVisibility(View.GONE);
        } else {
            // 同一条公告已被关闭过，则不再显示
            long noticeId = TLCApp.getSharedPreferencesLong(INSURANCE_NOTICE_ID);
            // A notice counts as dismissed if it was closed during this instance or if opening it
            // earlier set the saved flag.
            boolean isClickedBefore = isClickCloseBtn || TLCApp.getSharedPreferencesBoolean(INSURANCE_NOTICE_IS_CLOSEED);
            // Hidden only when the id matches and a dismissal is recorded. For example, if id 7 is
            // saved as closed, notice 7 stays hidden, while notice 8 is shown and the flags are
            // reset.
            if (noticeId == notice.getId() && isClickedBefore) {
                ll_notice.setVisibility(View.GONE);
            } else {
                // Any notice that is shown clears the saved and in-memory flags, so a new notice id
                // never inherits the dismissal of the previous one.
                AldatorApplication.setSharedPreferences(INSURANCE_NOTICE_IS_CLOSEED, false);
                isClickCloseBtn = false;
                tv_notice.setText(notice.getTitle());
                ll_notice.setTag(R.id.link, notice.getLink());

                // An empty title hides the bar even though the dismissal flags were just reset.
                ll_notice.setVisibility(!TextUtils.isEmpty(notice.getTitle()) ? View.VISIBLE : View.GONE);
            }
            // Saved in both branches, so the next call compares against this notice's id.
            TLCApp.setSharedPreferencesLong(INSURANCE_NOTICE_ID, notice.getId());
        }
    }

    @Override
    public void setSecretaryData(BannerInfo secretary) {
        if (secretary == null) {
            // Both flags follow the button's visibility, so onScrollChange has nothing to do
            // without secretary data and starts from the shown state otherwise.
            canShowButton = false;
            isShowButton = false;
            iv_activies.setVisibility(View.GONE);
        } else {
            canShowButton = true;
            isShowButton = true;
            iv_activies.setVisibility(View.VISIBLE);
            iv_activies.setTag(R.id.link, secretary.getLink());

            ImageLoader2.loadImageFromContext(mContext, secretary.getIcon(), iv_activies);
        }
    }

    private void notifyTopicList(int i) {
        // The first call builds the adapter and adds the footer once; later calls only swap in the
        // chosen tab's topics.
        if (insuranceTopicAdapter == null) {
            insuranceTopicAdapter = new InsuranceTopicAdapter(mRecommendTopics.get(i).getTopics());
            insuranceTopicAdapter.addFooterView(getFooterView());
            topicRecyclerView.setAdapter(insuranceTopicAdapter);
        } else {
            insuranceTopicAdapter.notifyDataSetChanged(mRecommendTopics.get(i).getTopics());
        }
    }

    private View getFooterView() {
        // Inflated with no parent because it is attached as the adapter's footer rather than into
        // a layout.
        View footerView = getLayoutInflater().inflate(R.layout.footer_insurance_prompt_text, null);
        footerView.findViewById(R.id.tv_records).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Opens a fixed introduction page, then reports the click to the analytics helper.
                JumpUtils.jump(mContext, "https://www.insurance-app.example/mobile/insurance/intro/index.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return footerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @Override
    public void OnBannerClick(int position) {
        // Clicks before any banners arrive are ignored. An item with an empty link neither
        // navigates nor is tracked.
        if (mBannerInfo != null) {
            JumpMenuBean jumpMenu = mBannerInfo.get(position);
            if (!TextUtils.isEmpty(jumpMenu.getLink())) {
                JumpUtils.jumpWithSource(this, jumpMenu.getLink(), "保险页_banner");
                // The tracking payload is a flat array of alternating keys and values; adv_order
                // carries the carousel position.
                Tracker.track("AdvClick", new Object[]{"adv_position", "保险页_banner",
                        "adv_type", "banner广告",
                        "page_name", "保险页",
                        "adv_order", position,
                        "adv_name", jumpMenu.getName(),
                        "adv_link", jumpMenu.getLink()});
            }
        }
    }

    public void onEventMainThread(EventType e) {
        // Re-arms the popups request; it actually runs on the next onResume, since only that calls
        // showSomeActivities.
        if (e == EventType.login_success ||  e == EventType.logout_success) {
            isShow = true;
        }
    }

    private List<String> getUrls(List<JumpMenuBean> list) {
        List<String> result = new ArrayList<>();
        // One image url per item in the same order, so image position equals item position in
        // mBannerInfo.
        for (JumpMenuBean bean : list) {
            result.add(bean.getImgUrl());
        }
        return result;
    }

    @Override
    public void showLoading() {
        LoadingUtils.showLoading(this, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void showError() {
        // On error the content container is swapped for the no-network view; closeError reverses
        // the swap.
        ll_insurance_container.setVisibility(View.GONE);
        no_network.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeError() {
        ll_insurance_container.setVisibility(View.VISIBLE);
        no_network.setVisibility(View.GONE);
    }

    @Override
    public void closeLoading() {
        LoadingUtils.dismissLoading(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * 页面内各按钮的点击处理
     */
    @OnClick({2131755891, 2131757878, 2131755736, 2131755885, 2131755409})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activies://保险小秘书

                // The assistant dialog itself checks login before showing.
                insuranceAssitDialog(view);
                break;
            case R.id.tv_plan_more://更多测评
                if (!TextUtils.isEmpty(assessmentsUrl)) {
                    JumpUtils.openLink(assessmentsUrl, this);
                }
                break;
            case R.id.btn_refresh://重试
                // Retry repeats the full remote load, which then repopulates the page through the
                // view callbacks.
                loadDataFromRemote(true);
                break;
            case R.id.tv_order://查看我的保单
                // A logged-out click goes to the login screen and stops there, without opening or
                // tracking the order link.
                if (!TLCApp.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                Object object = view.getTag(R.id.link);
                if (object != null) {
                    String url = (String) object;
                    JumpUtils.openLink(url, mContext);
                    mPresenter.track("我的保单", url);
                }
                break;
            case R.id.ll_notice:
                // Opening the notice link saves the closed flag, and the case then falls through
                // into iv_close, so the bar is hidden and the in-memory flag is set as well.
                Object tag = view.getTag(R.id.link);
                if (tag != null) {
                    String url = (String) tag;
                    JumpUtils.openLink(url, mContext);
                    // 记录点击
                    TLCApp.setSharedPreferences(INSURANCE_NOTICE_IS_CLOSEED, true);
                }
                // 点击公告后同样隐藏公告
            case R.id.iv_close:
                // The close button by itself only sets the in-memory flag, so that dismissal lasts
                // for this activity instance and is not saved.
                ll_notice.setVisibility(View.GONE);
                // 记录点击
                isClickCloseBtn = true;
                break;
            default:
                break;
        }
    }

    private void insuranceAssitDialog(View v) {
        // Returns silently when not logged in, so no tracking event and no dialog.
        if (!isLogin())
            return;
        Tracker.track("FloatIconClick", new Object[]{"page_name", "保险页", "content", "保险小秘书-立即咨询"});
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.prompt_wx_program))
                .contentGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .style(1)
                .title("跳转提示")
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15, 15)
                .show();
        // The left button, labelled with the first button text, calls gotoInsuranceAssitPage for
        // the web page; the right button opens the mini program and tracks that choice.
        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onLeftBtnClick() {
                gotoInsuranceAssitPage(v);
            }

            @Override
            public void onRightBtnClick() {
                WxProgramUtils.openMiniProgram();
                Tracker.track("FloatIconClick", new Object[]{"page_name", "保险页", "content", "保险咨询-小程序"});
            }
        });
    }

    private void gotoInsuranceAssitPage(View v) {
        // Reads the link tagged in setSecretaryData; with no tag, the click opens nothing and is
        // not tracked.
        Object object2 = v.getTag(R.id.link);
        if (object2 != null) {
            String link = (String) object2;
            JumpUtils.openLink(link, mContext);
            Tracker.track("FloatIconClick", new Object[]{"page_name", "保险页", "content", "保险咨询-H5"});
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Without secretary data the button stays hidden, so scrolling is ignored.
        if(!canShowButton) return;

        // Positive means scrolling down. For example, an old Y of 100 and a new Y of 180 give 80,
        // which is over 50 and hides a shown button. Moves within ±50 change nothing, and the flag
        // keeps each animation from replaying.
        int moveDiff = scrollY - oldScrollY;
        if(moveDiff > 50 && isShowButton) {
            isShowButton = false;
            iv_activies.hideAnima();
        }
        if(moveDiff < -50 && !isShowButton) {
            isShowButton = true;
            iv_activies.showAnima();
        }
    }

}
