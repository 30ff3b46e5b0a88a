/*
 * Drives the discover page: it checks whether the user may create a topic and loads the group list
 * with its banners and services, the module list, and the hot and newest topic lists. It also
 * opens links stored in view tags and records icon clicks. Hot topics are paged by a
 * server-provided start value kept in startIndex, which each successful load replaces and the next
 * load sends back, while newest topics are paged by page number. Each result goes to the view, and
 * each subscription is registered through addSubscribe.
 */
package com.aldator.talicaiclient.presenter.main;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import app.core.analytics.Analytics;
import com.aldator.client.TopicTypeSelectActivity;
import com.aldator.domain.network.CreateTopicNew;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.ModuleBean;
import com.aldator.talicaiclient.ui.main.fragment.HotContentFragment;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.UrlUtil;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HotContentPresenter extends BasePresenterImpl<HotContentContract.View> implements HotContentContract.Presenter {

    /**
     * Starts at 0, so the first hot-topic request sends 0, and it changes only when a hot-topic
     * load succeeds.
     */
    private int startIndex;

    @Inject
    public HotContentPresenter() {

    }

    @Override
    public void getCreateTopicPermision() {
        // Logged-out users send no permission request.
        if (!TLCApp.isLogin()) return;
        addSubscribe(remoteDataSource.getTopicApiService().getCanCreateTopic()
                .compose(RxTransformers.<CreateTopicNew>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CreateTopicNew>(view) {
                    @Override
                    public void onNext(CreateTopicNew createTopicNew) {
                        showTopicPermission(createTopicNew);
                    }

                    public void showTopicPermission(CreateTopicNew createTopicNew) {
                        view.setTopicPermision(createTopicNew);
                    }
                }));
    }

    @Override
    public void loadGroupListData() {
        addSubscribe(remoteDataSource.getTopicApiService().getDiscoverData()
                .compose(RxTransformers.<HomeProductBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<HomeProductBean>(view) {
                    @Override
                    public void onNext(HomeProductBean homeProductBean) {
                        showDiscoverData(homeProductBean);
                    }

                    public void showDiscoverData(HomeProductBean homeProductBean) {
                        // Groups are always passed on, even when null, while banners and services
                        // are set only when present and non-empty; otherwise those setters are not
                        // called.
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

    @Override
    public void loadModuleData() {
        addSubscribe(remoteDataSource.getTopicApiService().getModuleData()
                .compose(RxTransformers.<List<ModuleBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<ModuleBean>>(view) {
                    @Override
                    public void onNext(List<ModuleBean> moduleBeen) {
                        showModules(moduleBeen);
                    }

                    public void showModules(List<ModuleBean> moduleBeen) {
                        view.setModuleData(moduleBeen);
                    }
                }));
    }

    @Override
    public void loadHotTopicListData(final View loading) {
        ObjectAnimator loadingAnim = null;
        // With a view given, the spinner turns a full circle every 600 ms and repeats until the
        // request either succeeds or fails, and both paths cancel it.
        if (loading != null) {
            loadingAnim = ObjectAnimator.ofFloat(loading, "rotation", 0f, 360f);
            loadingAnim.setDuration(600).setRepeatCount(Animation.INFINITE);
            loadingAnim.start();
        }
        final ObjectAnimator anim = loadingAnim;
        // The hot list is requested from startIndex, and a failed request leaves startIndex as it
        // was.
        addSubscribe(remoteDataSource.getTopicApiService().getHotTopicList(startIndex).compose(RxTransformers.<TopicInfo>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<TopicInfo>(view) {
            @Override
            public void onNext(TopicInfo topicBeans) {
                showHotTopics(topicBeans);
            }

            public void showHotTopics(TopicInfo topicBeans) {
                // The start value from this response becomes the value sent by the next hot-topic
                // call.
                startIndex = topicBeans.getStart();
                view.setHotTopicListData(topicBeans.getTopics());
                if (anim != null) {
                    anim.cancel();
                }
            }

            @Override
            public void onError(Throwable t) {
                // The base error handling runs first, and then the spinner stops.
                super.onError(t);
                if (anim != null) {
                    anim.cancel();
                }
            }
        }));
    }

    @Override
    public void loadNewestTopicListData(int page) {
        // Newest topics use the shared page parameters rather than startIndex.
        Map<String, Object> param = createPageParams(page);
        addSubscribe(remoteDataSource.getTopicApiService().getNewestTopicList(param).compose(RxTransformers.<TopicInfo>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<TopicInfo>(view) {
            @Override
            public void onNext(TopicInfo topicBeans) {
                showNewestTopics(topicBeans);
            }

            public void showNewestTopics(TopicInfo topicBeans) {
                view.setNewestTopicListData(topicBeans.getTopics());
            }
        }));
    }

    @Override
    public void gotoTopicDetail(Activity activity, View view) {
        // The tag must hold a String URL: a missing tag does nothing, and a non-String tag fails
        // the cast.
        Object url = view.getTag(R.id.topic_id);
        if (url != null) {
            // The URL is opened with a fixed source label for the discover page.
            UrlUtil.openUrlWithSource(activity, (String) url, "发现页");
        }
    }

    @Override
    public void gotoActionLink(Activity activity, View view) {
        // The same tag rule applies as for topics, read under R.id.link, and the URL is opened
        // without a source label.
        Object url = view.getTag(R.id.link);
        if (url != null) {
            UrlUtil.openUrl((String) url, activity);
        }
    }

    @Override
    public void assessPermision(CreateTopicNew createTopicNew) {
        // A null answer is ignored. A positive result opens the topic-type selection screen from
        // the host activity, and a refusal shows the server's message.
        if (createTopicNew == null) return;
        if (createTopicNew.isResult()) {
            FragmentActivity activity = view.getHoldActivity();
            activity.startActivity(new Intent(activity, TopicTypeSelectActivity.class));
        } else {
            view.showErrorMsg(createTopicNew.getMessage());
        }
    }

    @Override
    public void track(String iconName, String iconLink, String iconCategory) {
        // Sends an IconClick event with the page title and this fragment's class name as the
        // screen name, plus the icon's category, name and link.
        Analytics.track("IconClick", new Object[]{
                "$title", "发现页",
                "$screen_name", HotContentFragment.class.getName(),

                "icon_category", iconCategory,
                "icon_name", iconName,
                "icon_link", iconLink
        });
    }

}
