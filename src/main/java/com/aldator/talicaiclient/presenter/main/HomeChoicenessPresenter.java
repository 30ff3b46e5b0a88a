/*
 * Drives the home recommendation screen: it shows a cached product list, loads fresh pages by
 * zipping an ad request with the product request, swaps recommended topics, follows topics and
 * sends analytics. The first page of each fresh load is written under the same key that
 * loadDataFromLocale reads, so the cache can be shown before the network answers. listState is
 * reset to 0 for page 0 and set to 1 once an ad entry is placed in a product list. Every request
 * is registered through addSubscribe, and its results go to the shared view.
 */
package com.aldator.talicaiclient.presenter.main;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import app.core.analytics.Analytics;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomeChoicenessPresenter extends BasePresenterImpl<HomeChoicenessContract.View> implements HomeChoicenessContract.Presenter {
    /**
     * Set only in loadData: it becomes 0 when a page-0 load starts and 1 once an ad entry has been
     * inserted into a non-null product list.
     */
    private int listState;

    public int getListState() {
        return listState;
    }

    @Inject
    public HomeChoicenessPresenter() {

    }

    @Override
    public void loadDataFromLocale() {
        String response = localDataSource.queryByKey("home_recommend_list");
        // A missing or empty cache is skipped, and a cached string that fails to parse is printed
        // and ignored, so the view is not touched.
        if (!TextUtils.isEmpty(response)) {
            try {
                view.setProductInfos(JSON.parseObject(response, HomeProductBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData(final int page, final long last_position, final long last_id) {
        Map<String, Object> param = createPageParams(page);
        // Negative cursor values leave the key out of the request, so passing -1 omits it.
        if (last_position >= 0) {
            param.put("last_position", last_position);
        }
        if (last_id >= 0) {
            param.put("last_id", last_id);
        }
        if (page == 0) {
            listState = 0;
        }
        // zip emits only after both the ad list and the product page have arrived, and an error in
        // either stream ends the load through the error subscriber.
        addSubscribe(Flowable.zip(remoteDataSource.getTopicApiService().getAds(18).compose(RxTransformers.<List<AdvertisingBean>>applySchedulersAndUnwrapResponse()),
                remoteDataSource.getTopicApiService().getHomeChoicenessData(param).compose(RxTransformers.<HomeProductBean>applySchedulersAndUnwrapResponse()),
                new BiFunction<List<AdvertisingBean>, HomeProductBean, HomeProductBean>() {

                    @Override
                    public HomeProductBean apply(List<AdvertisingBean> advertisingBeen, HomeProductBean productBean) throws Exception {
                        // With no ads, the page passes through untouched and listState keeps its
                        // value.
                        if (advertisingBeen.isEmpty()) return productBean;
                        //构造一个广告对象添加到数据里
                        HomeProductBean ads = new HomeProductBean();
                        ads.setAdvertisingBeans(advertisingBeen);
                        ads.setProductType(255);

                        if (productBean.getProducts() != null) {
                            listState = 1;
                            // With more than six products, the ad entry (product type 255) goes in
                            // at index 6, otherwise at the end: with 10 products it becomes the
                            // seventh of 11, and with 4 it becomes the fifth. With exactly 6,
                            // either branch puts it at index 6.
                            if (productBean.getProducts().size() > 6) {
                                productBean.getProducts().add(6, ads);
                            } else {
                                productBean.getProducts().add(ads);
                            }
                        }
                        return productBean;
                    }
                }).map(new Function<HomeProductBean, HomeProductBean>() {

            @Override
            public HomeProductBean apply(HomeProductBean productBean) throws Exception {
                // Only page 0 is cached, and the cached JSON already holds the inserted ad entry,
                // so loadDataFromLocale shows it too.
                if (page == 0) {
                    localDataSource.insertOrUpdate("home_recommend_list", JSON.toJSONString(productBean));
                }
                return productBean;
            }
        }).subscribeWith(new ErrorHandlingSubscriber<HomeProductBean>(view) {
            @Override
            public void onNext(HomeProductBean productBean) {
                showProducts(productBean);
            }

            public void showProducts(HomeProductBean productBean) {
                view.setProductInfos(productBean);
            }
        }));
    }

    @Override
    public void changRecommendTopicData(final View loadingView, final int index, List<Integer> excludeTopicIds) {
        // When a view is given, it turns a full circle every 600 ms, repeating until the request
        // succeeds or fails.
        ObjectAnimator loadingAnim = null;
        if (loadingView != null) {
            loadingAnim = ObjectAnimator.ofFloat(loadingView,
                    "rotation", 0f, 360f);
            loadingAnim.setDuration(600).setRepeatCount(Animation.INFINITE);
            loadingAnim.start();
        }
        Map<String, Object> param = createPageParams(-1);
        // The list's text form is stripped of its brackets, so ids 3 and 7 are sent as "3, 7",
        // with a space after each comma.
        if (!excludeTopicIds.isEmpty()) {
            String ids = excludeTopicIds.toString();
            param.put("ids", ids.substring(1, ids.length() - 1));
        }
        final ObjectAnimator anim = loadingAnim;
        addSubscribe(remoteDataSource.getTopicApiService().getRecommendTopics(param).compose(RxTransformers.<HomeProductBean>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<HomeProductBean>(view) {
            @Override
            public void onNext(HomeProductBean topics) {
                updateTopics(topics);
            }

            public void updateTopics(HomeProductBean topics) {
                view.changeRecommendTopics(index, topics);
                if (anim != null) {
                    anim.cancel();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The spinner is stopped after the base error handling as well, so it does not
                // keep turning after a failed request.
                super.onError(t);
                if (anim != null) {
                    anim.cancel();
                }
            }
        }));
    }


    @Override
    public void follow(int position, long itemId, boolean follow) {
        // The on-screen follow state flips before the request is sent, and the response is not
        // used to change it again.
        view.changeFollowStatus(position, !follow);
        addSubscribe(remoteDataSource.getTopicApiService().follow(itemId).compose(RxTransformers.applyWithDefaultInstance(TopicBean.class)).subscribeWith(new ErrorHandlingSubscriber<TopicBean>(view) {
            @Override
            public void onNext(TopicBean topicBean) {
                onFollowResult(topicBean);
            }

            public void onFollowResult(TopicBean topicBean) {
            }
        }));
        // The action label is chosen from the state before the tap: the cancel-follow label when
        // follow is true, the follow label otherwise.
        Analytics.track("FollowClick", new Object[]{
                "target_id_follow", itemId,
                "op_action", follow ? "取消关注" : "关注",
                "follow_target", "话题"});
    }

    @Override
    public void trackUserInfo() {
        // Logged-out users send neither the request nor a profile.
        if (!TLCApp.isLogin()) return;
        addSubscribe(remoteDataSource.getUserApiService().getUserInfoNew().compose(RxTransformers.<UserBean>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<UserBean>(null) {
            @Override
            public void onNext(UserBean userBean) {
                handleUserInfo(userBean);
            }

            public void handleUserInfo(UserBean userBean) {
                reportUserProperties(userBean);
            }
        }));
    }

    /**
     * Maps the fetched user onto analytics profile properties. Gender 1 gives one sex label and
     * any other value gives the other, level 3 becomes "Lv3", and the user id is sent as text. The
     * push registration id is read through the view's host activity.
     */
    private void reportUserProperties(UserBean userBean) {
        String sex = userBean.getGender() == 1 ? "男" : "女";
        Analytics.setUserProfile(new Object[]{
                "name", userBean.getName(),
                "sex", sex,
                "regist_date", userBean.getCreateTime(),
                "followed_count", userBean.getFollowedCount(),
                "credit_count", userBean.getCredit_count(),
                "following_count", userBean.getFollowingCount(),
                "following_topic_count", userBean.getFollowingTopicCount(),
                "post_count", userBean.getPostCount(),
                "comment_count", userBean.getComment_count(),
                "real_name", userBean.getReal_name(),
                "user_level", String.format("Lv%d", userBean.getLevel()),
                "tlc_user_id", String.valueOf(userBean.getUser_id()),
                "risk_level", RiskAbility.getSensorValue(userBean.getRiskLevel()),
                "jgId", JPushInterface.getRegistrationID(view.getHoldActivity()),
                "user_type", TLCApp.getSharedPreferences("track_user_type")
        });
    }

    @Override
    public void track(BannerInfo info) {
        // Records a banner click on the home page with the banner's id, name and link.
        Analytics.track("AdvClick", new Object[]{
                "adv_type", "banner广告",
                "page_name", "首页",
                "adv_id", info.getId(),
                "adv_name", info.getName(),
                "adv_link", info.getLink()});
    }
}
