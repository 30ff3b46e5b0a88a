/*
 * Turns the topic tabs fetched from the content API into selectable category rows and hands them
 * to the view, together with the chosen category code. getTopicCategory requests the tabs, and its
 * observer passes them to buildCategoryTopics. That method marks rows as selected by group
 * membership or by a matching category id, and falls back to the first row when nothing matches.
 * registerEvent closes the page whenever a FinishActivityType event arrives.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.TopicCategoryBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.presenter.drataren.DratarenSelectTopicContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DratarenSelectTopicPresenter extends RxPresenter<DratarenSelectTopicContract.V> implements DratarenSelectTopicContract.P {
    /**
     * Needs a non-null, non-empty list, because get(0) runs before the loop and throws on an empty
     * one. A row is selected when its group ids contain group_id, or when its id equals categoryId
     * and categoryId is not "0". Several rows can end up selected, and selectCategoryCode keeps
     * the code of the last of them.
     */
    public final void buildCategoryTopics(final List<TagBean> topics,String categoryId,long group_id) {
        ArrayList<TopicCategoryBean> topicCategoryBeans = new ArrayList<>();
        String selectCategoryCode = topics.get(0).getCategory_code();
        boolean isExistSelect = false;
        for (int i = 0; i< topics.size(); i++) {
            TopicCategoryBean topicCategoryBean = new TopicCategoryBean();
            topicCategoryBean.setCategory_id(topics.get(i).getId());
            topicCategoryBean.setName(topics.get(i).getName());
            // The category code is filled from the tag id, the same value stored as category_id.
            topicCategoryBean.setCategory_code(topics.get(i).getId());
            List<Long> ids = topics.get(i).getGroup_ids();
            if(ids!=null && ids.contains(group_id)){
                topicCategoryBean.setSelect(true);
            }
            if(!topicCategoryBean.isSelect()){
                // Example: categoryId "7" selects the row whose id is "7", while categoryId "0"
                // never selects by id, so only group membership or the fallback can apply.
                topicCategoryBean.setSelect(TextUtils.equals(categoryId,topicCategoryBean.getCategory_id()) && !TextUtils.equals(categoryId,"0") ? true : false);
            }
            if (topicCategoryBean.isSelect()){
                selectCategoryCode = topicCategoryBean.getCategory_code();
                isExistSelect = true;
            }
            topicCategoryBeans.add(topicCategoryBean);
        }
        // When nothing matched, the first row is marked and its code used, so the view gets at
        // least one selected row.
        if (!isExistSelect){
            topicCategoryBeans.get(0).setSelect(true);
            selectCategoryCode = topicCategoryBeans.get(0).getCategory_code();
        }
        view.setCategoryTopic(topicCategoryBeans,selectCategoryCode);
    }
    @Override
    public void getTopicCategory(final long groupId ,final String categoryId, boolean before) {
        Map<String, Object> params = getPageParams(-1);
        // before maps to is_drataren 1, otherwise 0.
        params.put("is_drataren",before?1:0);
        addDisposable(ApiClient.contentApi().getDratarenCageGory2(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TagBean>(view) {
                    @Override
                    public void onNext(TagBean vocationities) {
                        // Each emitted TagBean rebuilds the whole row list from its tabs, using
                        // the group and category ids captured from the request.
                        buildCategoryTopics(vocationities.getTabs(),categoryId,groupId);
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) throws Exception {
                // The view may already be detached when the event arrives, so it is checked before
                // closing the page.
                if (view != null) {
                    view.finishPage();
                }
            }
        });
    }
}
