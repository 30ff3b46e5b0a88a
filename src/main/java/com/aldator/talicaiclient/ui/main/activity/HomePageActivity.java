/*
 * Hosts the home screen: a four-page ViewPager tied to a sliding tab strip, a pull-to-refresh
 * container and two floating image buttons for publishing and for an ad link. Page changes update
 * currentPage, which decides whether pull-to-refresh is enabled, which publish flow opens and
 * whether the ad button shows. Refreshes and scroll states travel through the greenrobot EventBus,
 * while RxBus subscriptions switch tabs and record the selected category. The selected tab is
 * saved to shared preferences in onPause and restored in onResume, which also checks for unread
 * follow items, the home popup and a pending payment order.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ExchangeSuccessActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.AttentionListInfo;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.ImageEventInfo;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.ui.WriteSheetDialog;
import com.aldator.talicaiclient.ui.main.fragment.HomeChoicenessFragment;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment;
import com.aldator.talicaiclient.ui.topic.fragment.WritePanelFragment;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenFallsFragment;
import com.aldator.talicaiclient.widget.SlidingTabView;
import com.aldator.utils.PromptManager;
import com.aldator.view.CustomDialog;
import com.aldator.view.TLCSwipeRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.greenrobot.event.EventBus;


import app.api.IndexApi;
import app.api.TopicApi;
import app.base.ErrorHandlingObserver;
import app.dialog.DialogClickAdapter;
import app.image.ImageLoader2;
import app.network.TypedCallback;
import app.network.http.HttpHelperImpl;
import app.util.RxTransformers;
import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.widget.view.helper.MsgViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.core.analytics.Analytics;

/**
 * 首页
 */
