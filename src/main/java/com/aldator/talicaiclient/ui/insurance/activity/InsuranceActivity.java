/*
 * Runs the insurance tab screen. The presenter loads the page data, either remotely or from the
 * local cache through loadDataFromLocale, and calls the View methods here; each one fills or hides
 * one section: banner, assessment plans, service grid, Q&A list, topic tabs, notice bar, floating
 * consult button and the embedded service fragments. initParamsAndView sets layout managers and
 * click listeners once, so most later setters only create an adapter on first use and swap its
 * data afterwards. Clicks resolve to a link string, taken from the clicked bean or from a view tag
 * set by an earlier setter, and are routed through LinkRouter. Lifecycle hooks start and stop
 * banner autoplay, register for login events and decide when the popup service may run.
 */
package com.aldator.talicaiclient.ui.insurance.activity;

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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TopicDetailActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.impl.GlideImageLoader;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.aldator.talicaiclient.model.bean.JumpMenuBean;
import com.aldator.talicaiclient.model.bean.JumpServiceBean;
import com.aldator.talicaiclient.model.bean.ProductInsBean;
import com.aldator.talicaiclient.presenter.main.InsuranceContract;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceQasAdapter;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceTabServiceAdapter;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceThreeAdapter;
import com.aldator.talicaiclient.ui.insurance.fragment.FamilyInsuranceRecordFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.InsuranceServiceListFragment;
import com.aldator.talicaiclient.ui.insurance.fragment.InsuranceServiceTabFragment;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceAssessmentAdapter;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceTopicAdapter;
import com.aldator.talicaiclient.ui.main.adapter.InsuranceTopicTabAdapter;
import com.aldator.talicaiclient.widget.FloatActivityImageButton;
import com.aldator.view.MarqueTextView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.image.ImageLoader2;
import app.presenter.main.InsurancePresenter;
import app.util.MiniProgramLauncher;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import app.core.analytics.Analytics;

/**
 * 保险页
 */
