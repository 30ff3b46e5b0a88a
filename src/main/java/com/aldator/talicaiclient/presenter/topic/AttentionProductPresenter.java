/*
 * Presenter for a product-follow screen. It loads one product's timeline entry by id, follows or
 * unfollows a topic, and adds or removes a fund from the optional list, then reports each result
 * to the view. Each request is registered with addSubscribe and delivered through an
 * ErrorHandlingSubscriber bound to the view, so failures go through that shared handler. The
 * follow and fund actions show loading first and, on success, tell the view to flip the state of
 * the item at the given position.
 */
package com.aldator.talicaiclient.presenter.topic;

import app.core.analytics.Analytics;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AttentionProductPresenter extends BasePresenterImpl<AttentionProductContract.View> implements AttentionProductContract.Presenter{
    @Inject
    public AttentionProductPresenter() {
    }

    @Override
    public void loadProductData(int position, String productId) {
       // The page parameters are built with -1 instead of a page number, and the product id is
       // then added under "id".
       Map<String,Object> map= createPageParams(-1);
       map.put("id",productId);
       // The transformer unwraps the response, so onNext receives the TimelineBean itself and
       // hands it straight to the view.
       addSubscribe(remoteDataSource.getUserApiService().getAttentionTopics(map).compose(RxTransformers.applySchedulersAndUnwrapResponse())
               .subscribeWith(new ErrorHandlingSubscriber<AttentionStatusBean.TimelineBean>(view) {
                   @Override
                   public void onNext(AttentionStatusBean.TimelineBean timelineBean) {
                       handleProductData(timelineBean);

                   }

                   public void handleProductData(AttentionStatusBean.TimelineBean data){
                       view.setProductData(data);
                   }
               }));
    }

    @Override
    public void follow(final int position, long id, final boolean isFollowed) {
        // Loading is shown before the request is built, so it is visible for the whole round trip.
        view.showLoading();
        addSubscribe(remoteDataSource.getTopicApiService().follow(id).compose(RxTransformers.applyWithDefaultInstance(TopicBean.class))
                .subscribeWith(new ErrorHandlingSubscriber<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean topicBean) {
                        handleFollowResult(topicBean);
                    }

                    public void handleFollowResult(TopicBean data){
                        // The view gets the inverse of the state passed in: isFollowed true gives
                        // false. The returned TopicBean is not read.
                        view.changeFollowStatus(position, !isFollowed);
                    }
                }));

        // The analytics event is sent as soon as the request is subscribed, whether or not it
        // later succeeds, and it always carries the same action and target values.
        Analytics.track("FollowClick", "target_id_follow", id , "op_action", "取消关注","follow_target","话题");

    }

    @Override
    public void optionFund(final int position, String fundCode, String fundName, final boolean isRemove) {
        view.showLoading();
        // isRemove picks the endpoint. A removal needs only the fund code, while an add sends the
        // code and name as fund_code and fund_name.
        if (isRemove){
            addSubscribe(remoteDataSource.getFundApiService().delOptionalFund(fundCode)
                    .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                        @Override
                        public void onNext(Object o) {
                            // On success the position flips to !isRemove, so a removal reports
                            // false and an add reports true. The response body is ignored.
                            view.changeFollowStatus(position, !isRemove);
                        }
                    }));
        }else{
            Map<String, Object> param = new HashMap<>();
            param.put("fund_code", fundCode);
            param.put("fund_name", fundName);
            addSubscribe(remoteDataSource.getFundApiService().addOptional(param)
                    .compose(RxTransformers.applyWithDefaultInstance(Object.class))
                    .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                        @Override
                        public void onNext(Object o) {
                            view.changeFollowStatus(position, !isRemove);
                        }
                    }));
        }
    }



}
