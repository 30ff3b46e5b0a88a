/*
 * Runs the top-of-home banner carousel. initData seeds three placeholder entries so the pager can
 * render before any data arrives. Banners come from the DataCache or from IndexApi, and both paths
 * post a BannerListEvent. On the main thread, that event refills the three parallel lists and
 * resets the adapter. Page changes show the banner's text, and taps record statistics before
 * opening the banner's link through LinkRouter.
 */
package com.aldator.fragment;
import com.aldator.statistics.tracker.StatisticsTracker;

import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.EventType;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.dao.session.Recommend;
import app.network.TypedCallback;
import app.util2.BannerMapper;
import app.util2.AppLogger;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.api.IndexApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:顶部轮播界面
 */
public class HomePagerFragment extends BasePagerFragment {

    /**
     * Three parallel lists, where the same index describes one banner. initData and changeShowData
     * always add to all three together, so they stay the same length.
     */
    public ArrayList<String> imgUrlList = new ArrayList<>();
    public ArrayList<String> contentList = new ArrayList<>();
    public ArrayList<String> linkList = new ArrayList<>();

    //请求显示轮播数据
    private void getBanners(boolean isRefresh){
        // The pager gets the banners at once, while the cache write runs on
        // AldatorApplication.pool so it stays off the callback thread.
        IndexApi.getBanners(new TypedCallback<BannerInfo>() {
            @Override
            public void onSuccess(int statusCode, final BannerInfo bannerList) {
                // A null response or a null banner list is only logged, and the carousel keeps its
                // current entries.
                if (bannerList!=null && bannerList.getBanners()!=null) {
                    AppLogger.log("= = = "+getClass().getName()+"onResult  :" + bannerList.getBanners());
                    final List<Recommend> banners = BannerMapper.toBannerItems(bannerList.getBanners());
                    // The event is posted before the cache write is queued, so the carousel never
                    // waits on storage.
                    EventBus.getDefault().post(new BannerListEvent(banners,isRefresh));

                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            DataCache.getInstance(getActivity()).saveRecommendList(banners);
                        }
                    });
                }else {
                    AppLogger.log("= = = "+getClass().getName()+"onResult  :NoNetData");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void OnChangePager(int position) {
        // The pager position can exceed the banner count, so it wraps by the list size. For
        // example, position 7 with 3 banners reads index 1. Text is shown only when
        // ClipboardHelper.hasText accepts it, otherwise the label is cleared.
        if(ClipboardHelper.hasText(contentList.get(position%linkList.size()))){
            tv_textcontent.setText(contentList.get(position%linkList.size()));
        }else {
            tv_textcontent.setText("");
        }
    }

    @Override
    public void OnItemClickListener(int position) {
        super.OnItemClickListener(position);
        // Here the position indexes linkList directly, without the wrap used in OnChangePager.
        if (linkList!=null){
            AppLogger.log("= = =跳转"+linkList.get(position));
            String targetUrl = linkList.get(position);
            if(targetUrl ==null ){
                return;
            }
            String actionOnLink = "";
            // Only the first three positions have their own event names; any other position tracks
            // an empty name.
            switch (position){
                case 0:
                    actionOnLink = "index_hot_pic_1";
                    break;
                case 1:
                    actionOnLink = "index_hot_pic_2";
                    break;
                case 2:
                    actionOnLink = "index_hot_pic_3";
                    break;
            }
            StatisticsTracker.getInstance(getActivity()).trackEvent(actionOnLink);

            String referer = AldatorApplication.getStatSource();
            String targetName = "click_banner";
            String targetType = "hotlist_banner://" + (position + 1);
            String trackedUrl = targetUrl;
            if (targetUrl.startsWith("http")) {
                trackedUrl = "html_link://"+targetUrl;
            }
            StatisticsTracker.getInstance(getActivity()).trackEvent(referer,targetName,trackedUrl,targetType);
            LinkRouter.openUri(targetUrl,getActivity());
        }
    }

    @Override
    public boolean getIsOnClickItem() {
        return true;
    }

    /**
     * Synchronized so one refill finishes clearing and adding before another starts. A null list
     * leaves the previous entries, including the placeholders, in place.
     */
    synchronized
    public void changeShowData(List<Recommend> list){
        AppLogger.log("= = =changeShowData  start");
        if(list!=null) {
            imgUrlList.clear();
            contentList.clear();
            linkList.clear();
            // Each Recommend adds exactly one entry to each list, so the indexes stay aligned.
            for(final Recommend recommend : list){
                imgUrlList.add(recommend.getSubtitle());
                contentList.add(recommend.getTitle());
                linkList.add(recommend.getImageUrl());
            }
        }
    }

    @Override
    public void initData() {
        //初始实现3个假image可点击
        super.initData();
        // Three blank entries let the adapter show three clickable slots until real banners
        // arrive.
        for (int i= 0;i<3;i++){
            imgUrlList.add(" ");
            contentList.add(" ");
            linkList.add(" ");
        }
        setAdapter(imgUrlList);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
        // An empty or missing cache posts nothing, and the placeholders stay on screen.
        List<Recommend> recommendList = DataCache.getInstance(getActivity()).getRecommendListType1();
        if (recommendList != null && recommendList.size() > 0) {
            EventBus.getDefault().post(new BannerListEvent(recommendList, isRefresh));
        }
        return;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        getBanners(isRefresh);
        return;
    }

    public void onEventMainThread(BannerListEvent event) {
        if (event != null) {
            AppLogger.log("= = =MessageInfoType Show");
            changeShowData(event.banners);
            // The adapter is reset with the refilled image list, since changeShowData only edits
            // the lists.
            setAdapter(imgUrlList);
        }
    }

    public void onEventMainThread(EventType eventType) {
        // Without a network connection, nothing is fetched. The toast is shown only while the
        // fragment is attached, because otherwise there is no activity to show it in.
        if (eventType == EventType.refresh) {
            if(AppUtils.isNetworkConnected(getActivity())){
                loadDataFromRemote(true);
            } else {
                if (isAdded()) {
                    PromptManager.showNetworkToast(getActivity(), R.string.prompt_check_network);
                }
            }
        }
    }

    /**
     * Event payload carrying the banners. It is static, so an event holds no reference to a
     * fragment.
     */
    public static class BannerListEvent {
        public List<Recommend> banners;
        public BannerListEvent(List<Recommend> banners, boolean isRefresh) {
            this.banners = banners;
        }
    }
}
