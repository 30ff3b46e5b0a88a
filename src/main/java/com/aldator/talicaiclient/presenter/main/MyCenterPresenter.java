/*
 * Fetches the signed-in user's profile, assets, level and points, and another user's level, and
 * passes each result to the MyCenterContract view. Every public method returns at once when
 * TLCApp.isLogin() is false, so a signed-out user gets no request and no view callback. Profile
 * and point responses come back as fastjson JSONObjects and are re-parsed with Gson into beans;
 * the other calls unwrap straight into their bean types. Profile data is also written to shared
 * preferences and the local data source, and point data to CacheHelper, before the view is
 * updated.
 */
package com.aldator.talicaiclient.presenter.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import aldator.db.cache.CacheHelper;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.Collections;

import javax.inject.Inject;

public class MyCenterPresenter extends BasePresenterImpl<MyCenterContract.View> implements MyCenterContract.Presenter {

    @Inject
    public MyCenterPresenter() {

    }

    @Override
    public void getUserInfo() {
        // Returns with no view callback, so a caller waiting for setUserInfo gets nothing while
        // signed out; the other four loaders use the same rule.
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().getUserInfo()
                .compose(RxTransformers.<JSONObject>applySchedulersAndUnwrap())
                .map(new Function<JSONObject, UserBean>() {
                    @Override
                    public UserBean apply(JSONObject jsonObject) throws Exception {
                        return toUserBean(jsonObject);
                    }

                    public UserBean toUserBean(JSONObject jsonObject) {
                        // The fastjson object is turned into a string and read back with Gson, so
                        // UserBean fields must match the JSON keys as Gson maps them; a new Gson
                        // is built for each response.
                        return new Gson().fromJson(jsonObject.toJSONString(), UserBean.class);
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBeans) {
                        showUserInfo(userBeans);
                    }

                    /**
                     * 显示用户数据
                     */
                    public void showUserInfo(UserBean userBeans) {
                        // The profile values are stored under fixed preference keys before the
                        // view update, so these keys already hold the new values when setUserInfo
                        // runs.
                        TLCApp.setSharedPreferences("bind_phone", userBeans.getMobile());
                        TLCApp.setSharedPreferencesInt("gender", userBeans.getGender());
                        TLCApp.setSharedPreferencesInt("status", userBeans.getStatus());
                        TLCApp.setSharedPreferences("isInWhiteList", userBeans.isInWhiteList());
                        TLCApp.setSharedPreferences("user_avatar", userBeans.getAvatar());
                        TLCApp.setSharedPreferences("is_support", userBeans.isSupport());
                        // The whole bean is persisted through the local data source after the
                        // preference writes and before the view sees it.
                        localDataSource.insertOrUpdate(userBeans);
                        view.setUserInfo(userBeans);
                    }
                }));
    }

    @Override
    public void getMineAssetsInfo() {
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getTradeApiService().getMineAssetsInfo()
                .compose(RxTransformers.<AssetsInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AssetsInfo>(view) {
                    @Override
                    public void onNext(AssetsInfo mineAssetsInfo) {
                        showAssetsInfo(mineAssetsInfo);
                    }

                    /**
                     * 显示资产信息
                     */
                    public void showAssetsInfo(AssetsInfo mineAssetsInfo) {
                        // The view takes a list, so the single assets object is wrapped in an
                        // immutable one-element list.
                        view.setAssetsInfo(Collections.singletonList(mineAssetsInfo));
                    }
                }));
    }

    @Override
    public void getMineLevel() {
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().userLevel()
                .compose(RxTransformers.<LevelBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<LevelBean>(view) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        showLevel(levelBean);
                    }

                    /**
                     * 显示等级信息
                     */
                    public void showLevel(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }

                    // Both overrides only call super, so errors are handled exactly as
                    // ErrorHandlingSubscriber handles them.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        super.handleApiException(e);
                    }
                }));
    }

    @Override
    public void getOtherLevel(long userId) {
        if (!TLCApp.isLogin()) {
            return;
        }
        // The (int) cast keeps only the low 32 bits of userId, so ids above Integer.MAX_VALUE
        // change value; for example 4294967297 becomes 1.
        addSubscribe(remoteDataSource.getUserApiService().otherUserLevel((int) userId)
                .compose(RxTransformers.<LevelBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<LevelBean>(null) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        showLevel(levelBean);
                    }

                    /**
                     * 显示等级信息
                     */
                    public void showLevel(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }
                }));
    }

    @Override
    public void loadIntegralData() {
        if (!TLCApp.isLogin()) {
            return;
        }
        addSubscribe(remoteDataSource.getUserApiService().getPointInfo()
                .compose(RxTransformers.<JSONObject>applySchedulersAndUnwrap())
                .map(new Function<JSONObject, PointInfo>() {
                    @Override
                    public PointInfo apply(JSONObject jsonObject) throws Exception {
                        return toPointInfo(jsonObject);
                    }

                    public PointInfo toPointInfo(JSONObject jsonObject) {
                        // Same fastjson-to-Gson round trip as for the profile, so PointInfo fields
                        // must match the JSON keys.
                        return new Gson().fromJson(jsonObject.toJSONString(),PointInfo.class);
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<PointInfo>(view) {
                    @Override
                    public void onNext(PointInfo integralInfo) {
                        showPointInfo(integralInfo);
                    }

                    /**
                     * 显示积分信息
                     */
                    public void showPointInfo(PointInfo integralInfo) {
                        //缓存
                        String jsonString = JSON.toJSONString(integralInfo);
                        // The points are cached as a fastjson string under "point_info" before the
                        // view update, so the cache holds the latest points even if the view step
                        // throws.
                        CacheHelper.getInstance().put("point_info", jsonString);
                        // The view receives the same object that was just cached.
                        view.setPointData(integralInfo);
                    }
                }));
    }

}
