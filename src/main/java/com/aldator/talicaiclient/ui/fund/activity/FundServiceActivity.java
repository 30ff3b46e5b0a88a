/*
 * Builds the fund tab screen: a banner, a floating activity image, a public notice bar and four
 * embedded fragments, all filled from one FundTabBeanV1. On start, loadDataFromLocale shows a
 * loading overlay and replays the cached JSON. loadDataFromRemote asks the presenter for fresh
 * data, and setFundTabData spreads either source across the fragments and views. Only remote
 * results are written back to the cache, and the overlay is dismissed there. Login, logout and
 * asset-refresh events from EventBus trigger another remote load.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.GHNoticeInfo;
import com.aldator.impl.GlideImageLoader;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FundTabBean;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Asset;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Banner;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1SelectedCombs;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Service;
import com.aldator.talicaiclient.model.bean.MillionPlan;
import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.presenter.fund.FundServiceContract;
import com.aldator.talicaiclient.ui.fund.fragment.FundMillionPlanFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundProductFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundSelectedFragment;
import com.aldator.talicaiclient.ui.fund.fragment.RecentFundsPurchasedFragment;
import com.aldator.talicaiclient.ui.fund.fragment.XFundProductFragment;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.main.fragment.FinancingProductFundPageFragment;
import com.aldator.talicaiclient.ui.main.fragment.FundAssetsFragment;
import com.aldator.talicaiclient.ui.topic.fragment.FundServiceRecommendTopicFragment;
import com.aldator.view.HyperLinkedTextView;
import com.aldator.view.MarqueTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import app.fund.presenter.FundServicePresenter;
import app.image.ImageLoader2;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/tab/fund")
public class FundServiceActivity extends BaseActivity<FundServicePresenter> implements FundServiceContract.View, OnBannerListener {

    /**
     * The shared-preference key for the id of the last notice handled, so a new notice id can be
     * told apart from one already seen.
     */
    private static final String PUBLIC_FUND_NOTICE_ID = "public_fund_notice_id";
    /**
     * The shared-preference key under which the last remote FundTabBeanV1 is stored as JSON.
     */
    private static final String FUND_SERVICE_INFO = "fund_service_info2";
    /**
     * A per-user preference key for the notice's closed flag. It is static and rebuilt from the
     * user id in initParamsAndView and on every remote load, so it is null until the first of
     * those runs.
     */
    private static String PUBLIC_FUND_NOTICE_IS_CLOSEED;

    @BindView(R.id.mBanner)
    public Banner mBanner;
    @BindView(R.id.ivActivities)
    public ImageView ivActivities;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.ll_longprofit_container)
    public LinearLayout mLlLongProfitContainer;
    @BindView(R.id.btn_buy_long_profit)
    public Button mBtnBuyLongProfit;
    @BindView(R.id.ll_yingmi_desc)
    public LinearLayout llYingmiDesc;
    @BindView(R.id.fl_nestscrollview)
    public FrameLayout nestedScrollView;
    @BindView(R.id.tv_wanjia_desc_new)
    public HyperLinkedTextView tv_wanjia_desc;
    @BindView(R.id.tv_yingmi_desc_new)
    public HyperLinkedTextView tv_yingmi_desc_new;
    @BindView(R.id.tv_time_down)
    public TextView mTvTimeDownLongProfit;
    @BindView(R.id.tv_longprofit_desc)
    public TextView mTvLongProfitDesc;
    @BindView(R.id.btn_more_fund)
    public TextView btnMoreFund;
    @BindView(R.id.tv_fund_long_profit)
    public TextView tv_fund_long_profit;
    @BindView(R.id.tv_yield_rate)
    public TextView mTvYiedRateLongProfit;
    @BindView(R.id.tv_rate_label)
    public TextView mTvRateLabel;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_duration_label)
    public TextView mTvDurationLabel;
    @BindView(R.id.ll_notice)
    public LinearLayout mLlNotice;
    @BindView(R.id.tv_notice)
    public MarqueTextView mTvNotice;

    /**
     * The first ad_jump entry, kept so a tap on the ad image can open its link.
     */
    private FundTabBeanV1Banner mAdjump;

    /**
     * Holds the banner list in the same order as the images given to the banner, so a click
     * position indexes straight into it.
     */
    private List<FundTabBeanV1Banner> mBannersData;

    private FundProductFragment mBigFish;
    private FundProductFragment mSmilePlan;
    private FundProductFragment mSmallTarget;
    private XFundProductFragment mXFund;
    private FundTabBean.FundLongProfitInfo mLongProfit;
    private FundMillionPlanFragment mMillionPlanFragment;
    private FundSelectedFragment mFundSelectedFragment;
    private RecentFundsPurchasedFragment mRecentFundsPurchasedFragment;

    private FundServiceRecommendTopicFragment mFundServiceRecommendTopicFragment;
    private FundAssetsFragment mFundAssetsFragment;
    private FinancingProductFundPageFragment mFundProductFragment;

    /**
     * isHide records whether the activity image is currently faded and shifted, so the animations
     * start only on a state change. lastScrollY holds the scroll offset seen at the previous
     * callback.
     */
    private boolean isHide;
    private int lastScrollY;


    /**
     * While the content keeps scrolling, the floating activity image is tucked partly off to the
     * side and dimmed. When a callback arrives with an unchanged offset, the image returns.
     */
    private void initNestedScrollView() {
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = nestedScrollView.getScrollY();
                // An unchanged offset counts as the scroll having stopped, so the image is
                // restored to full alpha and zero translation.
                if (scrollY == lastScrollY) {
                    if (isHide) {
                        ivActivities.animate().alpha(1.0f).setDuration(100).start();
                        ivActivities.animate().translationX(0).setDuration(100).start();
                        isHide = false;
                    }
                } else {
                    if (!isHide) {
                        if (scrollY == lastScrollY) {
                            return;
                        }
                        ivActivities.animate().alpha(0.4f).setDuration(100).start();
                        // Shifts the image by three fifths of its width using integer arithmetic.
                        // For example, a width of 100 gives 60 px, and a width of 7 gives 21/5 = 4
                        // px.
                        ivActivities.animate().translationX(ivActivities.getWidth() * 3 / 5).setDuration(100).start();
                        isHide = true;
                    }
                }
                // Updated on every callback except the early return, so the next callback compares
                // against this offset.
                lastScrollY = scrollY;
            }
        });
    }


    @OnClick({
            R.id.btn_buy_long_profit, R.id.btn_more_fund, R.id.iv_ad_jump, R.id.iv_close, R.id.ll_notice,R.id.tv_search,R.id.tv_plan
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_long_profit:
                // The long-profit purchase and plan links require login. Otherwise the login
                // screen opens with the same arguments used for the plan link.
                if (AldatorApplication.isLogin()) {
                    LinkRouter.openLink(mContext, mLongProfit.getDetail_url());
                } else {
                    LoginRegistActivity.invoke(mContext, true, 1);
                }
                break;
            case R.id.btn_more_fund:
                // Opens the route declared by FundSelectedActivity.
                ARouter.getInstance().build("/fund/combs/selected").navigation();
                break;
            case R.id.iv_ad_jump:
                if(mAdjump!=null){
                    LinkRouter.openLink(mContext,mAdjump.getLink());
                }
                break;
            case R.id.iv_close:
                // Stores the closed flag under the current user's key, so changePublicNoticeState
                // keeps the same notice hidden afterwards.
                AldatorApplication.setSharedPreferences(PUBLIC_FUND_NOTICE_IS_CLOSEED, true);
                mLlNotice.setVisibility(View.GONE);
                break;
            case R.id.ll_notice:
                // Reads the link that changePublicNoticeState stored as a tag on the notice bar.
                // An empty or missing tag makes the tap do nothing.
                String linkUrl = (String) view.getTag(R.id.link);
                if (!TextUtils.isEmpty(linkUrl)) {
                    LinkRouter.openLink(mContext, linkUrl);
                }
                break;
            case R.id.tv_search:
                // Opens the search route with is_selected set to true.
                ARouter.getInstance().build("/fund/search")
                        .withBoolean("is_selected",true)
                        .navigation();
                break;
            case  R.id.tv_plan:
                if (AldatorApplication.isLogin()) {
                    LinkRouter.openLink(mContext, mLongProfit.getPlan_url());
                } else {
                    LoginRegistActivity.invoke(mContext, true, 1);
                }
                break;
        }
    }

    public void changePublicNoticeState(GHNoticeInfo noticeInfo) {
        // Notices without a positive id are ignored and leave both stored values unchanged.
        if (noticeInfo != null && noticeInfo.getId() > 0) {
            long last_publish_id = AldatorApplication.getSharedPreferencesLong(PUBLIC_FUND_NOTICE_ID);
            boolean is_close = AldatorApplication.getSharedPreferencesBoolean(PUBLIC_FUND_NOTICE_IS_CLOSEED);
            // Shows the notice when its id differs from the stored one or when it was not closed.
            // For example, if the stored id is 5 and the notice was closed, id 5 stays hidden. Id
            // 6 resets the closed flag and is shown.
            if (last_publish_id != noticeInfo.getId() || !is_close) {
                AldatorApplication.setSharedPreferences(PUBLIC_FUND_NOTICE_IS_CLOSEED, false);
                mTvNotice.setText(noticeInfo.getTitle());
                mLlNotice.setTag(R.id.link, noticeInfo.getLink());
                mLlNotice.setVisibility(View.VISIBLE);
            }
            // The id is stored whether or not the notice was shown, so the next comparison is
            // against this notice.
            AldatorApplication.setSharedPreferencesLong(PUBLIC_FUND_NOTICE_ID, noticeInfo.getId());
        }

    }

    @Override
    public void OnBannerClick(int position) {
        // The position is used as an index into the list from the last setBannerInfo call, which
        // may be null before any data arrives.
        if (mBannersData != null) {
            String url = mBannersData.get(position).getLink();
            LinkRouter.handleLink(mContext, url, "基金页_banner");
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_service;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
        // Registration happens together with injection and is undone in onDestroy, so events reach
        // onEventMainThread only while the activity lives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventType eventType) {
        // Each of these three events forces a remote reload, because login state changes what the
        // tab data contains.
        if (eventType == EventType.login_success || eventType == EventType.logout_success || eventType == EventType.refresh_assets) {
            loadDataFromRemote(true);
            // On logout the asset fragment is cleared at once, rather than keeping the previous
            // user's assets until the reload returns.
            if (eventType == EventType.logout_success) {
                setFundAsset(null);
            }
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("基金页")
                .setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        List<String> imageUrls = new ArrayList<>();
        // Starts the banner with an empty image list. setBannerInfo later supplies the real URLs
        // and a different placeholder.
        mBanner.setImageLoader(new GlideImageLoader(R.drawable.default_image_course))
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setImages(imageUrls)
                .setOnBannerListener(this);

        // Stores a fixed source label in shared preferences under the key source.
        AldatorApplication.setSharedPreferences("source", "基金页");
        mFundAssetsFragment = FundAssetsFragment.newInstance();
        mFundProductFragment = FinancingProductFundPageFragment.newInstance();
        mMillionPlanFragment = FundMillionPlanFragment.newInstance();
        // Passes true, unlike FundSelectedActivity which passes false for its own copy.
        mFundSelectedFragment = FundSelectedFragment.newInstance(true);

        // All four fragments must be created here before any setFundTabData call, because the set
        // methods use them without null checks.
        addFragment(R.id.fl_fund_assets, mFundAssetsFragment);
        addFragment(R.id.fl_fund_service, mFundProductFragment);
        addFragment(R.id.fl_million_plan, mMillionPlanFragment);
        addFragment(R.id.fl_fund_selected, mFundSelectedFragment);

        // The scroll listener needs the bound scroll container and activity image, so it is
        // attached only after binding.
        initNestedScrollView();

        // Builds the notice key from getUserId_2. loadDataFromRemote later rebuilds it from the
        // stored user_id value.
        PUBLIC_FUND_NOTICE_IS_CLOSEED = "public_fund_notice_is_closeed" + AldatorApplication.getUserId_2();
    }

    @Override
    public void loadDataFromLocale() {
        // The overlay stays up until setFundTabData dismisses it. With no cache, that happens only
        // when the remote data arrives.
        ViewUtils.showOverlayOnLayout(mContext, rlContent, R.drawable.anim_loading, R.string.loading);
        String result2 = AldatorApplication.getSharedPreferences(FUND_SERVICE_INFO);
        if (!TextUtils.isEmpty(result2)) {
            // The cached JSON is parsed immediately, but applying it is posted 100 ms later on the
            // scroll container.
            final FundTabBeanV1 fundTabBeanV2 = JSON.parseObject(result2, FundTabBeanV1.class);
            nestedScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes false so cached data is not written back to the cache.
                    setFundTabData(fundTabBeanV2, false);
                }
            }, 100);
        }
    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
        // Requests fresh tab data and recomputes the per-user notice key, so a login or logout
        // picks up the new user's closed flag.
        mPresenter.loadFundTabData();
        //刷新的时候更新ID
        PUBLIC_FUND_NOTICE_IS_CLOSEED = "public_fund_notice_is_closeed" + AldatorApplication.getSharedPreferencesLong("user_id");
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void setFundTabData(FundTabBeanV1 fundTabBeanV2, boolean fromRemote) {
        // Stops the pull-to-refresh indicator first, whichever source supplied the data. The bean
        // must be non-null because it is dereferenced right away.
        setRefreshing(false);
        setFundAsset(fundTabBeanV2.getAssets());
//        加载FundService
        setFundService(fundTabBeanV2.getServices());
        setBannerInfo(fundTabBeanV2.getBanners());

        setMillionPlan(fundTabBeanV2.getMillionPlan());
        setFundSelected(fundTabBeanV2.getSelectedCombs());
        setAd(fundTabBeanV2.getAd_jump());
        // Both disclaimer texts are rebuilt from string resources on every call. Each gets a
        // LinkDispatcher and a clickable movement method so that links inside the HTML respond to
        // taps.
        tv_wanjia_desc.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(getResources().getString(R.string.prompt_desc_fund_channel_new))));
        tv_wanjia_desc.setMap(new LinkDispatcher(mContext));
        tv_wanjia_desc.setMovementMethod(ClickableLinkMovement.create(mContext));
        tv_yingmi_desc_new.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(getResources().getString(R.string.prompt_desc_fund_channel))));
        tv_yingmi_desc_new.setMap(new LinkDispatcher(mContext));
        tv_yingmi_desc_new.setMovementMethod(ClickableLinkMovement.create(mContext));
        btnMoreFund.setVisibility(View.VISIBLE);

        // Only remote results are cached, and loadDataFromLocale replays them on the next start.
        if (fromRemote) {
            AldatorApplication.setSharedPreferences(FUND_SERVICE_INFO, JSON.toJSONString(fundTabBeanV2));
        }

        // Dismisses the loading overlay shown by loadDataFromLocale.
        ViewUtils.dismissOverlay(mContext);

    }

    private void setFundSelected(FundTabBeanV1SelectedCombs selectedCombs) {
        // The selected combinations go straight to the embedded fragment, which receives null
        // as-is.
        mFundSelectedFragment.notifyDataChange(selectedCombs);
    }

    private void setTopicLabsData(List<TopicTabInfo> topicTabInfos) {
        mFundServiceRecommendTopicFragment.setTopicTabs(topicTabInfos);
    }

    private void setAd(List<FundTabBeanV1Banner> ad_jump) {
        // A null or empty list leaves the previous ad and image in place, and only the first entry
        // is used.
        if (ad_jump != null && !ad_jump.isEmpty()) {
            mAdjump = ad_jump.get(0);
            ImageLoader2.loadImageFromContext(mContext, ad_jump.get(0).getImage(), ivActivities);
        }
    }

    @Override
    public void setLongProfitButtonText(String msg) {
        // Sets the purchase button text as given, with no null check on the button.
        mBtnBuyLongProfit.setText(msg);
    }

    @Override
    public void setTimeDownStr(CharSequence text) {
    }

    @Override
    public void changeTimeDownState(int gone) {

    }

    @Override
    public void changeTimeDownState2(int gone) {
        // The null checks let these calls arrive after the views have been released without
        // failing.
        if (mTvTimeDownLongProfit != null) {
            mTvTimeDownLongProfit.setVisibility(gone);
        }
    }

    @Override
    public void setTimeDownStr2(CharSequence text) {
        if (mTvTimeDownLongProfit != null) {
            mTvTimeDownLongProfit.setText(text);
        }
    }

    private void setFundAsset(List<FundTabBeanV1Asset> assets) {
        // The list is passed on unchanged, including the null sent on logout.
        mFundAssetsFragment.notifyDataChange(assets);
    }

    private void setFundService(List<FundTabBeanV1Service> services) {
        mFundProductFragment.notifyDataChange(services);
    }

    private void setBannerInfo(List<FundTabBeanV1Banner> banners) {
        mBannersData = banners;
        // A null or empty list hides the banner, but mBannersData is still replaced, so clicks see
        // the new value.
        if (banners != null && !banners.isEmpty()) {
            mBanner.setVisibility(View.VISIBLE);
            // The presenter converts the banner beans into the URL list shown by the banner.
            List<String> bannerUrls = mPresenter.getUrlStrings(banners);
            mBanner.setImages(bannerUrls);
            // Replaces the initial loader with one that uses the banner placeholder, then restarts
            // the banner with the new images.
            mBanner.setImageLoader(new GlideImageLoader(R.drawable.default_banner_image_new));
            mBanner.start();
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    private void setLongProfitData(FundTabBean.FundLongProfitInfo data) {
        if (data == null) {
            mLlLongProfitContainer.setVisibility(View.GONE);
            return;
        }
        mLongProfit = data;
        mLlLongProfitContainer.setVisibility(View.VISIBLE);
        tv_fund_long_profit.setText(data.getName());
        mTvLongProfitDesc.setText(data.getTag());

        mTvYiedRateLongProfit.setText(String.format("+%d~%d%s", data.getRate_min(), data.getRate_max(), "%"));
        mTvRateLabel.setText(data.getRate_label());

        mTvDuration.setText(String.format("%d%s", data.getDuration(), data.getDuration_unit()));
        mTvDurationLabel.setText(data.getDuration_label());

        mPresenter.startLongProfitTimeDown(data.getStart_time(), data.getBuild_time());
    }

    private void setBigFish(FundTabBean.FundProductInfo data) {
        mBigFish.notifyDataChange(data);
    }

    private void setSmallTarget(FundTabBean.FundProductInfo data) {
        if (data != null) {
            data.setFundType(1);
        }
        mSmallTarget.notifyDataChange(data);
    }

    private void setSmilePlan(FundTabBean.FundProductInfo data) {
        mSmilePlan.notifyDataChange(data);
    }

    private void setXFund(FundTabBean.FundProductInfo data) {
        mXFund.notifyDataChange(data);
    }

    private void setMillionPlan(MillionPlan millionPlan) {
        mMillionPlanFragment.notifyDataChange(millionPlan);
    }

    private void setRecentFundPurchased(List<FundTabBean.FundSortingInfo> sortingInfos) {
        mRecentFundsPurchasedFragment.notifyDataChange(sortingInfos);
    }
}
