/*
 * Loads a channel's posts for one tab, either ordered or recommended, and delivers them through
 * the app-wide RxBus rather than straight to the view. Each result is posted as a LoadDataType
 * carrying this presenter's bus tag, the tab, whether page was 0, and the list. registerEvent then
 * accepts only events whose tab matches the view's tab and whose tag matches this instance, so
 * several presenters sharing the bus each receive only their own pages. covertPostData wraps posts
 * as post-type HomeProductBean items.
 */
package app.channel.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.presenter.channel.ChannelPostContract;

import app.base.ErrorHandlingObserver;
import app.presenter.main.PostActionPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class ChannelPostPresenter extends PostActionPresenter implements ChannelPostContract.P {

    @Override
    public void loadPostData(int id, int page, int order_by, final String tab) {
        // Page parameters come from the base presenter's getPageParams; tab and order are added,
        // and the map goes through wrapParams before the call.
        Map<String, Object> map = getPageParams(page);
        map.put("tab", tab);
        map.put("order", order_by);
        //noinspection unchecked
        addDisposable(ApiClient.channelService().getChannelPostData(id, wrapParams(map))
                .compose(RxTransformers.<List<PostInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> list) {
                        // The event is tagged with this presenter's tag and the tab, and page 0
                        // marks it as a refresh.
                        RxBus.getInstance().post(new LoadDataType<>(busTag(), tab, page == 0, list));
                    }

                }));
    }

    @Override
    public void loadRecommendPostData(int id, int page, final String tab) {
        // Same flow as loadPostData, but against the recommended-posts endpoint and without an
        // order parameter.
        Map<String, Object> map = getPageParams(page);
        map.put("tab", tab);
        //noinspection unchecked
        addDisposable(ApiClient.channelService().getChannelRecPostData(id, wrapParams(map))
                .compose(RxTransformers.<List<PostInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(null) {
                    @Override
                    public void onNext(List<PostInfo> list) {
                        RxBus.getInstance().post(new LoadDataType<>(busTag(), tab, page == 0, list));
                    }

                }));
    }

    @Override
    public void registerEvent() {
        subscribeEvent(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType loadDataType) throws Exception {
                // Both checks must pass: the tab test drops events meant for other tabs, and the
                // tag test drops events posted by other presenter instances.
                if (TextUtils.equals(loadDataType.tab, ((ChannelPostContract.V) view).getTab())) {
                    if (TextUtils.equals(loadDataType.getBusEvent(), busTag())) {
                        ((ChannelPostContract.V) view).setPostTopicData2((List) loadDataType.data, loadDataType.isRefresh);
                    }
                }
            }
        });
    }

    private String busTag() {
        // The tag is the view's simple class name, "@", and this presenter's identity hash. For
        // example, a view named PostList with hash 1234 gives "PostList@1234".
        return view.getClass().getSimpleName() + "@" + System.identityHashCode(this);
    }

    @Override
    public List<HomeProductBean> covertPostData(List<PostInfo> list) {
        // Null or empty input returns a new empty list, never null.
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<HomeProductBean> recommendList = new ArrayList<>();
        // One HomeProductBean per post, in the same order, each marked TYPE_POST.
        for (PostInfo postInfo : list) {
            HomeProductBean homeProductBean = new HomeProductBean();
            homeProductBean.setProductType(HomeProductBean.TYPE_POST);
            homeProductBean.setPost(postInfo);
            recommendList.add(homeProductBean);
        }
        return recommendList;
    }

}
