/*
 * Loads the category list for a topic picker and works out which category to preselect.
 * getTopicCategory fetches one TagBean from the topic API and passes its tabs to fillCategories,
 * which builds TopicCategoryBean rows, marks the selection and hands the rows and a current code
 * to the view. An RxBus event of type FinishActivityType closes the page while a view is attached.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.text.TextUtils;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TopicCategoryBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DratarenSelectTopicPresenter extends BasePresenterImpl<DratarenSelectTopicContract.V> implements DratarenSelectTopicContract.P {

    @Inject
    public DratarenSelectTopicPresenter() {
    }

    @Override
    public void registerEvent() {
        // Any FinishActivityType event closes this page. Its fields are not read.
        addRxBusSubscribe(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) throws Exception {
                if (view != null) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void getTopicCategory(final long currentTopicId, final String currentCategoryId, boolean isLabel) {
        // -1 is passed to the base class's createPageParams as the offset. What that builds is
        // decided there.
        Map<String, Object> param = createPageParams(-1);
        // is_drataren is 1 in label mode and 0 otherwise.
        param.put("is_drataren", isLabel ? 1 : 0);
        addSubscribe(remoteDataSource.getTopicApiService().getDratarenCageGory2(param).compose(RxTransformers.<TagBean>applySchedulersAndUnwrapResponse()).subscribeWith(new ErrorHandlingSubscriber<TagBean>(view) {
            @Override
            public void onNext(TagBean tagBean) {
                handleTagBean(tagBean);
            }

            // Only the tabs of the response are used. The current topic and category ids were
            // captured as final when the request started.
            private void handleTagBean(TagBean tagBean) {
                fillCategories(tagBean.getTabs(), currentCategoryId, currentTopicId);
            }
        }));
    }

    /**
     * tabs must not be empty: tabs.get(0) here and data.get(0) below both need at least one entry,
     * or they throw IndexOutOfBoundsException.
     */
    private void fillCategories(List<TagBean> tabs, String currentCategoryId, long currentTopicId) {
        ArrayList<TopicCategoryBean> data = new ArrayList<>();
        boolean isLoadData = false;
        String currentCode = tabs.get(0).getCategory_code();
        for (int i = 0; i < tabs.size(); i++) {
            TopicCategoryBean categoryBean = new TopicCategoryBean();
            categoryBean.setCategory_id(tabs.get(i).getId());
            categoryBean.setName(tabs.get(i).getName());
            // The category code is filled from the tab's id, the same value used for the category
            // id.
            categoryBean.setCategory_code(tabs.get(i).getId());

            List<Long> topic_ids = tabs.get(i).getGroup_ids();
            // A tab whose group ids contain the current topic id is selected first. A null group
            // list simply skips this test.
            if (topic_ids != null && topic_ids.contains(currentTopicId)) {
                categoryBean.setSelect(true);
            }

            if (!categoryBean.isSelect()) {
                // Otherwise it is selected by matching the current category id, with "0" never
                // matching. For example, currentCategoryId "0" leaves every tab unmatched by id.
                categoryBean.setSelect(TextUtils.equals(currentCategoryId, categoryBean.getCategory_id()) && !TextUtils.equals(currentCategoryId, "0"));
            }
            // More than one tab can end up selected. Each one overwrites currentCode, so the last
            // selected tab in list order sets the code passed to the view.
            if (categoryBean.isSelect()) {
                currentCode = categoryBean.getCategory_code();
                isLoadData = true;
            }
            data.add(categoryBean);

        }

        // nothing matched: fall back to the first category
        if (!isLoadData) {
            data.get(0).setSelect(true);
            currentCode = data.get(0).getCategory_code();
        }

        view.setCategoryTopic(data, currentCode);
    }
}
