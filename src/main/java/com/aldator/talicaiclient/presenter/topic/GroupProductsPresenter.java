/*
 * Loads a page of a group's products from the topic API for the view, and passes refresh events
 * from RxBus on to the view. loadGroupProducts builds the query map and adds the request to the
 * shared subscription list. On each emitted list it may insert a placeholder item, then calls
 * setProductsData and posts RefreshFinishedType. registerEvent must be called before RefreshType
 * events can reach the view.
 */
package com.aldator.talicaiclient.presenter.topic;

import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.event.RefreshFinishedType;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.main.PostPresenterImpl;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class GroupProductsPresenter extends PostPresenterImpl implements GroupProductsContract.Presenter {

    @Inject
    public GroupProductsPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(RefreshType.class, new Consumer<RefreshType>() {
            @Override
            public void accept(RefreshType refreshType) throws Exception {
                // instanceof is false for a null view or a view of another type, so the event is
                // then dropped without error.
                if (view instanceof GroupProductsContract.View) {
                    ((GroupProductsContract.View) view).refreshPageData(refreshType.type, refreshType.item_id);
                }
            }
        });
    }

    @Override
    public void loadGroupProducts(long id, final int type, String targetId, String itemId, int orderBy, int page) {
        // For type 1 the caller's page number is lowered by one before the paging params are
        // built, so page 3 is sent as 2.
        if (type == 1)
            page--;
        Map<String, Object> params = createPageParams(page);
        params.put("type", type);
        params.put("group_id", id);
        params.put("targetId", targetId);
        params.put("itemId", itemId);
        params.put("orderBy", orderBy);

        addSubscribe(remoteDataSource.getTopicApiService().getGroupPosts(id, removeNullValues(params))
                .compose(RxTransformers.<List<HomeProductBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<HomeProductBean>>(view) {
                    @Override
                    public void onNext(List<HomeProductBean> data) {
                        handleProducts(data);
                    }

                    private void handleProducts(List<HomeProductBean> data) {
                        // insert a placeholder item (product type -1) at position 2
                        if (data.size() >= 2 && type == 1) {
                            HomeProductBean productBean = new HomeProductBean();
                            productBean.setProductType(HomeProductBean.TYPE_OTHER);
                            data.add(2, productBean);
                        }
                        ((GroupProductsContract.View) view).setProductsData(data);
                        // Posted after setProductsData on every successful response, including an
                        // empty list.
                        RxBus.getInstance().post(new RefreshFinishedType());
                    }
                }));


    }
}
