/*
 * Hosts two promotional areas on one page: an auto-playing image carousel built from a list of
 * BannerInfo, and a single slot that shows either a newcomer-offer panel or one static banner
 * image. The list arrives through the arguments read in onCreate or through setImageData, and
 * initParamsAndView pushes it into the carousel once the views are bound. Carousel taps go through
 * OnBannerClick and static-slot taps go through onViewClicked. Both open the item's link with
 * LinkRouter and send an AdvClick analytics event via track, using page_source to name the
 * position.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.domain.network.BannerInfo;
import com.aldator.impl.GlideImageLoader;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ServiceBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.image.ImageLoader2;
import app.util.NumberFormatter;
import app.util2.LinkRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.core.analytics.Analytics;

public class BannersFragment extends SimpleFragment implements OnBannerListener {

    public static final String LIST_DATA = "list_data";
    public static final String PAGE_SOURCE = "page_source";
    public static final String TIME = "time";
    @BindView(R.id.ll_new_commer)
    public View mLlNewCommer;
    @BindView(R.id.tv_goto_save_page)
    public TextView mTvGotoSavePage;
    @BindView(R.id.tv_percent)
    public TextView mTvPercent;
    @BindView(R.id.rl_percent)
    public RelativeLayout mRlPercent;
    @BindView(R.id.tv_time_limit)
    public TextView mTvTimeLimit;
    @BindView(R.id.tv_save_limit)
    public TextView mTvSaveLimit;
    @BindView(R.id.iv_banner)
    public ImageView mIvBanner;
    @BindView(R.id.banner)
    public Banner mBanner;
    private List<BannerInfo> mActivityBanners;
    private String page_source;
    private boolean mIsNewComer;
    private int mDelayTime = 5000;

    @NonNull
    private List<String> getUrlStrings(List<BannerInfo> activityBanners) {
        List<String> urlStrings = new ArrayList<>();
        for (BannerInfo item : activityBanners) {
            urlStrings.add(item.getImgUrl());
        }
        return urlStrings;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList or the cast throws ClassCastException. No TIME argument is stored, so onCreate
     * falls back to 5000 ms.
     */
    public static BannersFragment newInstance(List<BannerInfo> banners, String page_source) {
        BannersFragment fragment = new BannersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST_DATA, (Serializable) banners);
        bundle.putString(PAGE_SOURCE, page_source);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void track(BannerInfo info, int order) {
        // Position label is page_source plus "_banner", for example "home" gives "home_banner". If
        // page_source was never set, String.format yields "null_banner".
        String positionstr = String.format("%s_banner", page_source);
        Analytics.track("AdvClick", "adv_type", "banner广告", "adv_position", positionstr,
                "page_name", page_source, "adv_id", info.getId(), "adv_name", info.getName(),
                "adv_order", order, "adv_link", info.getLink());
    }

    @Override
    public void OnBannerClick(int position) {
        if (mActivityBanners != null) {
            // position indexes the held list directly, which is valid because getUrlStrings built
            // the carousel images in the same order.
            BannerInfo info = mActivityBanners.get(position);
            String link = info.getLink();

            String positionstr = String.format("%s_banner", page_source);
            LinkRouter.handleLink(mActivity, link, positionstr);
            track(info, position);
        }
    }

    @Override
    public void initInject() {
    }

    @Override
    public void initParamsAndView() {
        // The carousel is configured with an empty image list first; setImageData then supplies
        // the real URLs and starts it, or hides the whole fragment view when there are none.
        ArrayList imgUrls = new ArrayList();
        mBanner.setImageLoader(new GlideImageLoader(R.drawable.default_banner_image_new))
                //设置图片加载器
                .setDelayTime(mDelayTime)//设置轮播时间
                .setIndicatorGravity(6)
                .setImages(imgUrls)
                .setOnBannerListener(this);
        setImageData(mActivityBanners);
    }

    public void notifyDataChange(ServiceBean.NewComerBean newcommerInfo, BannerInfo bannerInfo) {
        // The newcomer panel takes precedence and hides the static image. mIsNewComer is only ever
        // set to true here, and onViewClicked checks it before opening the invest link.
        if (newcommerInfo != null && newcommerInfo.isIs_newcomer()) {
            mIsNewComer = newcommerInfo.isIs_newcomer();
            mTvPercent.setText(NumberFormatter.formatTrimmed(newcommerInfo.getYield_rate()));
            mTvTimeLimit.setText(String.valueOf(newcommerInfo.getPeriod()));
            // %.0f rounds the amount to a whole number, so 5000.6 is shown as "上限5001元".
            mTvSaveLimit.setText(String.format("上限%.0f元", newcommerInfo.getMax_amount()));
            mIvBanner.setVisibility(View.GONE);
            mLlNewCommer.setVisibility(View.VISIBLE);
        } else {
            mLlNewCommer.setVisibility(View.GONE);
            if (bannerInfo != null) {
                if (bannerInfo.isShow()) {
                    mIvBanner.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageFromContext(mContext, bannerInfo.getImgUrl(), mIvBanner);
                    // The BannerInfo is stored as a view tag under R.id.link so that onViewClicked
                    // can find the link and tracking data when the image is tapped.
                    mIvBanner.setTag(R.id.link, bannerInfo);
                } else {
                    mIvBanner.setVisibility(View.GONE);
                }
            } else {
                mIvBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_newcomer_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The list argument is read only if no list is held yet, so a list passed to setImageData
        // before onCreate is kept.
        if (arguments != null) {
            // page_source and mDelayTime are always re-read from the arguments, so a
            // setPage_source call made before onCreate is overwritten whenever arguments exist.
            // TIME defaults to 5000 ms when the argument is absent.
            if (mActivityBanners == null) {
                mActivityBanners = (List<BannerInfo>) arguments.getSerializable(LIST_DATA);
            }
            page_source = arguments.getString(PAGE_SOURCE);
            mDelayTime = arguments.getInt(TIME, 5000);
        }
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only between onStart and onStop, so the carousel does not rotate while
        // the fragment is not visible.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    }

    @OnClick({R.id.iv_banner, R.id.ll_new_commer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                final Object tag = mIvBanner.getTag(R.id.link);
                if (tag != null) {
                    BannerInfo bannerInfo = (BannerInfo) tag;
                    LinkRouter.openUri(bannerInfo.getLink(), mActivity);
                    // The static image is tracked with order 0 because it is not part of the
                    // carousel list.
                    track(bannerInfo, 0);
                }
                break;
            case R.id.ll_new_commer:
                if (mIsNewComer) {
                    LinkRouter.openUri("invest://", mActivity);
                }
                break;
        }
    }

    /**
     * Stores the list even before the views are bound. In that case mBanner is null, and
     * initParamsAndView later calls this again with the stored list. A null or empty list hides
     * the fragment's root view, and a null list also makes OnBannerClick ignore taps.
     */
    public void setImageData(List<BannerInfo> activityBanners) {
        mActivityBanners = activityBanners;
        if (mBanner != null && activityBanners != null && !activityBanners.isEmpty()) {
            mView.setVisibility(View.VISIBLE);
            List<String> urlStrings = getUrlStrings(activityBanners);
            mBanner.setImages(urlStrings);
            mBanner.start();
        } else if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the two-argument factory, but also stores the carousel interval that onCreate reads
     * into mDelayTime.
     */
    public static BannersFragment newInstance(List<BannerInfo> banners, String page_source, int delayTime) {
        BannersFragment fragment = new BannersFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST_DATA, (Serializable) banners);
        bundle.putString(PAGE_SOURCE, page_source);
        bundle.putInt(TIME, delayTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPage_source(String page_source) {
        this.page_source = page_source;
    }
}
