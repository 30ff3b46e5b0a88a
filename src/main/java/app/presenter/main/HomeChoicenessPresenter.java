/*
 * Drives the home feed screen: it fetches data through ApiClient services, reshapes it, hands
 * results to the contract view, and reports follows, ad clicks and user profiles to Analytics.
 * loadAllData zips six requests into one HomeProductBean and puts header entries (notice, channel,
 * banner, ad) at the front of its product list. It caches page 0 through realmHelper under a key
 * that loadDataFromLocale reads back, while loadData fetches only the feed. The public tabIndex
 * field is shared state that loadAllData and addNoticeEntry rewrite as headers are inserted, and
 * getTabIndex exposes it. Every request made here is registered with addDisposable.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.BannerInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.AdvertisingBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.IndexNews;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.main.HomeChoicenessContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class HomeChoicenessPresenter extends RxPresenter<HomeChoicenessContract.View> implements HomeChoicenessContract.Presenter {
    /**
     * Set while headers are inserted: 1 after the channel entry, 2 after the banner, 3 once an ad
     * entry is placed, and the notice's index argument (3 or 4) when a notice goes in. It is reset
     * to 0 when page 0 is requested, and it is public, so callers can read it directly as well as
     * through getTabIndex.
     */
    public int tabIndex;

    /**
     * Refreshes the recommended topics for slot index. The optional view spins while
     * getRecommendTopics runs, and the reply goes to changeRecommendTopics together with index so
     * the view knows which slot to replace.
     */
    @Override
    public void changRecommendTopicData(View view, final int index, List<Integer> ids) {
        ObjectAnimator objectAnimator = null;
        if (view != null) {
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
            // The repeat never ends on its own, so the spin stops only when a callback below
            // cancels it. One turn takes 600 ms.
            objectAnimator.setDuration(600).setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
        }
        // Copied into a final local so the anonymous observer can cancel it; it stays null when no
        // view was given, hence the null checks in both callbacks.
        final ObjectAnimator finalObjectAnimator = objectAnimator;
        Map<String, Object> params = getPageParams(-1);
        // The ids are sent as one string cut from List.toString with its brackets removed: [3, 7]
        // becomes "3, 7", space included. An empty list sends no ids parameter at all.
        if (!ids.isEmpty()) {
            String string = ids.toString();
            params.put("ids", string.substring(1, string.length() - 1));
        }
        addDisposable(ApiClient.homeService().getRecommendTopics(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<HomeProductBean>(HomeChoicenessPresenter.this.view) {
                    // A failed request also stops the spin so it does not keep turning;
                    // super.onError keeps the base error handling.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (finalObjectAnimator != null)
                            finalObjectAnimator.cancel();
                    }

                    @Override
                    public void onNext(HomeProductBean homeProductBean) {
                        HomeChoicenessPresenter.this.view.changeRecommendTopics(index, homeProductBean);
                        if (finalObjectAnimator != null)
                            finalObjectAnimator.cancel();
                    }

                }));


    }


    /**
     * Flips the follow state in the view at once, before the server answers, and the returned
     * TopicBean is not used. The analytics op_action takes the unfollow label when isFollowed was
     * true and the follow label otherwise, with the topic label as target.
     */
    @Override
    public void follow(final int position, final long topicId, final boolean isFollowed) {
        view.changeFollowStatus(position, !isFollowed);
        addDisposable(ApiClient.homeService().follow(topicId)
                .compose(RxTransformers.unwrapWithDefault(TopicBean.class))
                .subscribeWith(new ErrorHandlingObserver<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean topicBean) {

                    }
                }));
        Analytics.track("FollowClick", "target_id_follow", topicId,
                "op_action", isFollowed ? "取消关注" : "关注", "follow_target", "话题");
    }

    /**
     * Loads one feed page together with ads, banners, channels and index news. lastPosition and
     * lastId are sent only when non-negative, so -1 leaves that key out. Page 0 also resets
     * tabIndex before the headers set it again.
     */
    @Override
    public void loadAllData(final int page, final long lastPosition, long lastId) {
        Map<String, Object> params = getPageParams(page);
        if (lastPosition >= 0) {
            params.put("last_position", lastPosition);
        }
        if (lastId >= 0) {
            params.put("last_id", lastId);
        }
        if (page == 0) {
            tabIndex = 0;
        }
        // Three separate parameter maps, each with its own type value, one each for getAds2,
        // getBanners and getChannelList2.
        Map<String, Object> pageParams = getPageParams(-1);
        pageParams.put("type", 7);
        // banner request parameters
        Map<String, Object> bannerParams = getPageParams(-1);
        bannerParams.put("type", 5);
        Map<String, Object> channelParams = getPageParams(-1);
        channelParams.put("type", -2);
        // zip waits for one item from each of the six sources and fails as a whole if any one of
        // them fails, so a single failing request keeps the whole result from reaching the view.
        addDisposable(io.reactivex.Flowable.zip(
                ApiClient.homeService().getAds2(80, pageParams).compose(RxTransformers.unwrapFlowable()),
                ApiClient.homeService().getAds(18).compose(RxTransformers.unwrapFlowable()),
                ApiClient.homeService().getBanners(80, bannerParams).compose(RxTransformers.unwrapFlowable()),
                ApiClient.homeService().getHomeChoicenessData2(params).compose(RxTransformers.unwrapFlowable()),
                ApiClient.channelService().getChannelList2(channelParams).compose(RxTransformers.unwrapFlowable()),
                ApiClient.channelService().getIndexNews().compose(RxTransformers.unwrapFlowable()),
                new Function6<List<AdvertisingBean>, List<AdvertisingBean>, List<BannerInfo>, HomeProductBean, List<InvestmentChannelBean>, List<IndexNews>, HomeProductBean>() {
                    @Override
                    public HomeProductBean apply(List<AdvertisingBean> advertisingBeanList,
                                                 List<AdvertisingBean> advertisingBeanList1,
                                                 List<BannerInfo> bannerInfoList,
                                                 HomeProductBean homeProductBean,
                                                 List<InvestmentChannelBean> investmentChannelBeanList,
                                                 List<IndexNews> indexNewsList) throws Exception {
                        // Channel and news entry. It goes to index 0 only when the feed
                        // has a product list; otherwise it is dropped.
                        HomeProductBean channelEntry = new HomeProductBean();
                        channelEntry.setProductType(HomeProductBean.TYPE_CHANNEL);
                        channelEntry.setInvestmentChannelBeans(investmentChannelBeanList);
                        channelEntry.setIndexNews(indexNewsList);
                        // When the feed has no product list, none of the header entries below can
                        // be placed, but the bean is still returned and shown.
                        List<HomeProductBean> products = homeProductBean.getProducts();
                        if (products != null) {
                            products.add(0, channelEntry);
                            tabIndex = 1;
                            // Banner entry. It is added right after the channel entry, and
                            // only when there are banners.
                            if (!bannerInfoList.isEmpty()) {
                                HomeProductBean bannerEntry = new HomeProductBean();
                                bannerEntry.setBanners(bannerInfoList);
                                bannerEntry.setProductType(HomeProductBean.TYPE_BANNERS);
                                products.add(1, bannerEntry);
                                tabIndex = 2;
                            }


                        }
                        // Without items from the second ad source, a notice is tried with index 3.
                        // With them, an ad entry goes to position 2, or to the end
                        // when the list has two items or fewer, and then a notice is tried with
                        // index 4. With everything present the list reads notice, channel, banner,
                        // ad, then the feed.
                        if (advertisingBeanList1.isEmpty()) {
                            addNoticeEntry(advertisingBeanList, products, 3);
                        } else {
                            HomeProductBean adEntry = new HomeProductBean();
                            adEntry.setAdvertisingBeans(advertisingBeanList1);
                            adEntry.setProductType(HomeProductBean.TYPE_AD);
                            if (products != null) {
                                // With channel, banner and ad all present, tabIndex goes 1, 2, 3
                                // and then 4 if a notice follows, one step per header entry placed
                                // before the feed.
                                tabIndex = 3;
                                // With channel and banner present, position 2 puts the ad right
                                // after them. With only the channel entry it lands after the first
                                // feed item, e.g. [channel, f1, f2] becomes [channel, f1, ad, f2].
                                if (products.size() > 2) {
                                    products.add(2, adEntry);
                                } else {
                                    products.add(adEntry);
                                }
                                addNoticeEntry(advertisingBeanList, products, 4);
                            }
                        }

                        return homeProductBean;
                    }
                })
                .map(new Function<HomeProductBean, HomeProductBean>() {
                    // Only page 0 is cached, serialized to JSON with its header entries, always
                    // under the key that loadDataFromLocale reads.
                    @Override
                    public HomeProductBean apply(HomeProductBean group) throws Exception {
                        // cache data

                        if (page == 0)
                            realmHelper.insertOrUpdate("home_recommend_list", JSON.toJSONString(group));
                        return group;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<HomeProductBean>(view) {
                    @Override
                    public void onNext(HomeProductBean homeProductBean) {
                        view.setProductInfos(homeProductBean);
                    }
                }));
    }

    /**
     * Puts the first item of data at the front of products as a notice and sets tabIndex to index.
     * It does nothing when products is null or data is empty, and only the first ad is used
     * however many arrive.
     */
    public final void addNoticeEntry(final List<AdvertisingBean> data, List<HomeProductBean> products, int index) {
        if (products != null && !data.isEmpty()) {
            tabIndex = index;
            HomeProductBean noticeEntry = new HomeProductBean();
            noticeEntry.setNotice(data.get(0));
            noticeEntry.setProductType(HomeProductBean.TYPE_NOTICE);
            products.add(0, noticeEntry);
        }
    }


    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * Fetches one feed page only, with the same last_position and last_id rules as loadAllData but
     * without ads, banners, channels, caching or any tabIndex change; the result goes to the same
     * setProductInfos call.
     */
    @Override
    public void loadData(int page, long lastPosition, long lastId) {
        Map<String, Object> params = getPageParams(page);
        if (lastPosition >= 0) {
            params.put("last_position", lastPosition);
        }
        if (lastId >= 0) {
            params.put("last_id", lastId);
        }
        addDisposable(ApiClient.homeService().getHomeChoicenessData2(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<HomeProductBean>(view) {
                    @Override
                    public void onNext(HomeProductBean HomeProductBean) {
                        view.setProductInfos(HomeProductBean);
                    }
                }));
    }

    /**
     * Shows the page-0 copy cached by loadAllData. When nothing is stored the view is not called,
     * and a copy that fails to parse is only logged.
     */
    @Override
    public void loadDataFromLocale() {
        String queryByKey = realmHelper.queryByKey("home_recommend_list");
        if (!TextUtils.isEmpty(queryByKey)) {
            try {
                HomeProductBean homeProductBean = JSON.parseObject(queryByKey, HomeProductBean.class);
                view.setProductInfos(homeProductBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Sends the user's profile properties to Analytics. Gender 1 maps to the first label and any
     * other value to the second, and level 3 is written as "Lv3". The push registration id is read
     * through the view's host activity, so a view must be attached when this runs.
     */
    public final void trackUserProfile(UserBean userBean) {
        Analytics.setUserProfile(
                "name", userBean.getName(),
                "sex", userBean.getGender() == 1 ? "男" : "女",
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
                "login_state", "登录中",
                "user_type", AldatorApplication.getSharedPreferences("track_user_type")
        );
    }

    /**
     * Common ad-click event. The two track overloads fill in the page name and ad type and pass
     * the rest through.
     */
    public void trackAdClick(String pageName, String advPosition, String advType, String advId, String advName, String advLink, int order) {
        Analytics.track("AdvClick",
                "adv_position", advPosition,
                "adv_type", advType,
                "page_name", pageName,
                "adv_id", advId,
                "adv_name", advName,
                "adv_link", advLink,
                "adv_order", order);
    }

    /**
     * Banner clicks are reported with order 0 and the banner id turned into a string.
     */
    @Override
    public void track(BannerInfo bannerInfo) {
        trackAdClick("首页", "精选页精选流_banner", "banner广告", String.valueOf(bannerInfo.getId()), bannerInfo.getName(), bannerInfo.getLink(), 0);
    }

    /**
     * Logged-out users are skipped without any request. Otherwise the user info is fetched and
     * passed to trackUserProfile, with the observer built on a null view.
     */
    @Override
    public void trackUserInfo() {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        addDisposable(ApiClient.userService().getUserInfoNew()
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(null) {
                    @Override
                    public void onNext(UserBean userBean) {
                        trackUserProfile(userBean);
                    }
                })
        );
    }

    /**
     * Feed ad clicks use the same page name as banners, the feed-ad type, and the position and
     * order the caller gives.
     */
    @Override
    public void track(String advPosition, String advId, String advName, String advLink, int order) {
        trackAdClick("首页", advPosition, "信息流广告", advId, advName, advLink, order);
    }

}
