/*
 * Loads the post category list for a tab strip and keeps the view's category data in step with tab
 * selection events. loadCateGory fetches the list from the server, puts two fixed local tags in
 * front, gives the list to the view and then posts a TabSelectEvent for index 0 on RxBus.
 * registerEvent subscribes to that event type and pushes any non-null list it carries to the view.
 * Work is tracked through RxPresenter's addDisposable and subscribeEvent.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.presenter.drataren.DratarenCategoryContract;
import com.aldator.talicaiclient.widget.SlidingTabView;

import io.reactivex.functions.Consumer;

import java.util.List;
import app.events.RxBus;

public class DratarenCategoryPresenter extends RxPresenter<DratarenCategoryContract.V> implements DratarenCategoryContract.P {

    @Override
    public void loadCateGory() {
        addDisposable(ApiClient.getDratarenService().getDratarenCageGory()
                .compose(RxTransformers.<List<TagBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<TagBean>>(view) {
                    @Override
                    public void onNext(List<TagBean> cateGoryBeans) {
                        TagBean tagBean1 = new TagBean();
                        tagBean1.setSelected(false);
                        tagBean1.setName("关注");
                        // Inserting at index 0 and then at index 1 gives the order 关注, 推荐, then
                        // the server categories, so a server list of three becomes five entries.
                        cateGoryBeans.add(0, tagBean1);

                        TagBean tagBean = new TagBean();
                        // Only this tag is marked selected here; the server entries keep whatever
                        // selected value they arrive with.
                        tagBean.setSelected(true);
                        tagBean.setName("推荐");
                        tagBean.setCategory_code("recmd");
                        tagBean.setCategory_id("0");
                        cateGoryBeans.add(1, tagBean);

                        view.setCategoryData(cateGoryBeans);

                        if (!cateGoryBeans.isEmpty()) {
                            RxBus.getInstance().post(new SlidingTabView.TabSelectEvent(0, cateGoryBeans));
                        }
                    }
                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(SlidingTabView.TabSelectEvent.class, new Consumer<SlidingTabView.TabSelectEvent>() {
            @Override
            public void accept(SlidingTabView.TabSelectEvent tabSelectEvent) throws Exception {
                if (tabSelectEvent.dataList != null) {
                    view.setCategoryData(tabSelectEvent.dataList);
                }
            }
        });
    }
}
