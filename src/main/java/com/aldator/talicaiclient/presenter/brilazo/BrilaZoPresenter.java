/*
 * Drives the coin-mall screen by fetching the user's coin info and point info from the user API,
 * handing each result to the view and caching a JSON copy. It also sends notice and un-notice
 * requests keyed by product_id, and logs icon clicks for analytics. The two load methods return at
 * once, without a request or an error, when TLCApp reports no login. Each request is registered
 * through addSubscribe, and its errors go through an ErrorHandlingSubscriber bound to the view.
 * String events from the bus reach the view's refreshBrilazo only after registerEvent has
 * subscribed.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import app.core.analytics.Analytics;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.PointInfo;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BrilaZoPresenter extends BasePresenterImpl<BrilaZoContract.View>
        implements BrilaZoContract.Presenter {
    @Inject
    public BrilaZoPresenter() {
    }

    @Override
    public void registerEvent() {
        // The base class registers its own subscriptions before the String subscription below is
        // added.
        super.registerEvent();
        // Every String event on the bus goes straight to refreshBrilazo, whatever its content.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String type) throws Exception {
                handleEvent(type);
            }

            public void handleEvent(@NonNull String type) {
                view.refreshBrilazo(type);
            }
        });
    }

    @Override
    public void loadBrilaZoInfo() {
        // Without a login nothing is requested and the view is left as it was.
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService()
                .getBrilaZoInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<BrilaZoBean>(view) {
                    @Override
                    public void onNext(BrilaZoBean brilaZoBean) {
                        handleBrilaZoInfo(brilaZoBean);
                    }

                    // The view is filled before closeError is called. Then the same bean is
                    // serialized with fastjson and stored under "she_coin_info", so the cache is
                    // written only after a successful response.
                    public void handleBrilaZoInfo(BrilaZoBean brilaZoBean) {
                        handleBrilaZoData(brilaZoBean);
                        view.closeError();
                        localDataSource.insertOrUpdate("she_coin_info", JSON.toJSONString(brilaZoBean));
                    }
                }));
    }

    @Override
    public void loadBrilaZoInfoFromLocal() {

    }

    @Override
    public void handleBrilaZoData(BrilaZoBean brilaZoBean) {
        view.setBrilaZoInfo(brilaZoBean);
    }

    @Override
    public void loadIntegralData() {
        if (!TLCApp.isLogin()) {
            return;
        }
        // applySchedulersAndUnwrap yields a fastjson JSONObject, which the map step below turns
        // into a PointInfo before the subscriber sees it.
        addSubscribe(remoteDataSource.getUserApiService().getPointInfo()
                .compose(RxTransformers.applySchedulersAndUnwrap())
                .map(new Function<JSONObject, PointInfo>() {
                    @Override
                    public PointInfo apply(@NonNull final JSONObject s) throws Exception {
                        return toPointInfo(s);
                    }

                    // Converts by a round trip: fastjson writes the object to a JSON string, then
                    // Gson binds that string to PointInfo, so field mapping follows Gson's rules.
                    // A new Gson is built for each response.
                    public PointInfo toPointInfo(final JSONObject jsonObject) {
                        Gson mGson = new Gson();
                        return mGson.fromJson(jsonObject.toJSONString(), PointInfo.class);
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<PointInfo>(view) {
                    @Override
                    public void onNext(PointInfo pointInfo) {
                        handlePointInfo(pointInfo);
                    }

                    public void handlePointInfo(PointInfo pointInfo) {
                        // The point info is serialized and cached before the view sees it, so the
                        // cache already holds this response when setPointData runs.
                        String jsonStr = JSON.toJSONString(pointInfo);
                        // Cached through CacheHelper under "point_info", not through
                        // localDataSource like the coin info.
                        CacheHelper.getInstance().put("point_info", jsonStr);
                        view.setPointData(pointInfo);
                    }
                }));
    }

    @Override
    public void track(String exposure_name, String source_link) {
        // Each call records an IconClick event with a fixed title, and with the activity's class
        // name as the screen name; only icon_name and icon_link come from the arguments.
        Analytics.track("IconClick", "$title", "她币商城", "$screen_name", BrilaZoActivity.class.getName(),
                "icon_name", exposure_name, "icon_link", source_link);
    }

    @Override
    public void noticeMe(int productId) {
        // The request body carries only the product id, boxed as an Integer under product_id;
        // unlike the load methods there is no login check.
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("product_id", productId);
        addSubscribe(remoteDataSource.getUserApiService().noticeMe(mParams)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<HashMap<String, Object>>(view) {

                    @Override
                    public void onNext(HashMap<String, Object> o) {
                        handleNoticeResult(o);
                    }

                    public void handleNoticeResult(HashMap<String, Object> mMap) {
                        // The response map decides the outcome: a true success value calls
                        // noticeSyccess, otherwise the code and message from the same map go to
                        // noticeFaile.
                        if ((Boolean) mMap.get("success")) {
                            view.noticeSyccess();
                        } else {
                            view.noticeFaile((int)mMap.get("code"),(String)mMap.get("message"));
                        }
                    }
                }));
    }

    @Override
    public void unNoticeMe(int productId) {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("product_id", productId);
        addSubscribe(remoteDataSource.getUserApiService().unNoticeMe(mParams)
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ErrorHandlingSubscriber<HashMap<String, Object>>(view) {

                    @Override
                    public void onNext(HashMap<String, Object> o) {
                        handleNoticeResult(o);
                    }

                    public void handleNoticeResult(HashMap<String, Object> mMap) {
                        // Handled exactly as in noticeMe, so the view gets the same callbacks
                        // whether a notice was set or removed.
                        if ((Boolean) mMap.get("success")) {
                            view.noticeSyccess();
                        } else {
                            view.noticeFaile((int)mMap.get("code"),(String)mMap.get("message"));
                        }
                    }
                }));
    }
}