@Route(path = "/tab/insurance")
public class InsuranceActivity extends BaseActivity<InsurancePresenter> implements InsuranceContract.View, OnBannerListener, NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.banner)
    public Banner mBanner;

    @BindView(R.id.tv_plan_more)
    public TextView tvPlanMore;
    @BindView(R.id.recycler_plan)
    public RecyclerView planRecyclerView;
    @BindView(R.id.ll_plan)
    public LinearLayout llPlan;
    @BindView(R.id.recycler_service)
    public RecyclerView serviceRecyclerView;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.tab_recycler)
    public RecyclerView tabRecyclerView;
    @BindView(R.id.recycler_topic)
    public RecyclerView topicRecyclerView;
    @BindView(R.id.qs_recycler)
    public RecyclerView qsRecyclerView;
    @BindView(R.id.no_network)
    public View no_network;
    @BindView(R.id.btn_refresh)
    public Button btnRefresh;
    @BindView(R.id.ll_notice)
    public View ll_notice;
    @BindView(R.id.iv_activies)
    public FloatActivityImageButton iv_activies;
    @BindView(R.id.tv_order)
    public TextView tv_order;
    @BindView(R.id.tv_notice)
    public MarqueTextView tv_notice;
    @BindView(R.id.ll_insurance_container)
    public NestedScrollView ll_insurance_container;
    @BindView(R.id.ins_recycler)
    public RecyclerView insRecyclerView;
    @BindView(R.id.tv_ins)
    public TextView insTv;
    /**
     * Preference keys for the id of the last notice received and whether the user closed it;
     * setNoticeData reads both to decide whether the notice bar comes back, and the close button
     * writes the flag.
     */
    private static final String INSURANCE_NOTICE_ID = "insurance_notice_id";
    private static final String INSURANCE_NOTICE_IS_CLOSEED = "insurance_notice_is_closeed";

    public InsuranceQasAdapter mInsuranceQasAdapter;
    public InsuranceTabServiceAdapter mServiceInsuranceAdapter;
    public InsuranceAssessmentAdapter mInsuranceAssessmentAdapter;
    private InsuranceTopicAdapter insuranceTopicAdapter;
    private InsuranceTopicTabAdapter mTopicTabAdapter;
    /**
     * Topic groups behind the tab row, set only by setTopicData. The tab click handler and
     * notifyTopicList both index it by tab position, so it must hold data before a tab is tapped.
     */
    private List<InsurancePageInfo.RecomTopic> mRecommendTopics;
    private boolean isClickCloseBtn;
    /**
     * True between onPause and onResume; showSomeActivities only runs the popup service while this
     * is false.
     */
    private boolean isBackGround;
    /**
     * Gate for the popup service: it starts true, is cleared after one popup request, and is set
     * again by a login or logout event.
     */
    private boolean isShow = true;
    /**
     * Set by setShowTopics. It decides whether setTopicData does anything and which container
     * closeError reveals, so the presenter must call setShowTopics before those two.
     */
    private boolean isShowTopics;


    /**
     * canShowButton says whether the consult button exists at all; isShowButton tracks whether it
     * is currently shown, and onScrollChange toggles it.
     */
    public boolean isShowButton;
    public boolean canShowButton;
    /**
     * Look-more link from the latest assessment data, read when tv_plan_more is tapped; null or
     * empty means the tap does nothing.
     */
    private String assessmentsUrl;
    /**
     * Banner beans in the same order as the image URLs from getUrls, so a banner position from
     * OnBannerClick maps straight back to its bean.
     */
    private List<JumpMenuBean> mBannerInfo;
    private FamilyInsuranceRecordFragment mRecordFragment;

    @Override
    public boolean isRefreshable() {
        return true;
    }

    /**
     * Pull-to-refresh requests the whole page again; setBanners later clears the refreshing
     * indicator.
     */
    @Override
    public void onRefresh() {
        loadDataFromRemote2(true);
    }

    @Override
    public void loadDataFromLocale() {
        // Cached results come back through the same View callbacks as a remote load.
        mPresenter.loadInsuranceFromLocale();
    }


    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // The isRefresh argument is not used; every call requests the full page info.
        mPresenter.getInsurancePageInfo();
    }

    public void loadDataFromRemote2(boolean isRefresh) {
        mPresenter.getInsurancePageInfo();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_insurance;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        ll_insurance_container.setOnScrollChangeListener(this);
        // The banner starts with an empty image list and a 5000 ms slide delay; real URLs arrive
        // in setBanners.
        ArrayList<Integer> images = new ArrayList<>();
        mBanner.setImageLoader(new GlideImageLoader(R.drawable.default_banner_image_new))
                .setDelayTime(5000)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setImages(images).setOnBannerListener(this);
        // Stores this page's label under the "source" preference key.
        AldatorApplication.setSharedPreferences("source", "保险页");
        mRecordFragment = FamilyInsuranceRecordFragment.newInstance();
        // The record fragment is added only here, unlike the service fragments, which are added
        // from presenter callbacks.
        addFragment(R.id.fl_insurance_record, mRecordFragment);
        planRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        planRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the plan adapter's items to be JumpMenuBean instances.
                JumpMenuBean bean = (JumpMenuBean) adapter.getItem(position);
                LinkRouter.openUri(bean.getLink(), InsuranceActivity.this);
            }
        });

        // No layout manager is set here; setServiceList picks one on each call from the number of
        // services.
        serviceRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpServiceBean bean = (JumpServiceBean) adapter.getItem(position);
                // A service that needs login sends a logged-out user to quick login without
                // tracking; otherwise the link is opened and the name and link go to the
                // presenter's tracking.
                if (bean.isNeedLogin() && !AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                } else {
                    LinkRouter.openUri(bean.getLink(), InsuranceActivity.this);
                    mPresenter.track(bean.getName(), bean.getLink());
                }
            }
        });
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                InsurancePageInfo.RecomTopic item = (InsurancePageInfo.RecomTopic) adapter.getItem(position);
                // Tapping the tab that is already selected does nothing. Otherwise every tab is
                // cleared and the tapped one is marked. For example, with A, B and C and A
                // selected, tapping index 2 clears A, selects C and shows C's topics. The size
                // check stops the marking from going past the list.
                if (!item.isSelect()) {
                    for (InsurancePageInfo.RecomTopic recomTopic : mRecommendTopics) {
                        recomTopic.setSelect(false);
                    }
                    if (mRecommendTopics.size() > position) {
                        mRecommendTopics.get(position).setSelect(true);
                    }
                    mTopicTabAdapter.notifyDataSetChanged();
                    notifyTopicList(position);
                }
            }
        });

        topicRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        topicRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo item = (TopicInfo) adapter.getItem(position);
                if (view.getId() == R.id.tv_post1) {
                    PostInfo postInfo = item.getPosts().get(0);
                    LinkRouter.openLink(InsuranceActivity.this, String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
                } else if (view.getId() == R.id.tv_post2) {
                    PostInfo postInfo = item.getPosts().get(1);
                    LinkRouter.openLink(InsuranceActivity.this, String.format("post://%d?type=%d", postInfo.getPostId(), postInfo.getType()));
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicInfo item = (TopicInfo) adapter.getItem(position);
                TopicDetailActivity.invoke(InsuranceActivity.this, item.getTopicId());
            }
        });
        qsRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // Three-column grid; its adapter is replaced on every setInsService call, and a null item
        // is ignored on tap.
        insRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        insRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpMenuBean jumpMenuBean = (JumpMenuBean) adapter.getItem(position);
                if (jumpMenuBean != null) {
                    LinkRouter.openUri(jumpMenuBean.getLink(), InsuranceActivity.this);
                }
            }
        });
    }

    /**
     * Builds a prompt footer whose records link opens a fixed intro page and reports the click to
     * the analytics helper.
     */
    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.footer_insurance_prompt_text, null);
        footerView.findViewById(R.id.tv_records).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LinkRouter.openLink(mContext, "https://www.finance-app.example/mobile/insurance/intro/index.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        return footerView;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The title text is set, but the bar itself is hidden.
        titleBar.setTitleText("保险页").setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives login
        // events for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the activity is visible; onStop stops it again.
        mBanner.startAutoPlay();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Cleared before showSomeActivities so the popup check sees the foreground state.
        isBackGround = false;
        showSomeActivities();
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackGround = true;
    }

    private void showSomeActivities() {
        // This allows one popup request per isShow cycle. After the first resume isShow is false,
        // so later resumes skip it until a login or logout event re-arms it.
        if (!isBackGround && isShow) {
            new PopupsService(this, 10);
            isShow = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Ends the pull-to-refresh indicator. An empty banner list hides the banner; otherwise it
     * restarts with the new images.
     */
    @Override
    public void setBanners(List<JumpMenuBean> banners) {
        setRefreshing(false);
        mBannerInfo = banners;
        // A null banner list makes getUrls return null, which also hides the banner; setImages and
        // start still run in both cases.
        List<String> images = getUrls(banners);
        if (images != null && !images.isEmpty()) {
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
        mBanner.setImages(images);
        mBanner.start();
    }

    /**
     * Maps each bean to its image URL in list order. A null list gives null and an empty list
     * gives an empty list.
     */
    private List<String> getUrls(List<JumpMenuBean> banner) {
        if (banner == null) return null;
        List<String> result = new ArrayList<>();
        for (JumpMenuBean bean : banner) {
            result.add(bean.getImage());
        }
        return result;
    }

    @Override
    public void OnBannerClick(int position) {
        // Taps on banners with an empty link are ignored and not tracked. Otherwise the link is
        // handled with the banner source label and an ad-click event is sent with the position as
        // the ad order.
        if (mBannerInfo != null) {
            JumpMenuBean bean = mBannerInfo.get(position);
            if (!TextUtils.isEmpty(bean.getLink())) {
                LinkRouter.handleLink(this, bean.getLink(), "保险页_banner");
                Analytics.track("AdvClick", "adv_position", "保险页_banner", "adv_type", "banner广告", "page_name", "保险页", "adv_order", position, "adv_name", bean.getName(), "adv_link", bean.getLink());
            }
        }
    }

    @Override
    public void assessments(InsurancePageInfo.ProductAssessment productAssessment) {
        // The more link and the plan list are decided separately. A null assessment hides both; a
        // list without a look-more URL shows the plans without the more link.
        assessmentsUrl = productAssessment == null ? null : productAssessment.getLookMore();
        tvPlanMore.setVisibility(TextUtils.isEmpty(assessmentsUrl) ? View.GONE : View.VISIBLE);
        if (productAssessment == null || productAssessment.getList() == null || productAssessment.getList().size() == 0) {
            llPlan.setVisibility(View.GONE);
        } else {
            llPlan.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty list and then reused with each new
            // list.
            if (mInsuranceAssessmentAdapter == null) {
                mInsuranceAssessmentAdapter = new InsuranceAssessmentAdapter(productAssessment.getList());
                planRecyclerView.setAdapter(mInsuranceAssessmentAdapter);
            } else {
                mInsuranceAssessmentAdapter.notifyDataSetChanged(productAssessment.getList());
            }
        }

    }

    @Override
    public void closeError() {
        // Undoes showError: in topics mode the tab container is shown and the scroll container
        // hidden, otherwise the reverse, and the no-network view is hidden either way.
        if (isShowTopics) {
            llTab.setVisibility(View.VISIBLE);
            ll_insurance_container.setVisibility(View.GONE);
        } else {
            ll_insurance_container.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.GONE);
        }

        no_network.setVisibility(View.GONE);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }


    @Override
    public void setQASinfo(List<InsurancePageInfo.QAS> qas) {
        // A null or empty list hides the Q&A section; the adapter is reused once created.
        if (qas != null && !qas.isEmpty()) {
            qsRecyclerView.setVisibility(View.VISIBLE);
            if (mInsuranceQasAdapter == null) {
                mInsuranceQasAdapter = new InsuranceQasAdapter(qas);
                qsRecyclerView.setAdapter(mInsuranceQasAdapter);
            } else {
                mInsuranceQasAdapter.notifyDataSetChanged(qas);
            }
        } else {
            qsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopicData(List<InsurancePageInfo.RecomTopic> recommendTopics) {
        // With topics turned off the call returns at once and mRecommendTopics keeps its previous
        // value.
        if (!isShowTopics) return;
        this.mRecommendTopics = recommendTopics;
        if (mRecommendTopics == null || mRecommendTopics.size() == 0) {
            llTab.setVisibility(View.GONE);
        } else {
            llTab.setVisibility(View.VISIBLE);
            // On a refresh the first tab is marked selected. After any non-empty data the topic
            // list shows group 0's topics through notifyTopicList(0).
            if (isRefresh) {
                recommendTopics.get(0).setSelect(true);
            }
            if (mTopicTabAdapter == null) {
                mTopicTabAdapter = new InsuranceTopicTabAdapter(recommendTopics);
                tabRecyclerView.setAdapter(mTopicTabAdapter);
            } else {
                mTopicTabAdapter.notifyDataSetChanged(recommendTopics);
            }
            notifyTopicList(0);
        }
    }

    @Override
    public void setShowTopics(boolean showTopics) {
        this.isShowTopics = showTopics;
    }

    @Override
    public void setOrderLink(String link) {
        // The link is kept as a view tag until tv_order is tapped; before this call the tag is
        // null and a tap opens nothing.
        tv_order.setTag(R.id.link, link);
    }

    @Override
    public void showError() {
        // Hides both content containers so only the no-network view shows; its refresh button
        // reloads the page, and closeError reverses this.
        ll_insurance_container.setVisibility(View.GONE);
        llTab.setVisibility(View.GONE);
        no_network.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.anim_loading, R.string.loading);
    }


    @Override
    public void setServiceList(List<JumpServiceBean> services) {
        if (services != null && !services.isEmpty()) {
            serviceRecyclerView.setVisibility(View.VISIBLE);
            // Three to five services get a grid with one column per item, for example 4 services
            // give 4 columns. One, two, or six or more get a horizontal scrolling list. The layout
            // manager is replaced on every call.
            int size = services.size();
            if (size >= 3 && size <= 5) {
                serviceRecyclerView.setLayoutManager(new GridLayoutManager(mContext, size));
            } else {
                serviceRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
            if (mServiceInsuranceAdapter == null) {
                mServiceInsuranceAdapter = new InsuranceTabServiceAdapter(services);
                serviceRecyclerView.setAdapter(mServiceInsuranceAdapter);
            } else {
                mServiceInsuranceAdapter.notifyDataSetChanged(services);
            }
        } else {
            serviceRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_order, R.id.iv_close, R.id.btn_refresh, R.id.iv_activies, R.id.ll_notice, R.id.tv_plan_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // Viewing policies needs login; a logged-out tap opens quick login and stops
                // there.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                    return;
                }
                Object link = view.getTag(R.id.link);
                if (link != null) {
                    String url = (String) link;
                    LinkRouter.openUri(url, mContext);
                    mPresenter.track("我的保单", url);
                }
                break;
            case R.id.ll_notice:
                Object ob = view.getTag(R.id.link);
                if (ob != null) {
                    String lik = (String) ob;
                    LinkRouter.openUri(lik, mContext);
                }
                break;
            case R.id.btn_refresh:
                loadDataFromRemote2(true);
                break;
            case R.id.iv_close:
                ll_notice.setVisibility(View.GONE);
                // Persists the closed flag; setNoticeData keeps the bar hidden only while this
                // flag is set and the stored notice id matches the new one.
                AldatorApplication.setSharedPreferences(INSURANCE_NOTICE_IS_CLOSEED, true);
                break;
            case R.id.iv_activies:
                // The floating button opens its tagged link directly.
                gotoInsuranceAssitPage(view);
                break;
            case R.id.tv_plan_more:
                if (!TextUtils.isEmpty(assessmentsUrl)) {
                    LinkRouter.openUri(assessmentsUrl, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a consult prompt only to logged-in users, after tracking the icon click. The left
     * button opens the tagged web page and the right one launches the mini program, each with its
     * own tracking event.
     */
    private void insuranceAssitDialog(final View view) {
        if (!isLogin()) {
            return;
        }
        Analytics.track("FloatIconClick", "page_name", "保险页", "content", "保险小秘书-立即咨询");
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.content(getResources().getString(R.string.prompt_wx_program))
                .contentGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .style(1)
                .title("跳转提示")
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#0076FF"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onLeftBtnClick() {
                gotoInsuranceAssitPage(view);
            }

            @Override
            public void onRightBtnClick() {
                MiniProgramLauncher.launchMiniProgram();
                Analytics.track("FloatIconClick", "page_name", "保险页", "content", "保险咨询-小程序");
            }
        });
    }

    private void gotoInsuranceAssitPage(View view) {
        // The tag comes from setSecretaryData; a null tag means nothing opens and nothing is
        // tracked.
        Object link = view.getTag(R.id.link);
        if (link != null) {
            String gotoUrl = (String) link;
            LinkRouter.openUri(gotoUrl, mContext);
            Analytics.track("FloatIconClick", "page_name", "保险页", "content", "保险咨询-H5");
        }
    }

    private void notifyTopicList(int position) {
        // The topic adapter is created on the first call and its list is swapped after that. Each
        // call reads mRecommendTopics at the given position.
        if (insuranceTopicAdapter == null) {
            insuranceTopicAdapter = new InsuranceTopicAdapter(mRecommendTopics.get(position).getTopics());
            topicRecyclerView.setAdapter(insuranceTopicAdapter);
        } else {
            insuranceTopicAdapter.notifyDataSetChanged(mRecommendTopics.get(position).getTopics());
        }
    }

    public void onEventMainThread(EventType eventType) {
        // Either login state change re-arms the popup, which then shows on the next onResume.
        if (eventType == EventType.login_success) {
            isShow = true;
        } else if (eventType == EventType.logout_success) {
            isShow = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setInsuranceServiceList(List<BannerInfo> list) {
        // Passes the list to a new InsuranceServiceListFragment placed in the service container
        // through addFragment.
        addFragment(R.id.fl_insurance_service, InsuranceServiceListFragment.newInstance(list));
    }

    @Override
    public void setProducts(List<ProductInsBean> products) {
        // Passes the products to a new InsuranceServiceTabFragment placed in its own container.
        addFragment(R.id.fl_insurance_service_new, InsuranceServiceTabFragment.newInstance(products));
    }

    @Override
    public void setInsService(List<JumpMenuBean> bean) {
        // Unlike the other sections, a new adapter is built on every non-empty call.
        if (bean != null && bean.size() > 0) {
            insRecyclerView.setAdapter(new InsuranceThreeAdapter(bean));
            insTv.setVisibility(View.VISIBLE);
            insRecyclerView.setVisibility(View.VISIBLE);
        } else {
            insTv.setVisibility(View.GONE);
            insRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSecretaryData(BannerInfo info) {
        // Null info hides the button and, through canShowButton, turns off scroll-driven hiding.
        // Otherwise both flags start true, the link is tagged for the click handler and the icon
        // is loaded.
        if (info == null) {
            canShowButton = false;
            isShowButton = false;
            iv_activies.setVisibility(View.GONE);
        } else {
            canShowButton = true;
            isShowButton = true;
            iv_activies.setVisibility(View.VISIBLE);
            iv_activies.setTag(R.id.link, info.getLink());
            ImageLoader2.loadImage(mContext, info.getIcon(), iv_activies);
        }
    }

    //显示保险公告
    @Override
    public void setNoticeData(BannerInfo noticeInfo) {
        if (noticeInfo == null) {
            ll_notice.setVisibility(View.GONE);
            return;
        }
        // Both values were stored by the previous call and the close button. Example: stored id 7
        // with the closed flag set and a new notice id of 7 keeps the bar hidden; a new id of 8
        // resets the flag, shows the notice and stores 8.
        long noticeId = AldatorApplication.getSharedPreferencesLong(INSURANCE_NOTICE_ID);
        boolean isClosedNotice = AldatorApplication.getSharedPreferencesBoolean(INSURANCE_NOTICE_IS_CLOSEED);
        //公告id未变且用户已关闭过，则不再显示
        if (noticeId == noticeInfo.getId() && isClosedNotice) {
            ll_notice.setVisibility(View.GONE);
        } else {
            AldatorApplication.setSharedPreferences(INSURANCE_NOTICE_IS_CLOSEED, false);
            tv_notice.setText(noticeInfo.getTitle());
            ll_notice.setTag(R.id.link, noticeInfo.getLink());
            // An empty title keeps the bar hidden even though the text and link were set.
            ll_notice.setVisibility(TextUtils.isEmpty(noticeInfo.getTitle()) ? View.GONE : View.VISIBLE);
        }
        // The id is stored in every non-null case, so a closed notice stays hidden until the
        // server sends a different id.
        AldatorApplication.setSharedPreferencesLong(INSURANCE_NOTICE_ID, noticeInfo.getId());
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each scroll event is compared against a 50-pixel threshold. Scrolling down by more than
        // 50, for example from 100 to 180, hides the button once; scrolling up by more than 50
        // shows it again. isShowButton stops the animation from repeating while the button is
        // already in that state.
        if (!canShowButton) return;
        if (scrollY - oldScrollY > 50 && isShowButton) {
            isShowButton = false;
            iv_activies.hideAnima();

        }
        if (scrollY - oldScrollY < -50 && !isShowButton) {
            isShowButton = true;
            iv_activies.showAnima();
        }
    }

}