@Route(path = "/tab/home")
public class HomePageActivity extends SimpleActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.swipe_container)
    public TLCSwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.iv_home_activies)
    public ImageView ivHomeActivies;

    @Inject
    public HttpHelperImpl mRetrofitHelper;

    @BindView(R.id.iv_home_record)
    public ImageView ivHomeRecord;

    private BaseTabAdapter mAdapter;
    private List<String> titles;
    private String createTopicTips = "";
    private int currentPage;
    private CustomDialog mActivitiesDialog;
    private boolean isHasUnread;
    private boolean isNotChangeTab;
    private String mCategory_id;

    private ImageEventInfo mEventInfo;

    public static String SHOP_URL = "https://shop.example/mobile/choice/index.html?channel=client";

    /**
     * Single handler for the three views wired in the view binding. The four trackContent labels
     * line up with the four pages built in initViewPager, so page positions 0 to 3 index them
     * directly.
     */
    @OnClick({R.id.iv_write, R.id.iv_home_activies, R.id.iv_home_record})
    public void onViewClicked(View view) {
        String[] trackContent = {"精选页", "关注页", "发现页", "植物页"};
        switch (view.getId()) {
            case R.id.iv_write:

                // Picks the label with the application-wide currentTab, not with this activity's
                // currentPage.
                ARouter.getInstance().build("/search/global")
                        .withString("pageSource", trackContent[AldatorApplication.currentTab])
                        .navigation();
                break;
            case R.id.iv_home_activies:
                if (!AldatorApplication.isLogin()) {//未登录点击发布需要登录
                    AldatorApplication.setSharedPreferences("source", "导航");
                    RouteNavigator.openLogin();
                } else {

                    // A false result from the base-class check stops here, so nothing opens and no
                    // tracking event is sent.
                    if (!verfyUserInfoSuccess(mContext))
                        return;

                    // Page 3 is DratarenFallsFragment, so publishing there goes straight to its
                    // write page with the category from the last TabSelectEvent; mCategory_id
                    // stays null until such an event arrives.
                    if (currentPage == 3) {
                        WriteSheetDialog.newInstance(null).gotoWriteDratarenPage(mContext, mCategory_id);
                    } else {
                        showDialogFragment(WritePanelFragment.newInstance("home"));
                    }

                    // Tracks with currentPage, so the label names the page that was showing when
                    // the button was pressed.
                    track(trackContent[currentPage]);

                }

                break;
            case R.id.iv_home_record:
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                } else {
                    // The tag holds the ad link stored by loadRecord; it is null when no ad came
                    // back, and then the click does nothing.
                    Object object = view.getTag(R.id.link);

                    if (object != null) {
                        LinkRouter.openLink(this, (String) object);
                    }
                }

                break;
        }
    }

    /**
     * Asks the server whether the follow timeline has unread items and, if so, puts a dot on tab
     * 1. Skipped while tab 1 is showing, because onPageSelected hides that dot on entering it.
     * Failures are ignored and leave isHasUnread unchanged.
     */
    private void checkAttentions() {
        if (currentPage == 1) {
            return;
        }

        IndexApi.getUnreadTimeline(new TypedCallback<AttentionListInfo>() {
            @Override
            public void onSuccess(int statusCode, AttentionListInfo attentionInfo) {
                boolean is_update = attentionInfo.getData().isHasUnread();
                if (is_update) {
                    showDot(1);
                    isHasUnread = true;
                } else {
                    isHasUnread = false;
                }
            }

            @Override
            public void onFailure(int fromCode, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Fetches whether the user may create a topic, plus the tip text, and keeps both in fields and
     * in shared preferences under isCanCreateTopic and createTopicTips. Called from onCreate and
     * again after each login or logout event.
     */
    private void getCanCreateTopic() {
        TopicApi.checkCreateTopic(new TypedCallback<CreateTopicNew>() {
            @Override
            public void onSuccess(int statusCode, CreateTopicNew topicNew) {

                isCanCreate = topicNew.isResult();
                createTopicTips = topicNew.getMessage();
                AldatorApplication.setSharedPreferences("isCanCreateTopic", isCanCreate);
                AldatorApplication.setSharedPreferences("createTopicTips", createTopicTips);
            }

            @Override
            public void onFailure(int fromCode, ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home_page;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadRecord();
    }

    @Override
    public void registerEvent() {
        super.registerEvent();
        // An Integer of 1 on the RxBus switches to the follow tab; any other value is ignored.
        addRxBusSubscribe(Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 1) {
                    setCurrentTab(1);
                }
            }
        });

        addRxBusSubscribe(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) {
                // Note type 6 selects the follow tab and sets isNotChangeTab, so the next onResume
                // keeps this choice instead of restoring the saved index.
                if (6 == noteEvent.type) {
                    isNotChangeTab = true;
                    setCurrentTab(1);
                }
            }
        });

        addRxBusSubscribe(SlidingTabView.TabSelectEvent.class, new Consumer<SlidingTabView.TabSelectEvent>() {
            @Override
            public void accept(SlidingTabView.TabSelectEvent slidingTabView) throws Exception {
                List<TagBean> dataList = slidingTabView.dataList;
                if (dataList != null && !dataList.isEmpty()) {
                    // The modulo keeps the index inside the list; for example, position 5 with 4
                    // tags picks index 1.
                    mCategory_id = dataList.get(slidingTabView.position % dataList.size()).getCategory_id();
                }
            }
        });
    }

    @Override
    public void initParamsAndView() {
        // The spinner starts at offset 0 and ends 50dp down; both scheme colors are the same, so
        // it shows a single color.
        int progressViewStartOffset = DisplayUtils.dpToPx(getApplicationContext(), 50.0F);
        mSwipeLayout.setProgressViewOffset(false, 0, progressViewStartOffset);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        initViewPager();
        // The pager is built even when offline; the missing connection only produces a toast.
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
        }
    }

    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("精选");
        titles.add("关注");
        titles.add("发现");
        titles.add("值物");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeChoicenessFragment());
        // The follow page comes from ARouter and is cast to Fragment. Its position 1 is what
        // checkAttentions, showDot(1) and onPageSelected rely on.
        fragments.add((Fragment) ARouter.getInstance().build("/statuses/following/timeline").navigation());
        fragments.add(HotContentFragment.newInstance());
        fragments.add(DratarenFallsFragment.newInstance("home"));

        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(mViewPager);
        // A limit of 4 on each side keeps all four pages alive, so switching tabs does not
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(this);

        // Logged-out users start on tab 0, and logged-in users start on the saved index;
        // setCurrentTab ignores a saved value outside the tab range.
        setCurrentTab(AldatorApplication.isLogin() ? AldatorApplication.getSharedPreferencesInt("home_tab_index") : 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pull-to-refresh is switched back on first and then off for pages 1, 2 and 3, so only
        // page 0 allows it. Every change posts no_data_refresh, and entering page 1 also clears
        // its dot and posts refresh_status.
        currentPage = position;
        mSwipeLayout.setEnabled(true);
        EventBus.getDefault().post(EventType.no_data_refresh);
        if (position == 1) {
            mSwipeLayout.setEnabled(false);
            tabLayout.hideMsg(1);
            EventBus.getDefault().post(EventType.refresh_status);
        } else if (position == 2) {
            mSwipeLayout.setEnabled(false);
        } else if (position == 3) {
            mSwipeLayout.setEnabled(false);
        }
        // The ad button shows only when loadRecord stored a link and the page is not 3.
        Object object = ivHomeRecord.getTag(R.id.link);
        int visibility = object != null && position != 3 ? View.VISIBLE : View.GONE;
        ivHomeRecord.setVisibility(visibility);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows a badge with count 0 on the given tab, shifts it by 2 horizontally, then recolors it
     * and sizes it to 7dp; the null check covers a tab that returns no badge view.
     */
    private void showDot(int index) {
        tabLayout.showMsg(index, 0);
        tabLayout.setMsgMargin(index, 2, 0);
        MsgView msgView = tabLayout.getMsgView(index);
        if (msgView != null) {
            msgView.setBackgroundColor(0xffe5799a);
            MsgViewUtils.setSize(msgView, DisplayUtils.dpToPx(mContext, 7.0F));
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("首页").setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so onEventMainThread receives events only for
        // the activity's lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getCanCreateTopic();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackGround = true;
        // The index saved here is read back in onResume and, for logged-in users, in
        // initViewPager.
        AldatorApplication.setSharedPreferencesInt("home_tab_index", tabLayout.getCurrentTab());
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackGround = false;
        // isNotChangeTab skips the restore once and is then cleared, so later resumes restore the
        // saved tab again.
        if (!isNotChangeTab)
            setCurrentTab(AldatorApplication.getSharedPreferencesInt("home_tab_index"));
        isNotChangeTab = false;
        showSomeActivities();
        checkAttentions();
        getOrderInfo();
    }

    private boolean isCanCreate = true;
    /**
     * Lets the home popup run once; it is set back to true by a login or logout event.
     */
    private boolean isShow = true;
    /**
     * True while the floating buttons are faded and shifted out by a scroll event.
     */
    private boolean isHide;
    /**
     * True between onPause and onResume; it blocks the home popup while the activity is in the
     * background.
     */
    private boolean isBackGround;

    /**
     * Called on the main thread for each posted EventType. A login or logout re-arms the popup and
     * reloads the create-topic permission, and refresh_home forwards a refresh to the pages and
     * shows the spinner.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success ||
                eventType == EventType.logout_success) {
            isShow = true;
            getCanCreateTopic();
        } else if (eventType == EventType.refresh_home) {
            EventBus.getDefault().post(EventType.refresh);
            mSwipeLayout.setRefreshing(true);
        }

        if (eventType == EventType.scroll_idle) { //合适的滑动状态
            // Each idle event schedules the restore after 600ms, and each scrolling event removes
            // any pending restore, so the buttons return only after 600ms without scrolling.
            mSwipeLayout.postDelayed(mRunnable, 600);
        } else if (eventType == EventType.scroll_ing) {//滑动中更新
            mSwipeLayout.removeCallbacks(mRunnable);
            ivHomeActivies.animate().alpha(0.4F).setDuration(100).start();
            // Slides each button right by three fifths of its width with integer math; for
            // example, a 100px button moves 60px while fading to 40% alpha.
            ivHomeActivies.animate().translationX(ivHomeActivies.getWidth() * 3 / 5).setDuration(100).start();
            ivHomeRecord.animate().alpha(0.4F).setDuration(100).start();
            ivHomeRecord.animate().translationX(ivHomeRecord.getWidth() * 3 / 5).setDuration(100).start();
            isHide = true;
        }
    }

    // Brings the floating buttons back once scrolling has stopped
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isHide) {

                // The field may already be nulled by unbind when this delayed runnable fires.
                if (ivHomeActivies == null)
                    return;
                ivHomeActivies.animate().alpha(1.0F).setDuration(100).start();
                ivHomeActivies.animate().translationX(0).setDuration(100).start();
                ivHomeRecord.animate().alpha(1.0F).setDuration(100).start();
                ivHomeRecord.animate().translationX(0).setDuration(100).start();

                isHide = false;
            }
        }
    };

    /**
     * Constructs PopupsService for page 0 only when in the foreground and while isShow is set;
     * clearing isShow then blocks repeats until the next login or logout.
     */
    private void showSomeActivities() {
        if (!isBackGround)
            if (isShow && currentPage == 0) {
                new PopupsService(this, 0);
                isShow = false;
            }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        // With a network connection, the pages are told to refresh and the spinner is hidden after
        // a fixed 1200ms instead of waiting for their results.
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            checkAttentions();
            closeRefreshMark();
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            if (mSwipeLayout != null)
                mSwipeLayout.setRefreshing(false);
        }
    }

    private void closeRefreshMark() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers views that were unbound before the 1200ms delay passed.
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
            }
        }, 1200);
    }

    private void authWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "WECHAT_USERINFO";
        AldatorApplication.mWxApi.sendReq(req);
    }

    /**
     * Runs only when the wx_product_pay flag is set and a positive order id is stored. When the
     * order status is COMPLETE, the cached commodity JSON is parsed (it stays null if empty) and
     * the success dialog opens. The flag is cleared whenever a status comes back, completed or
     * not; a missing status or a failed request leaves it set for the next resume.
     */
    public void getOrderInfo() {

        if (!AldatorApplication.getSharedPreferencesBoolean("wx_product_pay")) {
            return;
        }

        int trade_order_id = AldatorApplication.getSharedPreferencesInt("product_trade_order_id");

        if (trade_order_id > 0) {
            addSubscribe(mRetrofitHelper.getUserApiService().getTradeOrder(trade_order_id)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<ExchangeInfoNew>(null) {
                        @Override
                        public void onNext(ExchangeInfoNew ein) {
                            if (ein.getStatus() != null) {
                                ExchangeInfoNew.Status status = ein.getStatus();
                                if (TextUtils.equals(status.getName(), "COMPLETE")) {
                                    String commodity_info = AldatorApplication.getSharedPreferences("product_commodity_info_temp");
                                    CommodityInfo commodityInfo = null;
                                    if (!TextUtils.isEmpty(commodity_info)) {
                                        commodityInfo = JSON.parseObject(commodity_info, CommodityInfo.class);

                                    }
                                    // The order is wrapped through setData because
                                    // showSuccessDialog hands this wrapper to
                                    // ExchangeSuccessActivity.invoke.
                                    ExchangeInfoNew infoNew = new ExchangeInfoNew();
                                    infoNew.setData(ein);
                                    showSuccessDialog(infoNew, commodityInfo);
                                }

                                AldatorApplication.setSharedPreferences("wx_product_pay", false);
                            }
                        }
                    }));
        }
    }

    /**
     * Only the right button gets a handler, which opens the success page; no action is set here
     * for the left button.
     */
    public void showSuccessDialog(ExchangeInfoNew exchangeInfo, CommodityInfo commodityInfo) {
        final BaseAlertDialog<NormalDialog> baseAlertDialog = new NormalDialog(mContext);
        baseAlertDialog.content("你有一个成功兑换的商品订单，是否查看详情？")
                .isTitleShow(false)
                .style(1)
                .btnText("之后再说", "查看详情")
                .btnTextColor(Color.parseColor("#007AFF"), Color.parseColor("#007AFF"))
                .btnTextSize(17.0f, 17.0f)
                .show();
        baseAlertDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                ExchangeSuccessActivity.invoke(mContext, exchangeInfo, commodityInfo);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void track(String content) {
        Analytics.track("FloatIconClick", "page_name", content, "content", "发帖按钮");
    }

    /**
     * Requests ads with type 8 and the value 80. The first ad's link goes into the button tag and
     * its image into the button, while an empty list clears the tag and hides the button;
     * onViewClicked and onPageSelected read that tag.
     */
    private void loadRecord() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", 8);
        addSubscribe(mRetrofitHelper.getTopicApiService().getAds2(80, map)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<AdvertisingBean>>(null) {
                    @Override
                    public void onNext(List<AdvertisingBean> advertisingBe) {
                        if (!advertisingBe.isEmpty()) {
                            AdvertisingBean advertisingBean = advertisingBe.get(0);
                            ivHomeRecord.setTag(R.id.link, advertisingBean.getLink());
                            ImageLoader2.loadImage(mContext, advertisingBean.getImage(), ivHomeRecord);
                            ivHomeRecord.setVisibility(View.VISIBLE);
                        } else {
                            ivHomeRecord.setTag(R.id.link, null);
                            ivHomeRecord.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    public void setCurrentTab(int i) {
        // Indices outside 0 to tabCount minus 1 are ignored, so an unset or stale saved index
        // leaves the current tab as it is.
        if (i >= 0 && i <= tabLayout.getTabCount() - 1) {
            tabLayout.setCurrentTab(i);
        }
    }
}
