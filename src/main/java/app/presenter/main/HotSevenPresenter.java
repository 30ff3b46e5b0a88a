/*
 * Fetches post lists for a popular-content screen and hands each page to the view.
 * `getPopularList` requests posts by content type and category type, with paging parameters from
 * `getPageParams`. `getMetisPosts` requests mixed home items and splits them in a map step:
 * product type 5 items update the banner, type 1 items supply the posts, and any other type is
 * dropped. Both paths deliver their result through `view.setPageData`, and errors go to
 * `ErrorHandlingObserver`.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.presenter.main.HotSevenCcontract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HotSevenPresenter extends RxPresenter<HotSevenCcontract.View> implements HotSevenCcontract.Presenter {

    @Inject
    public HotSevenPresenter() {
    }

    @Override
    public void getPopularList(String contentType, String cateType, int page) {
        Map<String, Object> params = getPageParams(page);
        addDisposable(ApiClient.getHomeApi().getPopularProductInfo(contentType, cateType, params).compose(RxTransformers.unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(view) {
            @Override
            public void onNext(List<PostInfo> list) {
                view.setPageData(list);
            }
        }));
    }

    @Override
    public void getMetisPosts(int page) {
        Map<String, Object> map = getPageParams(page);
        // The mapping runs inside the stream, so banner updates reach the view before
        // `setPageData` is called for the same response.
        addDisposable(ApiClient.getHomeApi().getMetisPosts(map).compose(RxTransformers.unwrapFlowable()).map(new Function<List<HomeProductBean>, List<PostInfo>>() {
            @Override
            public List<PostInfo> apply(List<HomeProductBean> homeProductBeans) throws Exception {
                List<PostInfo> posts = new ArrayList<>();
                for (HomeProductBean bean : homeProductBeans) {
                    // Each type 5 item calls `setBannerInfo` in list order, so a response with two
                    // banner items calls it twice.
                    if (bean.getProductType() == 5) {
                        view.setBannerInfo(bean.getBanner());
                    } else if (bean.getProductType() == 1) {
                        PostInfo post = bean.getPost();
                        posts.add(post);
                    }
                }
                // If the response holds no type 1 items, `setPageData` still receives an empty
                // list.
                return posts;
            }
        }).subscribeWith(new ErrorHandlingObserver<List<PostInfo>>(view) {
            @Override
            public void onNext(List<PostInfo> list) {
                view.setPageData(list);
            }
        }));
    }

}
