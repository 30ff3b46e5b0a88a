/*
 * Loads the drataren category tabs from the topic API and keeps the view's category list in step
 * with tab-selection events on RxBus. registerEvent forwards each TabSelectEvent's list to the
 * view. loadCateGory fetches the categories, puts a selected 推荐 entry in front, shows the result
 * and posts a TabSelectEvent for index 0.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.talicaiclient.widget.SlidingTabView;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;
import app.events.RxBus;

public class DratarenCategoryPresenter extends BasePresenterImpl<DratarenCategoryContract.V> implements DratarenCategoryContract.P {

    @Inject
    public DratarenCategoryPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(SlidingTabView.TabSelectEvent.class, new Consumer<SlidingTabView.TabSelectEvent>() {
            @Override
            public void accept(SlidingTabView.TabSelectEvent slidingTabEvent) throws Exception {
                // Events without a data list are ignored, so the view keeps its current
                // categories.
                if (slidingTabEvent.dataList != null) {
                    view.setCategoryData(slidingTabEvent.dataList);
                }
            }
        });
    }

    @Override
    public void loadCateGory() {
        // ErrorHandlingSubscriber reports failures to the view, so onNext only runs with an
        // unwrapped, successful list.
        addSubscribe(remoteDataSource.getTopicApiService().getDratarenCageGory().compose(RxTransformers.<List<TagBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> tagBeen) {
                        handleCategories(tagBeen);
                    }

                    private void handleCategories(List<TagBean> tagBeen) {
                        TagBean tagBean = new TagBean();
                        tagBean.setSelected(true);
                        tagBean.setName("推荐");
                        // Inserting at index 0 shifts every server tag right by one. For example,
                        // server tags A,B become 推荐,A,B, and index 0 in the posted event then
                        // points at the added entry.
                        tagBeen.add(0, tagBean);
                        view.setCategoryData(tagBeen);
                        // After the insert the list holds at least one entry, so the event is
                        // posted here.
                        if (!tagBeen.isEmpty()) {
                            RxBus.getInstance().post(new SlidingTabView.TabSelectEvent(0, tagBeen));
                        }
                    }
                }));
    }

}
