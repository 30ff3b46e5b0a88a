/*
 * Shows the user's coin balance with a banner carousel and four lists (tasks, bid items, promoted
 * exchange items, recommended items), all filled from presenter callbacks. onResume and onRefresh
 * call refreshBrilazo, which asks the presenter for the page info and the point totals; the
 * presenter answers through setBrilaZoInfo and setPointData. Scrolling the NestedScrollView drives
 * upView, which shrinks and slides the balance header and fades the title card in. Remind requests
 * go out through noticeMe, and their results come back through noticeSyccess or noticeFaile, which
 * update exchangeAdapter. mGoldTotal starts from the intent, is replaced by each point result, and
 * is handed to adapters and to the screens this one opens.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.PointsStatementActivity;
import com.aldator.client.TradeRecordActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.PointInfo;
import com.aldator.impl.GlideImageLoader;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.presenter.brilazo.BrilaZoContract;
import com.aldator.talicaiclient.ui.brilazo.adapter.BrilaZoBuyAdapter;
import com.aldator.talicaiclient.ui.brilazo.adapter.BrilaZoChoiceAdapter;
import com.aldator.talicaiclient.ui.brilazo.adapter.BrilaZoExchangeAdapter;
import com.aldator.talicaiclient.ui.brilazo.adapter.BrilaZoTaskAdapter;
import com.aldator.utils.PromptManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.brilazo.BrilaZoPresenter;
import app.util.DateUtils2;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter callers open this screen by this path string, so changing it breaks every navigation
 * that builds it.
 */
@Route(path = "/path/mine/points")
public class BrilaZoActivity extends BaseActivity<BrilaZoPresenter> implements BrilaZoContract.View, OnBannerListener, TitleBar.TitleBarListener {

    /**
     * These view fields are assigned by BrilaZoActivity_ViewBinding and set back to null in its
     * unbind, so they must stay non-private and must not be used after unbinding.
     */
    @BindView(R.id.she_main)
    public RelativeLayout mySheLayout;
    @BindView(R.id.mycoin_title_layout)
    public LinearLayout myCoinTitleLayout;
    @BindView(R.id.mycoin_text)
    public TextView myCoinText;
    @BindView(R.id.today_coin_text)
    public TextView todayCoinText;

    @BindView(R.id.coin_image)
    public ImageView coinImage;
    @BindView(R.id.brilazo_title_card)
    public LinearLayout brilaZoTitleCard;
    @BindView(R.id.brilazo_scroll)
    public NestedScrollView brilaZoScroll;
    @BindView(R.id.rank_layout)
    public LinearLayout rankLayout;
    @BindView(R.id.address_layout)
    public LinearLayout addressLayout;
    @BindView(R.id.mission_layout)
    public LinearLayout missionLayout;
    @BindView(R.id.rule_layout)
    public LinearLayout ruleLayout;
    @BindView(R.id.coin_buy_date)
    public TextView buyDate;
    @BindView(R.id.buy_record_text)
    public TextView buyRecord;
    @BindView(R.id.buy_ll)
    public LinearLayout buyLL;
    @BindView(R.id.exchange_ll)
    public LinearLayout exchangeLL;
    @BindView(R.id.brilazo_banner)
    public Banner mBanner;
    @BindView(R.id.tv_recommend_task)
    public TextView tv_recommend_task;
    @BindView(R.id.list_brilazo_task)
    public RecyclerView coinTaskList;
    @BindView(R.id.coin_buy_list)
    public RecyclerView coinBuyList;
    @BindView(R.id.coin_exchange_list)
    public RecyclerView coinExchangeList;
    @BindView(R.id.coin_choice_list)
    public RecyclerView coinChoiceList;
    /**
     * All four adapters are rebuilt from scratch on every setBrilaZoInfo call, and these fields
     * always point at the most recent set.
     */
    private BrilaZoTaskAdapter taskAdapter;
    private BrilaZoBuyAdapter buyAdapter;
    private BrilaZoExchangeAdapter exchangeAdapter;
    private BrilaZoChoiceAdapter choiceAdapter;

