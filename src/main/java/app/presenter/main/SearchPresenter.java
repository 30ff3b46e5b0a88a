/*
 * Runs searches and reports them to analytics. searchData fetches the combined results, counts the
 * posts in the entry with product_type 1, and resets pageIndex. loadPostsData then fetches further
 * post pages by pre-incrementing that shared pageIndex, and wraps each page in a single
 * product_type 1 entry so the view can reuse setResultData. loadSearchProductData fetches product
 * results grouped into labelled sections, or, when a product_type is given, hands off to
 * searchProductWithType for a flat list of one type. The two track overloads send a "Search" event
 * and a "SearchResultClick" event.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.main.BaseSearchContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.core.analytics.Analytics;

public class SearchPresenter extends RxPresenter<BaseSearchContract.V>
        implements BaseSearchContract.P {

    /**
     * Starts at 1 and is pre-incremented in loadPostsData, so its first request asks for page 2.
     * searchData resets it for each new search.
     */
    public int pageIndex = 1;

    @Override
    public void searchData(String q, int hot_product, int isNeedClean, boolean isLoadMore) {
        // A null query does nothing, but an empty one is still sent. loadPostsData, by contrast,
        // rejects empty queries as well.
        if (q == null) return;
        pageIndex = 1;
        Map<String, Object> params = getPageParams(-1);
        params.put("q", q);
        params.put("o", hot_product);
        ErrorHandlingObserver<List<SearchResultBean>> subscribe = ApiClient.getApiService().search(removeNullValues(params))
                .compose(RxTransformers.<List<SearchResultBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<SearchResultBean>>(view) {
                    @Override
                    public void onNext(List<SearchResultBean> data) {
                        // postSize ends as the size of the last product_type 1 entry's data, or 0
                        // if that entry's data is null, and stays 0 with no such entry. E.g.
                        // entries of types 2 and 1, where the latter holds 7 posts, give 7.
                        int postSize = 0;
                        for (SearchResultBean searchResultBean : data) {
                            if (searchResultBean.product_type == 1) {
                                if (searchResultBean.data == null) {
                                    postSize = 0;
                                    continue;
                                }
                                postSize = searchResultBean.data.size();
                            }
                        }
                        view.setResultData(data, postSize, isLoadMore);
                        // has_result is true whenever any entry came back, even if the post entry
                        // itself was empty.
                        track("首页", q, "综合", !data.isEmpty());
                    }

                    @Override
                    public void handleApiException(ApiException e) {
                        // Error code 1002 is dropped without any handling; every other
                        // ApiException goes to the default handling.
                        if (e.getError_code() != 1002) {
                            super.handleApiException(e);
                        }
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void loadSearchProductData(String product_type, String header, int type, String q, boolean isLoadMore, String position) {
        // A non-empty product_type switches to the typed search and returns, so those results are
        // not tracked here. The null check on q below applies only to the sectioned search.
        if (!TextUtils.isEmpty(product_type)) {
            searchProductWithType(product_type, header, type, q, isLoadMore);
            return;
        }
        if (q == null) return;
        // Here type is the value getPageParams receives for paging.
        Map<String, Object> params = getPageParams(type);
        params.put("q", q);
        ErrorHandlingObserver<List<SearchResultSectionBean>> subscribe = ApiClient.getApiService().searchProduct(removeNullValues(params))
                .compose(RxTransformers.<List<SearchResultSectionBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<SearchResultSectionBean>>(view) {
                    @Override
                    public void onNext(List<SearchResultSectionBean> data) {
                        // postSize counts sections, not the results inside them.
                        int postSize = data.size();
                        List<SearchResultSectionBean> sectionBeans = new ArrayList<>();
                        for (SearchResultSectionBean searchResultSectionBean : data) {
                            // Each section becomes a header row built with true, followed by one
                            // row per result. Each result gets the section label as its header and
                            // a position counted from 0 within its section, e.g. sections of 2 and
                            // 3 results yield 7 rows with positions 0,1 and 0,1,2.
                            sectionBeans.add(new SearchResultSectionBean(true, searchResultSectionBean.label, searchResultSectionBean.type, searchResultSectionBean.icon));
                            int i = 0;
                            for (SearchResultBean.ResultBean resultBean : searchResultSectionBean.data) {
                                resultBean.setHeader(searchResultSectionBean.label);
                                resultBean.position = i;
                                sectionBeans.add(new SearchResultSectionBean(resultBean));
                                i++;
                            }
                        }
                        view.setSectionResultData(sectionBeans, postSize, isLoadMore);
                        track(position, q, "产品", !data.isEmpty());
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void track(String position, String keyword, String category, boolean hasData) {
        Analytics.track("Search",
                "category_search", category,
                "position_search", position,
                "has_result", hasData,
                "keyword", keyword);
    }

    public final void searchProductWithType(final String product_type, final String header, int type, String q, final boolean isLoadMore) {
        Map<String, Object> params = getPageParams(type);
        params.put("q", q);
        // product_type is both passed to the call and added to the map as "type_".
        params.put("type_", product_type);
        ErrorHandlingObserver<List<SearchResultBean.ResultBean>> subscribe = ApiClient.getApiService().searchProduct(product_type, removeNullValues(params))
                .compose(RxTransformers.<List<SearchResultBean.ResultBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<SearchResultBean.ResultBean>>(view) {
                    @Override
                    public void onNext(List<SearchResultBean.ResultBean> data) {
                        // No header rows are added here. Every result is tagged with the given
                        // header and product_type and numbered from 0, and the count passed on is
                        // the number of results.
                        List<SearchResultSectionBean> list = new ArrayList<>();
                        int i = 0;
                        for (SearchResultBean.ResultBean resultBean : data) {
                            resultBean.setHeader(header);
                            resultBean.setProductType(product_type);
                            resultBean.position = i;
                            list.add(new SearchResultSectionBean(resultBean));
                            i++;
                        }
                        view.setSectionResultData(list, data.size(), isLoadMore);
                    }
                });
        addDisposable(subscribe);
    }

    @Override
    public void track(String category, String secondaryCategory, String position, String keyword, int row) {
        // An empty category logs plain "产品". Otherwise the label embeds secondaryCategory in
        // "产品_%s列表", e.g. secondaryCategory X gives "产品_X列表".
        Analytics.track("SearchResultClick",
                "category_search", TextUtils.isEmpty(category) ? "产品" : String.format("产品_%s列表", secondaryCategory),
                "secondary_category", secondaryCategory,
                "position_search", position,
                "keyword", keyword,
                "row", row);
    }

    @Override
    public void loadPostsData(String q, int hot_product, List<SearchResultBean> data, boolean isLoadMore) {
        if (TextUtils.isEmpty(q)) return;
        Map<String, Object> params = getPageParams(-1);
        params.put("q", q);
        params.put("o", hot_product);
        // Pages hold a fixed 20 results, and the "page" put below replaces any page entry that
        // getPageParams(-1) may have set.
        params.put("size", 20);

        // The index advances before the request and whether or not it succeeds. A failed page is
        // therefore not asked for again; the next call asks for the page after it.
        params.put("page", ++pageIndex);
        ErrorHandlingObserver<List<SearchResultBean.ResultBean>> subscribe = ApiClient.getApiService().searchPosts(params)
                .compose(RxTransformers.<List<SearchResultBean.ResultBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<SearchResultBean.ResultBean>>(view) {
                    @Override
                    public void onNext(List<SearchResultBean.ResultBean> data) {
                        // The page is wrapped as one product_type 1 entry, the same shape
                        // searchData counts posts from, and its size is passed on as the post
                        // count.
                        SearchResultBean searchResultBean = new SearchResultBean();
                        searchResultBean.data = data;
                        searchResultBean.product_type = 1;
                        List<SearchResultBean> list = new ArrayList<>();
                        list.add(searchResultBean);
                        view.setResultData(list, data.size(), isLoadMore);
                    }
                });
        addDisposable(subscribe);
    }
}
