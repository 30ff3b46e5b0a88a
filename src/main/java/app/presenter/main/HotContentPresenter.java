/*
 * Backs the discover page. It loads groups, banners, services, modules and the hot and newest
 * topic lists, checks whether the user may create a topic, routes taps on tagged views through
 * LinkRouter, and records icon clicks. Each load subscribes to an ApiClient content-service call,
 * unwraps it with RxTransformers, and passes results to the view through ErrorHandlingObserver,
 * handing the subscription to addDisposable. The hot-topic list pages through topicStart, which
 * each successful load replaces with the start the server returns.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.LinkRouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TopicTypeSelectActivity;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.ModuleBean;
import com.aldator.talicaiclient.presenter.main.HotContentContract;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment;

import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class HotContentPresenter extends RxPresenter<HotContentContract.View> implements HotContentContract.Presenter {
    /**
     * Cursor for the hot-topic list, starting at 0. Each successful loadHotTopicListData sends it
     * and stores the start from the reply, so the next call sends the server's value.
     */
    public int topicStart;

    /**
     * Acts on a create-topic permission reply. Null does nothing, an allowed result opens
     * TopicTypeSelectActivity from the view's activity, and a refusal shows the server's message.
     */
    @Override
    public void assessPermision(CreateTopicNew canCreateNew) {
        if (canCreateNew == null) {
            return;
        }
        if (canCreateNew.isResult()) {
            Activity activity = view.getHoldActivity();
            activity.startActivity(new Intent(activity, TopicTypeSelectActivity.class));
        } else {
            view.showErrorMsg(canCreateNew.getMessage());
        }
    }

    /**
     * Fetches the permission only for a logged-in user and passes it to setTopicPermision. With no
     * login, no request is made and the view is not called.
     */
    @Override
    public void getCreateTopicPermision() {
        if (!AldatorApplication.isLogin()) {
            return;
        }
        addDisposable(ApiClient.contentService().getCanCreateTopic()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CreateTopicNew>(view) {
                    @Override
                    public void onNext(CreateTopicNew value) {
                        view.setTopicPermision(value);
                    }
                }));
    }

    /**
     * Opens the link stored on the tapped view under R.id.link. An untagged view does nothing, and
     * a tag that is not a String makes the cast throw ClassCastException.
     */
    @Override
    public void gotoActionLink(Activity activity, View targetView) {
        Object tag = targetView.getTag(R.id.link);
        if (tag != null) {
            LinkRouter.openUri((String) tag, activity);
        }
    }

    /**
     * Same pattern for the R.id.topic_id tag, but routed through handleLink with "发现页" as the
     * source.
     */
    @Override
    public void gotoTopicDetail(Activity activity, View targetView) {
        Object tagId = targetView.getTag(R.id.topic_id);
        if (tagId != null) {
            LinkRouter.handleLink(activity, (String) tagId, "发现页");
        }
    }

    /**
     * Groups are always passed on, even when null or empty. Banners and services reach the view
     * only when present and non-empty, so a reply without them leaves them untouched by this call.
     */
    @Override
    public void loadGroupListData() {
        addDisposable(ApiClient.contentService().getDiscoverData()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<HomeProductBean>(view) {
                    @Override
                    public void onNext(HomeProductBean homeProductBean) {
                        view.setGroupListData(homeProductBean.getGroups());
                        if (homeProductBean.getBanners() != null && !homeProductBean.getBanners().isEmpty()) {
                            view.setBanners(homeProductBean.getBanners());
                        }
                        if (homeProductBean.getServices() != null && !homeProductBean.getServices().isEmpty()) {
                            view.setServices(homeProductBean.getServices());
                        }
                    }
                }));
    }

    /**
     * Spins topicRefreshView a full turn every 600 ms, with no repeat limit, while the request
     * runs. The animation is cancelled on success or error. A null view means no animation, hence
     * the null checks inside the observer.
     */
    @Override
    public void loadHotTopicListData(View topicRefreshView) {
        // Declared final so the anonymous observer can capture it, and assigned in both branches.
        final ObjectAnimator objectAnimator;
        if (topicRefreshView != null) {
            objectAnimator = ObjectAnimator.ofFloat(topicRefreshView, "rotation", 0.0F, 360.0F);
            objectAnimator.setDuration(600).setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.start();
        } else {
            objectAnimator = null;
        }
        addDisposable(ApiClient.contentService().getHotTopicList(topicStart)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicInfo>(view) {
                    @Override
                    public void onNext(TopicInfo topicInfo) {
                        topicStart = topicInfo.getStart();
                        view.setHotTopicListData(topicInfo.getTopics());
                        if (objectAnimator != null) {
                            objectAnimator.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (objectAnimator != null) {
                            objectAnimator.cancel();
                        }
                    }
                }));
    }

    /**
     * Hands the module list to setModuleData as received.
     */
    @Override
    public void loadModuleData() {
        addDisposable(ApiClient.contentService().getModuleData()
                .compose(RxTransformers.<List<ModuleBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<ModuleBean>>(view) {
                    @Override
                    public void onNext(List<ModuleBean> moduleBeens) {
                        view.setModuleData(moduleBeens);
                    }
                }));
    }

    /**
     * Requests the newest topics for the given page using the paging map from getPageParams, and
     * passes only the topic list to the view.
     */
    @Override
    public void loadNewestTopicListData(int page) {
        Map<String, Object> params = getPageParams(page);
        addDisposable(ApiClient.contentService().getNewestTopicList(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TopicInfo>(view) {
                    @Override
                    public void onNext(TopicInfo topicInfo) {
                        view.setNewestTopicListData(topicInfo.getTopics());
                    }
                }));
    }

    /**
     * Records an IconClick with "发现页" as title and the HotContentFragment class name as screen.
     * category is sent as icon_name and link as icon_link.
     */
    @Override
    public void track(String category, String link, String icon_category) {
        Analytics.track("IconClick", "$title", "发现页",
                "$screen_name", HotContentFragment.class.getName(),
                "icon_category", icon_category,
                "icon_name", category,
                "icon_link", link);


    }
}
