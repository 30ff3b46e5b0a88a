/*
 * Drives a topic's detail screen. It loads the topic info, follows or unfollows the topic, toggles
 * push for it, checks and performs deletion, changes the default sort, loads invited users, and
 * fetches a share picture. Each call makes one ApiClient request, unwraps it with RxTransformers,
 * registers it with addDisposable, and updates the view on success. attentionTopic can chain into
 * pushTopic. Topic views and follow actions are also recorded through Analytics.
 */
package app.topic.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.MiniProgramBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.TopicDetailContract;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class TopicDetailPresenter extends RxPresenter<TopicDetailContract.V> implements TopicDetailContract.P {


    @Override
    public void loadTopicDetailData(long topicId, String source) {
        addDisposable(ApiClient.getCommunityApi().getTopicInfo(topicId)
                .compose(RxTransformers.<TopicInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicInfo>(view) {
                    @Override
                    public void onNext(TopicInfo topicInfo) {
                        // The view receives the topic before the analytics event is sent.
                        view.setTopicInfo(topicInfo);
                        sendTopicEvent(topicInfo, source);
                    }
                }));
    }

    @Override
    public void attentionTopic(long topicId, boolean isFollow, boolean checkShowDialog) {
        addDisposable(ApiClient.getCommunityApi().follow(topicId)
                .compose(RxTransformers.<TopicBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean topicBean) {
                        // The view is switched to the opposite of isFollow, so isFollow is the
                        // state before the user's action.
                        view.changeFollowState(!isFollow);
                        // pushTopic runs when following with checkShowDialog false, or unfollowing
                        // with checkShowDialog true. For example, isFollow=false and
                        // checkShowDialog=false calls pushTopic(topicId, true). The other two
                        // combinations leave push untouched.
                        if ((!isFollow && !checkShowDialog) || (isFollow && checkShowDialog)) {
                            pushTopic(topicId, !isFollow);
                        }
                        // The action label is chosen from the state before the request, so the
                        // unfollow label is used when isFollow was true.
                        String opAction = isFollow ? "取消关注" : "关注";
                        String followTarget = "话题";
                        String source = "话题页";
                        sendFollowEvent(topicId, opAction, followTarget, source);
                    }
                }));
    }

    @Override
    public void loadCanDeleteTopic(long topicId) {
        addDisposable(ApiClient.getCommunityApi().canDeleteTopic(topicId)
                .compose(RxTransformers.<TopicInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicInfo>(null) {

                    @Override
                    public void onNext(TopicInfo topicInfo) {
                        // Only the can-delete flag from the response reaches the view.
                        view.canDeleteTopic(topicInfo.isCan_delete());
                    }
                }));
    }

    @Override
    public void deleteTopic(long topicId) {
        // showLoading is called before the delete request is issued.
        view.showLoading();

        addDisposable(ApiClient.getCommunityApi().deleteTopic(topicId)
                .compose(RxTransformers.<TopicBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean topicBean) {
                        // On success a message is shown through showErrorMsg, then the page is
                        // closed.
                        view.showErrorMsg("删除话题成功~");
                        view.finishPage();
                    }
                }));
    }

    //切换默认排序
    @Override
    public void changDefaultSortTopicTab(long topicId, int type) {
        Map<String, Object> params = getPageParams(-1);
        // The requested order goes as "order". The view is updated with the same type only after
        // success, and the response body is not read.
        params.put("order", type);

        addDisposable(ApiClient.getCommunityApi().sortTopicTab(topicId, params)
                .compose(RxTransformers.<UserBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.setSortInfo(type);
                    }
                }));
    }

    @Override
    public void loadTopicInviteUser(long topicId) {
        addDisposable(ApiClient.getCommunityApi().getTopicInviteUser(topicId)
                .compose(RxTransformers.<InviteApiBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<InviteApiBean>(view) {
                    @Override
                    public void onNext(InviteApiBean inviteApiBean) {
                        List<UserBean> userList = inviteApiBean.getUsers();
                        if (userList == null || userList.isEmpty()) {
                            return;
                        }

                        // Only the first three users are kept. subList returns a view backed by
                        // the response's list, not a copy.
                        if (userList.size() > 3) {
                            userList = userList.subList(0, 3);
                        }

                        view.setInviteUsers(userList);
                    }
                }));
    }

    @Override
    public void loadSharePic(long id) {
        addDisposable(ApiClient.getCommunityApi().getSharePic(id)
                .compose(RxTransformers.<MiniProgramBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<MiniProgramBean>(null) {
                    @Override
                    public void onNext(MiniProgramBean programBean) {
                        // The picture URL is passed on only when the is_share flag is set.
                        // Otherwise the view is not called.
                        if (programBean.isIs_share()) {
                            view.setSharePic(programBean.getUrl());
                        }
                    }
                }));
    }

    @Override
    public void pushTopic(long topicId, boolean isFollowed) {
        // Because of short-circuit evaluation, showSettingDialog is asked only when turning push
        // on. If it returns true, the view shows push off and no request is sent. Turning push off
        // always updates the view and sends the request.
        if (isFollowed && view.showSettingDialog()) {
            view.changePushState(false);
            return;
        }
        // The view is updated before the request, and the empty onNext means success changes
        // nothing further.
        view.changePushState(isFollowed);

        addDisposable(ApiClient.getCommunityApi().changePushState(topicId)
                .compose(RxTransformers.<TopicBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicBean>(view) {
                    @Override
                    public void onNext(TopicBean topicBean) {
                    }
                }));
    }

    //事件记录
    public final void sendTopicEvent(TopicInfo topic, String source) {
        // The event is sent only when a group is present, since its id and name are part of the
        // payload.
        if (topic.getGroup() != null) {
            Analytics.track("TopicView",
                    "source", source,
                    "topic_type", topic.getType() == 202 ? "值物" : "帖子",
                    "topic_id", String.valueOf(topic.getTopicId()),
                    "topic_name", topic.getName(),
                    "post_count", topic.getPostsCount(),
                    "follow_count", topic.getFollowerCount(),
                    "group_id", String.valueOf(topic.getGroup().getGroupId()),
                    "group_name", topic.getGroup().getName());
        }
    }

    public final void sendFollowEvent(long topicId, String opAction, String followTarget, String source) {
        // The topic id is sent both as a number and with a "topic_" prefix, e.g. 42 becomes
        // "topic_42".
        Analytics.track("FollowClick",
                "source", source,
                "target_id_follow", topicId,
                "followed_id", "topic_" + topicId,
                "op_action", opAction,
                "follow_target", followTarget);
    }

}
