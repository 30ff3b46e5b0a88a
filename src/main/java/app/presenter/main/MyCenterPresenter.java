/*
 * Feeds the personal-center screen: assets, menu items, level, profile and points each come from
 * their own request and reach the view through a matching setter. All except the assets and items
 * requests return early, with no view call, when no user is logged in. Profile and points
 * responses are also stored locally before the view is updated: the profile in shared preferences
 * and realmHelper, the points in CacheHelper.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.domain.network.PointInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.model.bean.ItemBean;
import com.aldator.talicaiclient.model.bean.LevelBean;
import com.aldator.talicaiclient.presenter.main.MyCenterContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import aldator.db.cache.CacheHelper;
import app.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MyCenterPresenter extends RxPresenter<MyCenterContract.View> implements MyCenterContract.Presenter {

    @Override
    public void getMineAssetsInfo() {
        AldatorApplication.isLogin();


        addDisposable(ApiClient.assetsApi()
                .getMineAssetsInfo2()
                .compose(RxTransformers.<List<AssetsInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<AssetsInfo>>(view) {
                    @Override
                    public void onNext(List<AssetsInfo> assetsInfos) {
                        view.setAssetsInfo(assetsInfos);
                    }
                }));
    }

    @Override
    public void getItems() {
        addDisposable(ApiClient.userApi()
                .getItems()
                .compose(RxTransformers.<List<List<ItemBean>>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<List<ItemBean>>>(view) {
                    @Override
                    public void onNext(List<List<ItemBean>> itemBeans) {
                        // Flattens the nested lists into one list, tagging each item with the
                        // index of its inner list. For example, [[a, b], [], [c]] gives a and b
                        // group 0 and c group 2, because an empty inner list still advances the
                        // counter.
                        List<ItemBean> result = new ArrayList<>();
                        int group = 0;
                        for (List<ItemBean> list : itemBeans) {
                            for (ItemBean bean : list) {
                                bean.setGroup(group);
                                result.add(bean);
                            }
                            group++;
                        }
                        view.setItemsData(result);

                    }
                }));
    }

    @Override
    public void getMineLevel() {


        // Without a login, nothing is requested and the view is not called.
        if (!AldatorApplication.isLogin()) {
            return;
        }

        addDisposable(ApiClient.userApi()
                .userLevel()
                .compose(RxTransformers.<LevelBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<LevelBean>(view) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }
                }));
    }

    @Override
    public void getOtherLevel(long userId) {


        if (!AldatorApplication.isLogin()) {
            return;
        }

        // The long id is narrowed with (int), which keeps only its low 32 bits, so an id above
        // 2147483647 reaches otherUserLevel as a different number. Another user's level goes to
        // the same setLevel as the user's own.
        addDisposable(ApiClient.userApi()
                .otherUserLevel((int) userId)
                .compose(RxTransformers.<LevelBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<LevelBean>(null) {
                    @Override
                    public void onNext(LevelBean levelBean) {
                        view.setLevel(levelBean);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        if (!AldatorApplication.isLogin()) {
            return;
        }

        addDisposable(ApiClient.userApi()
                .getUserInfo()
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable())
                .map(new Function<JSONObject, UserBean>() {
                    @Override
                    public UserBean apply(JSONObject jsonObject) throws Exception {
                        UserBean user = new Gson().fromJson(jsonObject.toJSONString(), UserBean.class);
                        return user;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        // Profile fields are copied into shared preferences, and the bean is
                        // stored with realmHelper before setUserInfo runs.
                        AldatorApplication.setSharedPreferences("bind_phone", userBean.getMobile());
                        AldatorApplication.setSharedPreferencesInt("gender", userBean.getGender());
                        AldatorApplication.setSharedPreferencesInt("status", userBean.getStatus());
                        AldatorApplication.setSharedPreferences("isInWhiteList", userBean.isInWhiteList());
                        AldatorApplication.setSharedPreferences("user_avatar", userBean.getAvatar());
                        AldatorApplication.setSharedPreferences("is_support", userBean.isSupport());
                        realmHelper.insertOrUpdate(userBean);
                        view.setUserInfo(userBean);
                    }
                }));
    }

    @Override
    public void loadIntegralData() {

        if (!AldatorApplication.isLogin()) {
            return;
        }

        addDisposable(ApiClient.userApi()
                .getPointInfo()
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable())
                .map(new Function<JSONObject, PointInfo>() {
                    @Override
                    public PointInfo apply(JSONObject jsonObject) throws Exception {
                        PointInfo pointInfo = new Gson().fromJson(jsonObject.toJSONString(), PointInfo.class);
                        return pointInfo;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<PointInfo>(view) {
                    @Override
                    public void onNext(PointInfo pointInfo) {
                        // The parsed points are serialized again with fastjson and cached under
                        // "point_info" before the view shows them.
                        String jsonStr = JSON.toJSONString(pointInfo);
                        CacheHelper.getInstance().put("point_info", jsonStr);
                        view.setPointData(pointInfo);
                    }
                }));
    }


}
