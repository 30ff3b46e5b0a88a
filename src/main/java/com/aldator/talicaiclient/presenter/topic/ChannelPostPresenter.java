/*
 * Presenter for a channel's post list. It fetches latest or recommended posts by channel and page
 * and posts them on the RxBus as a LoadDataType tagged for this presenter, not straight to the
 * view. registerEvent must be called for results to appear, because its bus subscription passes
 * matching events on to the view. An event for pageIndex 0 is marked as a refresh. The presenter
 * also wraps posts as HomeProductBean items.
 */
package com.aldator.talicaiclient.presenter.topic;

import android.text.TextUtils;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.main.PostPresenterImpl;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class ChannelPostPresenter extends PostPresenterImpl implements ChannelPostContract.P{


    @Inject
    public ChannelPostPresenter() {
        super();
    }

    @Override
    public void registerEvent() {
        // Only events tagged with this presenter's own tag are delivered, so other screens of the
        // same view class do not receive them.
        addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType loadDataType) throws Exception {
                handleLoadData(loadDataType);
            }
            public void handleLoadData(LoadDataType busType) throws Exception {
                // busType.data is cast to a post list; both load methods put a List<PostInfo>
                // there.
                if(TextUtils.equals(busType.getBusEvent(), busTag())){
                    ((ChannelPostContract.V) view).setPostTopicData2((List<PostInfo>) busType.data, busType.isRefresh);
                }
            }
        });
    }

    @Override
    public void loadPostData(int channelId, final int pageIndex, int order) {
        Map<String, Object> paramMap = createPageParams(pageIndex);
        // The sort order is added on top of the usual page parameters.
        paramMap.put("order", order);
        addSubscribe(remoteDataSource.getFundApiService().getChannelPostData(channelId, paramMap)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> postInfos) {
                        handlePostData(postInfos);
                    }
                    public void handlePostData(List<PostInfo> resultData){
                        // pageIndex 0 sends the event with isRefresh true; any other index sends
                        // false.
                        RxBus.getInstance().post(new LoadDataType(busTag(), pageIndex == 0, resultData));
                        if(pageIndex == 0){
                        }
                    }
                }));

    }

    @Override
    public void loadRecommendPostData(int channelId, final int pageIndex) {

        Map<String, Object> paramMap = createPageParams(pageIndex);
        addSubscribe(remoteDataSource.getFundApiService().getChannelRecPostData(channelId, paramMap)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> postInfos) {
                        handleRecPostData(postInfos);
                    }
                    public void handleRecPostData(List<PostInfo> resultData){
                        // Recommended posts go through the same tag and event type as latest
                        // posts, so the view handles both in one place.
                        RxBus.getInstance().post(new LoadDataType(busTag(), pageIndex == 0, resultData));
                    }
                }));
    }

    private String busTag() {
        // The tag joins the view's class name with this presenter's identity hash. Two presenters
        // backing views of the same class therefore still get different tags. The view must be set
        // when this is called.
        return view.getClass().getSimpleName() + "@" + System.identityHashCode(this);
    }

    @Override
    public List<HomeProductBean> covertPostData(List<PostInfo> posts) {
        // Null and empty input both give a new empty list, never null.
        if(posts == null || posts.isEmpty()){
            return new ArrayList<>();
        }
        List<HomeProductBean> result = new ArrayList<>();
        for(PostInfo info : posts){
            HomeProductBean homeProductBean = new HomeProductBean();
            // Each post becomes one item of type TYPE_POST, in the same order as the input.
            homeProductBean.setProductType(HomeProductBean.TYPE_POST);
            homeProductBean.setPost(info);
            result.add(homeProductBean);
        }
        return result;
    }
}
