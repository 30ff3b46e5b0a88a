/*
 * Drives the investment news screen: it loads the channel strip, pages of news posts and the
 * user's investment-reminder push setting, and lets the user follow or unfollow a channel. Every
 * request goes through ApiClient's fund service, is unwrapped by RxTransformers and registered
 * with addDisposable. Results reach the view cast to InvestNewsContract.V. Actions that need an
 * account check the login state first and open quick login instead when signed out. Analytics
 * events are sent for screen views and follow clicks.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.ChannelBean;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.presenter.main.InvestNewsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.ErrorHandlingObserver;
import app.util.RxTransformers;
import app.util2.RouteNavigator;
import app.core.analytics.Analytics;

public class InvestNewsPresenter extends PostActionPresenter implements InvestNewsContract.P {

    @Override
    public void attentionChannel(int position, ChannelBean channelBean) {

        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openQuickLogin();
            return;
        }

        // The click is marked before the request, whatever its outcome. The endpoint is chosen
        // from the current followed flag, so a followed channel gets unfollowed and an unfollowed
        // one gets followed.
        channelBean.setHasClicked(true);
        if (!channelBean.isFollowed()) {
            addDisposable(ApiClient.getFundService().followChannel(channelBean.getId())
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {

                        @Override
                        public void onNext(Object obj) {
                            // Local state changes only after the server succeeds. The flag flips,
                            // and the follower count moves by one in the same direction: 10
                            // followers become 11 on follow and go back to 10 on unfollow. Only
                            // that position is refreshed.
                            channelBean.setFollowed(!channelBean.isFollowed());
                            channelBean.setFollowers(channelBean.isFollowed() ? channelBean.getFollowers() + 1 : channelBean
                                    .getFollowers() - 1);
                            view.notifyDataSetChanged(position, false);
                        }
                    }));
        } else {
            addDisposable(ApiClient.getFundService().unFollowChannel(channelBean.getId())
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {

                        @Override
                        public void onNext(Object obj) {
                            // This is the same update as the follow branch, but here the flag
                            // turns false, so the count drops by one.
                            channelBean.setFollowed(!channelBean.isFollowed());
                            channelBean.setFollowers(channelBean.isFollowed() ? channelBean.getFollowers() + 1 : channelBean
                                    .getFollowers() - 1);
                            view.notifyDataSetChanged(position, false);
                        }
                    }));
        }
    }

    @Override
    public void loadChannelData() {
        Map<String, Object> params = getPageParams(-1);
        // The request asks for channels with type 4.
        params.put("type", 4);

        addDisposable(ApiClient.getFundService().getChannelList(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<InvestmentChannelBean>>(null) {

                    @Override
                    public void onNext(List<InvestmentChannelBean> channelBeanList) {
                        // Long lists are cut to their first nine channels plus a "更多" entry that
                        // links to the channel square. Twelve channels from the server therefore
                        // show as ten tiles; lists with fewer than ten pass through unchanged.
                        if (channelBeanList.size() >= 10) {
                            channelBeanList = channelBeanList.subList(0, 9);
                            InvestmentChannelBean more = new InvestmentChannelBean();
                            more.setName("更多");
                            more.setIcon("https://images.example/NDEwYTZhOTQyYjcxOTY0YTQ0ZGQzMjBmZGE5MzA5OGM");
                            more.setLink("aldator://channel/square");
                            channelBeanList.add(more);
                        }
                        ((InvestNewsContract.V) view).setChannelData(channelBeanList);
                    }
                }));
    }

    @Override
    public void loadData(int pageIndex) {

        Map<String, Object> params = getPageParams(pageIndex);
        addDisposable(ApiClient.getFundService().getIndexNewsList(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<PostInfo>(view) {

                    @Override
                    public void onNext(PostInfo newsList) {
                        // Each post is wrapped as a HomeProductBean of type 1 for the list. The
                        // response's push flag is passed along with the list.
                        List<HomeProductBean> productList = new ArrayList<>();
                        for (PostInfo bean : newsList.getPosts()) {
                            productList.add(new HomeProductBean(bean, 1));
                        }

                        ((InvestNewsContract.V) view)
                                .setData(productList, newsList.isPush());
                    }
                }));
    }

    @Override
    public void pushSettings() {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openQuickLogin();
        } else {
            Map<String, Object> params = getPageParams(-1);
            // Type 1 is sent with the request. The returned UserBean carries the new push state,
            // which drives both the view toggle and whether the follow event is logged as "关注" or
            // "取消关注".
            params.put("type", 1);

            addDisposable(ApiClient.getFundService().pushSettings(params)
                    .compose(RxTransformers.unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {

                        @Override
                        public void onNext(UserBean info) {
                            ((InvestNewsContract.V) view).changePushState(info.isPush_on());
                            trackFollowClick("invest_remind", info.isPush_on() ? "关注" : "取消关注", "投资提醒", "投资提醒页");
                        }
                    }));
        }
    }

    @Override
    public void track(String sourceStr) {
        // The screen name comes from the view's host activity, so the view must be attached when
        // this is called.
        Analytics.track("$AppViewScreen",
                "$title", "投资理财提醒页",
                "$screen_name", view.getHoldActivity().getClass().getName(),
                "source", sourceStr
        );
    }

    /**
     * Used by pushSettings; sends a FollowClick event with the given id, action, target and
     * source.
     */
    public final void trackFollowClick(String followed_id, String op_action, String follow_target,
                                       String source) {
        Analytics.track("FollowClick",
                "source", source,
                "followed_id", followed_id,
                "op_action", op_action,
                "follow_target", follow_target
        );
    }
}
