/*
 * Home-page fragment that shows either a newcomer offer block or a single activity image, plus a
 * rotating banner of activity images. The host pushes data in through notifyDataChange, which
 * picks offer versus single image, and setImageData, which fills the banner. Clicks on the offer
 * block, the single image or a banner page open a link through LinkRouter. Banner auto-play
 * follows onStart and onStop, and banner clicks index into mActivityBanners, which only
 * setImageData fills.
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

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ServiceBean;
import com.aldator.impl.GlideImageLoader;
import app.image.ImageLoader2;
import app.util.NumberFormatter;
import app.util2.LinkRouter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewcomerActivityFragment extends SimpleFragment implements OnBannerListener {

    @BindView(R.id.ll_new_commer)
    View mLlNewCommer;
    @BindView(R.id.tv_goto_save_page)
    TextView mTvGotoSavePage;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.rl_percent)
    RelativeLayout mRlPercent;
    @BindView(R.id.tv_time_limit)
    TextView mTvTimeLimit;
    @BindView(R.id.tv_save_limit)
    TextView mTvSaveLimit;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Assigned from the offer in notifyDataChange; a click on the offer block navigates only while
     * this is true.
     */
    private boolean mIsNewComer;
    /**
     * Banners left after setImageData drops hidden ones; OnBannerClick indexes it by page
     * position, so it must stay aligned with the URL list given to the banner.
     */
    private List<ServiceBean.ActivityBannerBean> mActivityBanners;

    public NewcomerActivityFragment() {
    }

    public static NewcomerActivityFragment newInstance(String param1, String param2) {
        NewcomerActivityFragment fragment = new NewcomerActivityFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_newcomer_activity;
    }

    @Override
    public void initParamsAndView() {
        // Starts with an empty URL list; real images arrive through setImageData, which replaces
        // the list and starts the carousel. Pages switch every 5000 ms.
        List<String> urls = new ArrayList<>();
        //设置样式，里面有很多种样式可以自己都看看效果
        mBanner.setImageLoader(new GlideImageLoader()).setDelayTime(5000)
                .setIndicatorGravity(6).setImages(urls)
                .setOnBannerListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started, paired with stopAutoPlay in onStop.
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

    @Override
    public void loadDataFromLocale() {

    }

    @OnClick({R.id.ll_new_commer, R.id.iv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_commer:
                if (mIsNewComer) {
                    LinkRouter.openUri("invest://", mActivity);
                }
                break;
            case R.id.iv_banner:
                // The link is stored as a view tag by notifyDataChange; if no image was ever shown
                // there is no tag and the click does nothing.
                Object object = mIvBanner.getTag(R.id.link);
                if (object != null) {
                    String link = (String) object;
                    LinkRouter.openUri(link, mActivity);
                }
                break;
        }
    }

    /**
     * The newcomer offer takes precedence: when present and flagged, the offer block shows and the
     * single image is hidden; otherwise the offer block is hidden and the image shows only when
     * home is non-null and marked to show.
     */
    public void notifyDataChange(ServiceBean.NewComerBean newComerBean, ServiceBean.ActivityBannerBean home) {
        //领取新人标优先级最高
        if (newComerBean != null && newComerBean.isIs_newcomer()) {
            mIsNewComer = newComerBean.isIs_newcomer();
            mTvPercent.setText(NumberFormatter.formatTrimmed(newComerBean.getYield_rate()));
            mTvTimeLimit.setText(String.valueOf(newComerBean.getPeriod()));
            // %.0f rounds the maximum to whole yuan, e.g. 5000.4 becomes "上限5000元".
            mTvSaveLimit.setText(String.format("上限%.0f元", newComerBean.getMax_amount()));
            mIvBanner.setVisibility(View.GONE);
            mLlNewCommer.setVisibility(View.VISIBLE);
        } else {
            mLlNewCommer.setVisibility(View.GONE);
            if (home != null) {
                if (home.isShow()) {
                    mIvBanner.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageFromContext(mContext, home.getImgUrl(), mIvBanner);
                    // Tagging the link on the view lets the click handler read it later without
                    // keeping the bean.
                    mIvBanner.setTag(R.id.link, home.getLink());
                } else {
                    mIvBanner.setVisibility(View.GONE);
                }
            } else {
                mIvBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the whole fragment view when the list is null, empty or has no visible banner;
     * otherwise keeps the list and restarts the carousel with its image URLs.
     */
    public void setImageData(List<ServiceBean.ActivityBannerBean> activityBanners) {
        if (activityBanners == null || activityBanners.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        mActivityBanners = activityBanners;
        // getUrlStrings removes hidden items from the caller's list in place, so positions match:
        // [shown A, hidden B, shown C] gives URLs [A, C] and list [A, C], and tapping page 1 opens
        // C's link.
        List<String> urls = getUrlStrings(mActivityBanners);
        if (urls.isEmpty()) {
            mView.setVisibility(View.GONE);
            return;
        }
        mBanner.setImages(urls);
        //开始轮播
        mBanner.start();
    }

    @NonNull
    private List<String> getUrlStrings(List<ServiceBean.ActivityBannerBean> activityBanners) {
        List<String> urls = new ArrayList<>();
        // An explicit iterator is needed because hidden items are removed during the loop;
        // removing inside a for-each loop throws ConcurrentModificationException on standard
        // lists.
        for (Iterator<ServiceBean.ActivityBannerBean> it = activityBanners.iterator(); it.hasNext();) {
            ServiceBean.ActivityBannerBean banner = it.next();
            if (banner.isShow()) {
                urls.add(banner.getImgUrl());
            } else {
                it.remove();
            }
        }
        return urls;
    }

    @Override
    public void OnBannerClick(int position) {
        // The position maps into the filtered list, which matches the URL list passed to the
        // banner.
        if (mActivityBanners != null) {
            String link = mActivityBanners.get(position).getLink();
            LinkRouter.openUri(link, mActivity);
        }
    }
}
