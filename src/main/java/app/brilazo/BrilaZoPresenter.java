/*
 * Loads the logged-in user's BrilaZo info and point info from the common API, caches each result,
 * and passes it to the view. It also sends notice and un-notice requests for a product id, and
 * records icon-click analytics. The two load methods return early for a logged-out user. Every
 * network subscription goes to addDisposable, so all of them share the base presenter's disposal.
 * registerEvent forwards every String bus event to the view's refresh.
 */
package app.brilazo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.PointInfo;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.presenter.brilazo.BrilaZoContract;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;

import app.base.RxPresenter;

import app.util.RxTransformers;

import app.base.ErrorHandlingObserver;

import aldator.db.cache.CacheHelper;


import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import app.core.analytics.Analytics;

public class BrilaZoPresenter extends RxPresenter<BrilaZoContract.View> implements BrilaZoContract.Presenter {

    @Override
    public void handleBrilaZoData(BrilaZoBean brilaZoBean) {
        // This is the only place the fetched bean reaches the view: loadBrilaZoInfo's onNext goes
        // through here, so overriding it changes what a successful fetch shows.
        view.setBrilaZoInfo(brilaZoBean);
    }

    @Override
    public void loadBrilaZoInfo() {

        //判断是否登录
        if (!AldatorApplication.isLogin()) {
            // Returning before the request means a logged-out view keeps whatever it showed, and
            // nothing is written to the cache.
            return;
        }

        Disposable subscribe = apiManager.commonApi()
                .getBrilaZoInfo()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BrilaZoBean>(view) {
                    @Override
                    public void onNext(BrilaZoBean brilaZoBean) {
                        handleBrilaZoData(brilaZoBean);
                        // Runs only after a successful emission, so the error state is cleared
                        // once new data has already been set.
                        BrilaZoPresenter.this.view.closeError();
                        // The bean is stored as a fastjson string under "she_coin_info", and only
                        // after the view has been updated.
                        BrilaZoPresenter.this.realmHelper.insertOrUpdate("she_coin_info", JSON.toJSONString(brilaZoBean));
                    }
                });
        // Registering the subscription lets it be disposed together with the presenter's other
        // subscriptions.
        addDisposable(subscribe);
    }

    /**
     * Same login rule as loadBrilaZoInfo: when logged out, nothing is requested and the view is
     * left as it is.
     */
    @Override
    public void loadIntegralData() {

        //判断是否登录
        if (!AldatorApplication.isLogin()) {
            return;
        }

        // Point info arrives as a fastjson JSONObject, is turned back into a JSON string, and is
        // parsed by Gson into PointInfo. The two libraries meet only through that string.
        Disposable subscribe = apiManager.commonApi()
                .getPointInfo()
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable())
                .map(new Function<JSONObject, PointInfo>() {
                    @Override
                    public PointInfo apply(JSONObject jsonObject) throws Exception {
                        // A new Gson instance is made for each emission, and PointInfo's fields
                        // are mapped by Gson's rules, not fastjson's.
                        return new Gson().fromJson(jsonObject.toJSONString(), PointInfo.class);
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<PointInfo>(view) {
                    @Override
                    public void onNext(PointInfo pointInfo) {
                        String pointInfoStr = JSON.toJSONString(pointInfo);
                        // The cache entry "point_info" is written before the view is updated, and
                        // it holds the fastjson form of the Gson-built object.
                        CacheHelper.getInstance().put("point_info", pointInfoStr);
                        BrilaZoPresenter.this.view.setPointData(pointInfo);
                    }
                });
        addDisposable(subscribe);
    }


    @Override
    public void registerEvent() {
        // The base registration runs first, and the String subscription is added to it.
        super.registerEvent();
        // Every String event this presenter receives is passed to refreshBrilazo unchanged.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                view.refreshBrilazo(str);
            }
        });
    }

    @Override
    public void noticeMe(int productId) {

        // The request body has a single key, product_id, with the int boxed to Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        Disposable disposable = apiManager.commonApi().noticeMe(params)
                .compose(RxTransformers.<HashMap<String, Object>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<HashMap<String, Object>>(view) {
                    @Override
                    public void onNext(HashMap<String, Object> stringObjectHashMap) {
                        // The values in the map are cast, so the response must carry a Boolean
                        // "success", an Integer "code" and a String "message". True calls
                        // noticeSyccess; false passes the code and message to noticeFaile.
                        if ((Boolean) stringObjectHashMap.get("success")) {
                            BrilaZoPresenter.this.view.noticeSyccess();
                        } else {
                            BrilaZoPresenter.this.view.noticeFaile((Integer) stringObjectHashMap.get("code"), (String) stringObjectHashMap.get("message"));
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void unNoticeMe(int productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        // The request shape and result handling are the same as in noticeMe, and only the endpoint
        // differs, so success and failure reach the same two view callbacks.
        Disposable disposable = apiManager.commonApi().unNoticeMe(params)
                .compose(RxTransformers.<HashMap<String, Object>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<HashMap<String, Object>>(view) {
                    @Override
                    public void onNext(HashMap<String, Object> stringObjectHashMap) {
                        if ((Boolean) stringObjectHashMap.get("success")) {
                            BrilaZoPresenter.this.view.noticeSyccess();
                        } else {
                            BrilaZoPresenter.this.view.noticeFaile((Integer) stringObjectHashMap.get("code"), (String) stringObjectHashMap.get("message"));
                        }
                    }
                });
        addDisposable(disposable);
    }


    @Override
    public void track(String iconName, String iconLink) {
        // Sends an "IconClick" event. After the event name, the arguments are key-value pairs: a
        // fixed title, the screen name taken from BrilaZoActivity's class name, and the icon name
        // and link exactly as given.
        Analytics.track("IconClick",
                "$title", "她币商城",
                "$screen_name", BrilaZoActivity.class.getName(),
                "icon_name", iconName,
                "icon_link", iconLink
        );
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    @Override
    public void loadBrilaZoInfoFromLocal() {
    }

}
