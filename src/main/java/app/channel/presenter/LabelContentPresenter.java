/*
 * Drives a channel list screen filtered by a label: it loads the channels for that label, turns
 * each one into a LabelContentBean for the view, and toggles follow state through the channel API.
 * Every request is registered with addDisposable so the base RxPresenter holds it, and results
 * reach the view through ErrorHandlingObserver subscribers. Once registerEvent has been called,
 * follow changes carried by ActionType events are mirrored into the list. trackAttention records
 * each follow click for analytics.
 */
package app.channel.presenter;

import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.LabelContentBean;
import com.aldator.talicaiclient.model.bean.event.ActionType;
import com.aldator.talicaiclient.presenter.channel.LabelContentContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.network.ApiClient;
import app.util.RxTransformers;
import app.util2.RouteNavigator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class LabelContentPresenter extends RxPresenter<LabelContentContract.V> implements LabelContentContract.P{
    @Override
    public void attention(final LabelContentBean bean, final int position) {
        // A guest is sent to quick login instead, and no request is made, so the bean is left
        // untouched.
        if (!AldatorApplication.isLogin()){
            RouteNavigator.openQuickLogin();
            return;
        }
        // The bean holds its id as a string. If it is not a decimal integer, the exception is
        // printed and objectId stays 0, which is then sent with the request.
        int objectId = 0;
        try {
            objectId = Integer.valueOf(bean.getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The flag is flipped on the bean before the request is sent, and the row is refreshed
        // only when the server replies through onNext.
        if (!bean.isFollowed()){
            bean.setFollowed(true);
            addDisposable(ApiClient.channelApi()
                    .followChannel(objectId)
                    .compose(RxTransformers.<Object>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                        @Override
                        public void onNext(Object o) {
                            view.notifyItemChanged(bean,position);
                        }
                    }));
        }else {
            bean.setFollowed(false);
            addDisposable(ApiClient.channelApi()
                    .unFollowChannel(objectId)
                    .compose(RxTransformers.<Object>unwrapFlowable())
                    .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                        @Override
                        public void onNext(Object o) {
                            view.notifyItemChanged(bean,position);
                        }
                    }));
        }
    }

    @Override
    public void loadData(String label) {
        // The label becomes the type parameter of the page request built by getPageParams.
        Map<String,Object> params = getPageParams(-1);
        params.put("type",label);
        addDisposable(ApiClient.channelApi()
                .getChannelList(params)
                .compose(RxTransformers.<List<InvestmentChannelBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<InvestmentChannelBean>>(null) {
                    @Override
                    public void onNext(List<InvestmentChannelBean> beans) {
                        view.setContentData(convertChannels(beans));
                    }
                }));
    }

    /**
     * Builds one LabelContentBean per channel, in the same order. The subtitle shows today's gain
     * only when it is nonzero: 120 followers and 5 today give "关注120 · 今日5", while 120 and 0 give
     * "关注120". Without a fresh item, both its text and its link are null.
     */
    public final List<LabelContentBean> convertChannels(List<InvestmentChannelBean> beans){
        List<LabelContentBean> labelContents = new ArrayList<>();
        for (InvestmentChannelBean bean : beans) {
            LabelContentBean labelContentBean = new LabelContentBean(String.valueOf(bean.getId()),bean.getLink(),bean.getIcon(),
                    bean.getName(),bean.getToday_increase() != 0 ? String.format("关注%d · 今日%d",bean.getFollowers(),bean.getToday_increase())
                    : String.format("关注%d",bean.getFollowers()),bean.getFresh_item() != null ? bean.getFresh_item().text : null,
                    bean.getFresh_item() != null ? bean.getFresh_item().link : null,bean.isFollowed());
            labelContents.add(labelContentBean);
        }
        return labelContents;
    }

    @Override
    public void registerEvent() {
        // Each ActionType event updates the row at the event's position with the event's follow
        // flag.
        subscribeEvent(ActionType.class, new Consumer<ActionType>() {
            @Override
            public void accept(ActionType actionType) throws Exception {
                view.notifyItemChanged(actionType.position,actionType.isFollowed);
            }
        });
    }

    @Override
    public void trackAttention(String channelId, boolean isAttention, String trackNote) {
        // An isAttention of false is recorded as op_action 关注 and true as 取消关注. followed_id
        // prefixes the channel id with channel_, so id 42 is sent as channel_42.
        Analytics.track("FollowClick",
                "follow_target", "专区",
                "target_id_follow",channelId,
                "followed_id", "channel_" + channelId,
                "op_action", !isAttention ? "关注" : "取消关注",
                "source", trackNote
        );
    }
}
