/*
 * Loads the topic tabs for the "skills" category into the view. Once registerEvent has been
 * called, it also closes the view's loading indicator when a matching String event arrives.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.TopicTabInfo;
import com.aldator.talicaiclient.presenter.main.MoneyManagementSkillsContract;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MoneyManagementSkillsPresenter extends RxPresenter<MoneyManagementSkillsContract.View> implements MoneyManagementSkillsContract.Presenter {
    @Override
    public void loadTopicSkillsTabs() {
        // The tab list goes to the view as received, with no conversion.
        addDisposable(ApiClient.topicApi()
                .getTopicSkillsTabs("skills")
                .compose(RxTransformers.<List<TopicTabInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TopicTabInfo>>(view) {
                    @Override
                    public void onNext(List<TopicTabInfo> topicTabInfos) {
                        view.setSkillsTabsData(topicTabInfos);
                    }

                    // Replaces ErrorHandlingObserver's onComplete with an empty body, so
                    // completion after the tabs arrive triggers nothing here.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void registerEvent() {
        // Listens for String events through subscribeEvent; only "money_skill_recom_request" acts,
        // and any other string is ignored.
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String eventType) throws Exception {
                if (eventType.equals("money_skill_recom_request")) {
                    view.closeLoading();
                }
            }
        });
    }
}
