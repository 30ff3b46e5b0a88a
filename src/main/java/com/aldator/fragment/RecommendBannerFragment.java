/*
 * Runs an auto-scrolling image banner of activity promotions and sends a tapped image to its link.
 * onViewCreated starts the banner empty, fills it from the cached JSON copy of the last response,
 * and asks the server for a fresh copy. A successful response replaces the images and overwrites
 * the cache, so the next start shows it at once. mActivityBanners holds whichever copy was applied
 * last, and OnBannerClick reads its entries by the same index as the image list. Auto-play follows
 * onStart and onStop, and several lifecycle methods report to analytics tracking.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.HomeBannerInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.impl.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.PointsApi;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecommendBannerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecommendBannerFragment extends Fragment implements OnBannerListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public RecommendBannerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RecommendBannerFragment.
     */
    public static RecommendBannerFragment newInstance(String param1, String param2) {
        RecommendBannerFragment fragment = new RecommendBannerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recommend_banner, container, false);
    }
    /**
     * Set in onViewCreated. onStart and onStop call it, so they rely on the view having been
     * created.
     */
    private Banner mBanner;
    /**
     * Null until the cache or the network supplies banners, and OnBannerClick does nothing while
     * it is null.
     */
    public HomeBannerInfo mActivityBanners;
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBanner = (Banner)view.findViewById(R.id.banner);
        // Images load through GlideImageLoader with a loading placeholder and rotate every 5000
        // ms, and clicks come back to this fragment.
        mBanner.setImageLoader(new GlideImageLoader(R.drawable.icon_image_default_loading)).setDelayTime(5000).setIndicatorGravity(6).setOnBannerListener(this);
        // Starting with an empty list lets the banner run before any data arrives.
        List<String> urls = new ArrayList<>();
        mBanner.setImages(urls);
        mBanner.start();

        // Cache first, then network: the cached images appear right away, and the network result
        // replaces them if the request succeeds.
        loadDataFromLocal();
        loadData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    /**
     * Keeps the order of getData(), so banner position i matches entry i when a click is resolved.
     */
    private List<String> getUrls(HomeBannerInfo banners){
        List<String> urls = new ArrayList<>();
        for (HomeBannerInfo info : banners.getData()) {
            urls.add(info.getImg());
        }
        return urls;
    }

    private void loadData(){
        PointsApi.getActivityBanners(new TypedCallback<HomeBannerInfo>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, HomeBannerInfo response) {
                mActivityBanners = response;
                mBanner.setImages(getUrls(response));
                mBanner.start();
                // The whole response is stored as JSON under the key that loadDataFromLocal reads.
                // A failed request leaves both the cache and the banner unchanged.
                String jsonData = JSON.toJSONString(response);
                CacheHelper.getInstance().putString("home_recomment_banner", jsonData);
            }
        });
    }



    private void loadDataFromLocal(){
        String localData = CacheHelper.getInstance().getString("home_recomment_banner");
        // A missing or empty cache entry skips parsing and leaves the empty banner in place.
        if(!TextUtils.isEmpty(localData)){
            HomeBannerInfo homeBannerInfo = JSON.parseObject(localData, HomeBannerInfo.class);
            mActivityBanners = homeBannerInfo;
            mBanner.setImages(getUrls(homeBannerInfo));
            mBanner.start();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (mActivityBanners!=null) {
            // The position indexes the data list of whichever copy was applied last, which matches
            // the image order built by getUrls.
            String link  = mActivityBanners.getData().get(position).getLink();
            LinkRouter.openUri(link, getContext());
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started and stops again in onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the overrides below add analytics tracking for visibility changes, pause,
        // resume and the user-visible hint, after calling the base behaviour.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