    private float mDy = 0;
    private int resumeCount = 0;
    /**
     * Balance used for display checks in adapters and passed to launched screens; 0 until the
     * intent extra or setPointData supplies a value.
     */
    private int mGoldTotal = 0;
    /**
     * Starts as an empty list so initParamsAndView can build banner URLs before any data arrives.
     * It is replaced only by a non-empty response list, so a later empty response keeps the
     * earlier ads.
     */
    private ArrayList<BrilaZoBean.BannerAd> mBannerInfo = new ArrayList<>();
    private boolean isGoUp = false;
    private PointInfo mPoint_user;
    private BrilaZoBean bean;
    /**
     * Records whether the last noticeMe call set or cancelled a reminder; noticeSyccess reads it
     * to choose the toast and whether to call isAlert. Only the latest request is tracked.
     */
    private boolean iaAlert = false;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_brilazo;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Keeps the order of the ads, so banner position i maps back to mBannerInfo.get(i) in
     * OnBannerClick. An empty list gives an empty URL list.
     */
    private List<String> getUrls(ArrayList<BrilaZoBean.BannerAd> s) {
        List<String> list = new ArrayList<>();
        for (BrilaZoBean.BannerAd ad : s) {
            list.add(ad.getIcon());
        }
        return list;
    }

    /**
     * 初始化页面监听
     */
    private void initAnim() {
        brilaZoScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                upView(scrollY);
            }
        });
    }

    /**
     * Every bound is given in dp (text size in sp), converted to pixels on each call, then each
     * property moves linearly from its FULL value at scroll 0 and is clamped. For example, at
     * scrollY 100 alpha = 1 - 0.4 = 0.6 and titleCardAlpha = 0.4; at scrollY 250 alpha reaches 0,
     * so the coin image goes GONE and the title card is fully opaque.
     */
    private void upView(float scollY) {
        float scollY_COIN_TOP = -26;
        float scollY_COIN_TOP_FULL_ = 4;
        float scollY_COIN_LEFT_ = 16;
        float scollY_COIN_LEFT_FULL_ = 124;
        float scollY_COIN_SIZE_ = 20;
        float scollY_COIN_SIZE_FULL_ = 36;
        float scollY_COIN_TODAY_TOP = -6;
        float scollY_COIN_TODAY_TOP_FULL_ = 64;
        float scollY_COIN_TITLE_TOP = 8;
        float scollY_COIN_TITLE_TOP_FULL_ = 26;

        scollY_COIN_TOP = DisplayUtils.dpToPx(this,scollY_COIN_TOP);
        scollY_COIN_TOP_FULL_ = DisplayUtils.dpToPx(this,scollY_COIN_TOP_FULL_);
        scollY_COIN_LEFT_ = DisplayUtils.dpToPx(this,scollY_COIN_LEFT_);
        scollY_COIN_LEFT_FULL_ = DisplayUtils.dpToPx(this,scollY_COIN_LEFT_FULL_);
        scollY_COIN_SIZE_ = DisplayUtils.spToPx(this,scollY_COIN_SIZE_);
        scollY_COIN_SIZE_FULL_ = DisplayUtils.spToPx(this,scollY_COIN_SIZE_FULL_);
        scollY_COIN_TODAY_TOP = DisplayUtils.dpToPx(this,scollY_COIN_TODAY_TOP);
        scollY_COIN_TODAY_TOP_FULL_ = DisplayUtils.dpToPx(this,scollY_COIN_TODAY_TOP_FULL_);
        scollY_COIN_TITLE_TOP = DisplayUtils.dpToPx(this,scollY_COIN_TITLE_TOP);
        scollY_COIN_TITLE_TOP_FULL_ = DisplayUtils.dpToPx(this,scollY_COIN_TITLE_TOP_FULL_);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) myCoinTitleLayout.getLayoutParams();

        ViewGroup.MarginLayoutParams lp_coin = (ViewGroup.MarginLayoutParams) myCoinText.getLayoutParams();

        ViewGroup.MarginLayoutParams lp_coin_today = (ViewGroup.MarginLayoutParams) todayCoinText.getLayoutParams();

        // Per scrolled pixel: the coin text and today text move up 1 px, the text size drops 0.1
        // px, the left margin grows 2 px, and the title moves up 0.4 px.
        float scrollCoinTop = scollY_COIN_TOP_FULL_ - scollY;
        float scrollCoinSzie = scollY_COIN_SIZE_FULL_ - scollY * 0.1F;
        float scrollCoinLeft = scollY_COIN_LEFT_ + scollY * 2;
        float scrollCoinTitle = scollY_COIN_TITLE_TOP_FULL_ - scollY * 0.4F;
        float scrollCoinToday = scollY_COIN_TODAY_TOP_FULL_ - scollY;

        float alpha = 1 - scollY * 0.004F;
        float titleCardAlpha = 0 + scollY * 0.004F;
        // Top margins, size and title only get a lower bound; the left margin is clamped on both
        // sides so it stops at its FULL position.
        scrollCoinTop = scrollCoinTop < scollY_COIN_TOP ? scollY_COIN_TOP : scrollCoinTop;
        scrollCoinSzie = scrollCoinSzie < scollY_COIN_SIZE_ ? scollY_COIN_SIZE_ : scrollCoinSzie;
        scrollCoinLeft = scrollCoinLeft > scollY_COIN_LEFT_FULL_ ? scollY_COIN_LEFT_FULL_ : scrollCoinLeft;
        scrollCoinLeft = scrollCoinLeft < scollY_COIN_LEFT_ ? scollY_COIN_LEFT_ : scrollCoinLeft;
        scrollCoinTitle = scrollCoinTitle < scollY_COIN_TITLE_TOP ? scollY_COIN_TITLE_TOP : scrollCoinTitle;
        scrollCoinToday = scrollCoinToday < scollY_COIN_TODAY_TOP ? scollY_COIN_TODAY_TOP : scrollCoinToday;
        // Visibility is decided on the unclamped alpha, then it is capped at 1. At scrollY 0
        // titleCardAlpha is 0, so the card starts GONE.
        if (alpha > 0) {
            coinImage.setVisibility(View.VISIBLE);
        } else {
            coinImage.setVisibility(View.GONE);
        }
        alpha = alpha > 1 ? 1 : alpha;
        if (titleCardAlpha > 0) {
            brilaZoTitleCard.setVisibility(View.VISIBLE);
        } else {
            brilaZoTitleCard.setVisibility(View.GONE);
        }
        titleCardAlpha = titleCardAlpha > 1 ? 1 : titleCardAlpha;

        // The size is set in PX because spToPx has already converted it; passing SP here would
        // scale it twice.
        myCoinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scrollCoinSzie);
        // Margins are truncated to int, and setLayoutParams is called again so the new margins
        // take effect in the next layout.
        lp_coin.topMargin = (int) scrollCoinTop;
        lp_coin.leftMargin = (int) scrollCoinLeft;
        myCoinText.setLayoutParams(lp_coin);

        lp_coin_today.topMargin = (int) scrollCoinToday;
        todayCoinText.setLayoutParams(lp_coin_today);

        layoutParams.topMargin = (int) scrollCoinTitle;
        myCoinTitleLayout.setLayoutParams(layoutParams);

        todayCoinText.setAlpha(alpha);
        coinImage.setAlpha(alpha);
        brilaZoTitleCard.setAlpha(titleCardAlpha);

    }

    @Override
    public void initParamsAndView() {
        // Reads the intent balance (default 0) and attaches the scroll listener before any data or
        // scroll events arrive.
        super.initParamsAndView();
        mGoldTotal = getIntent().getIntExtra("mGoldTotal", 0);
        initAnim();
        // The ad list is still empty here, so images come later from setBrilaZoInfo. 5000 ms is
        // the autoplay interval.
        mBanner.setImageLoader(new GlideImageLoader(R.drawable.default_image_course)).setDelayTime(5000).setIndicatorGravity(6).setImages(getUrls(mBannerInfo)).setOnBannerListener(this);
    }

    @Override
    public void loadDataFromLocale() {
    }

    /**
     * Left empty: loading runs through refreshBrilazo, which onResume and onRefresh call.
     */
    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    /**
     * The right-hand text opens the points statement through onRightButtonClicked.
     */
    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setTitleText("她币商城").setLeftImageButtonVisibility(View.VISIBLE).setRightText("她币记录").setRightTextSize(14).setRightTextSigleLine(true).setRightTextWidthWrap().setRightTextColor(getResources().getColor(R.color.color_757584));
        changeStyleToWhite();
    }

    @Override
    public void onStart() {
        // Paired with onStop, so the carousel timer runs only while the screen is visible.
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

    /**
     * The position is used directly as an index into mBannerInfo, which matches because the images
     * were built from the same list. Ads with an empty link do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        if (mBannerInfo != null && !TextUtils.isEmpty(mBannerInfo.get(position).getLink())) {
            LinkRouter.openUri(mBannerInfo.get(position).getLink(), this);
        }
    }


    /**
     * The coin argument is ignored. Both loads are started together, and this code does not fix
     * the order in which setBrilaZoInfo and setPointData arrive.
     */
    @Override
    public void refreshBrilazo(String coin) {
        mPresenter.loadBrilaZoInfo();
        mPresenter.loadIntegralData();
    }

    /**
     * Rebuilds adapters and layout managers, then sets the visibility of each section from the
     * response: empty or null lists hide both the list and its header. The exchange and choice
     * adapters capture mGoldTotal as it is at this moment.
     */
    @Override
    public void setBrilaZoInfo(final BrilaZoBean bean) {
        this.bean = bean;
        buyAdapter = new BrilaZoBuyAdapter(this.bean.getBid_list(), this);
        exchangeAdapter = new BrilaZoExchangeAdapter(this.bean.getPromoted(), this, mGoldTotal);
        choiceAdapter = new BrilaZoChoiceAdapter(this.bean.getRecommended(), this, mGoldTotal);
        coinTaskList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        coinBuyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        coinExchangeList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        coinChoiceList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        taskAdapter = new BrilaZoTaskAdapter(this.bean.getTb_regulation(), this);
        coinTaskList.setAdapter(taskAdapter);
        // The task header is hidden together with its list when there are no tasks.
        if (this.bean.getTb_regulation() == null|| this.bean.getTb_regulation().isEmpty()){
            tv_recommend_task.setVisibility(View.GONE);
            coinTaskList.setVisibility(View.GONE);}
        else {
            tv_recommend_task.setVisibility(View.VISIBLE);
            coinTaskList.setVisibility(View.VISIBLE);
        }
        coinBuyList.setAdapter(buyAdapter);
        coinExchangeList.setAdapter(exchangeAdapter);
        coinChoiceList.setAdapter(choiceAdapter);
        if (bean.getBanner_ad() != null && bean.getBanner_ad().size() > 0) {
            mBannerInfo = bean.getBanner_ad();
        }
        // The sale date comes from the first promoted item only.
        if (this.bean.getPromoted() != null && this.bean.getPromoted().size() > 0) {
            buyDate.setText(DateUtils2.formatTimestamp("MM月dd日 HH:mm ", this.bean.getPromoted().get(0).getSaleTime()));
            findViewById(R.id.ll_buy_date).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_buy_date).setVisibility(View.GONE);
        }
        if (mBannerInfo == null || mBannerInfo.isEmpty()) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
        }
        if (bean.getBid_list() != null && bean.getBid_list().size() > 0) {
            coinBuyList.setVisibility(View.VISIBLE);
            buyLL.setVisibility(View.VISIBLE);
        } else {
            coinBuyList.setVisibility(View.GONE);
            buyLL.setVisibility(View.GONE);
        }
        // This runs after the date block, so a first promoted item with sale status "2" hides the
        // exchange section and overrides the date row shown above.
        if (bean.getPromoted() != null && bean.getPromoted().size() > 0) {
            coinExchangeList.setVisibility(View.VISIBLE);
            exchangeLL.setVisibility(View.VISIBLE);
            if (this.bean.getPromoted().get(0).getSaleStatus().equals("2")) {
                coinExchangeList.setVisibility(View.GONE);
                exchangeLL.setVisibility(View.GONE);
                findViewById(R.id.ll_buy_date).setVisibility(View.GONE);
            } else {
                coinExchangeList.setVisibility(View.VISIBLE);
                exchangeLL.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_buy_date).setVisibility(View.VISIBLE);
            }
        } else {
            coinExchangeList.setVisibility(View.GONE);
            exchangeLL.setVisibility(View.GONE);
        }

        // Images are reset only after mBannerInfo is final, so the carousel matches the indexes
        // used in OnBannerClick.
        mBanner.setImages(getUrls(mBannerInfo));
        mBanner.start();
    }

    @Override
    public void setPointData(PointInfo pointInfo) {
        // A null result leaves the previous balance on screen. A non-numeric total makes
        // Integer.valueOf throw NumberFormatException. Adapters built earlier keep the total they
        // were given.
        if (pointInfo != null) {
            mPoint_user = pointInfo;
            myCoinText.setText(pointInfo.getTotal());
            mGoldTotal = Integer.valueOf(pointInfo.getTotal());
            todayCoinText.setText("今日获得" + pointInfo.getIncreaseTotal() + "她币");
            // The balance is also saved to shared preferences under "user_gold_total", where code
            // elsewhere can read it.
            AldatorApplication.setSharedPreferencesInt("user_gold_total", mGoldTotal);
        }
    }

    /**
     * The click bindings come from BrilaZoActivity_ViewBinding; choice_all_text has no field and
     * only reaches this method. Several branches also send a track event made of a label and a
     * path.
     */
    @OnClick({R.id.rank_layout, R.id.address_layout, R.id.mission_layout, R.id.rule_layout, R.id.buy_record_text, R.id.choice_all_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rank_layout:
                NewExchangeActivity.invoke(mContext,mGoldTotal,2);
                mPresenter.track("商品兑换","/path/points/exchange");
                break;
            case R.id.address_layout:
                MyAddressActivity.invoke(this);
                break;
            case R.id.mission_layout:
                ARouter.getInstance().build("/path/points/task").navigation();
                mPresenter.track("她币任务", "/path/points/task");
                break;
            case R.id.rule_layout:
                ARouter.getInstance().build("/base/webpage").withString("baseUrl", "http://www.finance.example/webview/invest_rules").navigation();
                mPresenter.track("她币规则", "http://www.finance.example/webview/invest_rules");
                break;
            case R.id.choice_all_text:
                TradeRecordActivity.invoke(this, mGoldTotal);
                break;
            case R.id.buy_record_text:
                LinkRouter.openUri("https://test.finance.example/mobile/event/2018/0602/records.html", this);
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        // Reloads on every return to the foreground, so the balance and lists reflect changes made
        // on the screens opened from here.
        super.onResume();
        refreshBrilazo(null);
    }

    public void noticeMe(int Id, boolean bool) {
        // The flag is stored before the request so the later callback knows which action it
        // answers.
        iaAlert = bool;
        if (bool) {
            mPresenter.noticeMe(Id);
        } else {
            mPresenter.unNoticeMe(Id);
        }
    }

    @Override
    public void noticeSyccess() {
        // Relies on setBrilaZoInfo having created exchangeAdapter before any remind request
        // completes.
        if (iaAlert) {
            PromptManager.showAppToast(this, "提醒已设置，将于抢兑前5分钟提醒");
            exchangeAdapter.isAlert();
        } else {
            PromptManager.showAppToast(this, "已取消提醒");
        }
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void noticeFaile(int type, String error) {
        // An empty server message is replaced by a default toast text. Only type 2 resets the
        // exchange adapter through isStart.
        error = TextUtils.isEmpty(error) ? "提醒失败" : error;
        PromptManager.showAppToast(BrilaZoActivity.this, error);
        if (type == 2) {
            exchangeAdapter.isStart();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets the inherited paging fields before the same reload that onResume uses.
        isRefresh = true;
        start = 0;
        refreshBrilazo(null);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        PointsStatementActivity.invoke(this);
    }
}
