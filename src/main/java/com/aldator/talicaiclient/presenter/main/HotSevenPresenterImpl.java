/*
 * Loads two kinds of post lists for the HotSeven view and pushes each one to it. Both requests
 * build page parameters with createPageParams and pass through applySchedulersAndUnwrapResponse.
 * Each ends in an ErrorHandlingSubscriber bound to the view that passes the resulting list to
 * setPageData, and the subscription is registered with addSubscribe. The Metis request also
 * filters the mixed items it receives and sends banners to the view along the way.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HotSevenPresenterImpl extends BasePresenterImpl<HotSevenCcontract.View> implements HotSevenCcontract.Presenter {

    @Inject
    public HotSevenPresenterImpl() {
    }

    @Override
    public void getPopularList(String string, String date, int page) {
        // The page number becomes the request parameter map; the popular request sends the string
        // and date arguments alongside this map.
        Map map = createPageParams(page);
        addSubscribe(remoteDataSource.getTopicApiService().getPopularProductInfo(string, date, map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(view) {
                    @Override
                    public void onNext(List<PostInfo> data) {
                        this.handleResult(data);
                    }

                    public void handleResult(List<PostInfo> list) {
                        view.setPageData(list);
                    }
                }));
    }

    @Override
    public void getMetisPosts(int page) {
        Map map = createPageParams(page);
        addSubscribe(remoteDataSource.getTopicApiService().getMetisPosts(map)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .map(new Function<List<HomeProductBean>, List<PostInfo>>() {
                    @Override
                    public List<PostInfo> apply(List<HomeProductBean> productBeans) throws Exception {
                        return extractPosts(productBeans);
                    }

                    List<PostInfo> extractPosts(List<HomeProductBean> productBeans) throws Exception {
                        List<PostInfo> postInfos = new ArrayList<>();
                        for (HomeProductBean productBean : productBeans) {
                            // Type 5 items carry a banner and type 1 items a post. A banner goes
                            // to the view at once, inside the map step, before the post list
                            // reaches onNext, and any other type is dropped. Example: types [5, 1,
                            // 3, 1] cause one setBannerInfo call and produce a two-post list.
                            if (productBean.getProductType() == 5) {
                                view.setBannerInfo(productBean.getBanner());
                            } else if (productBean.getProductType() == 1) {
                                PostInfo post = productBean.getPost();
                                postInfos.add(post);
                            }
                        }
                        return postInfos;
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<List<PostInfo>>(view) {
                    @Override
                    public void onNext(List<PostInfo> data) {
                        this.handleResult(data);
                    }

                    public void handleResult(List<PostInfo> list) {
                        view.setPageData(list);
                    }
                }));

    }
}
