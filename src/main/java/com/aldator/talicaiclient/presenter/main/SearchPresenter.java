/*
 * Runs the search screen's requests against the user API and reshapes the replies for the view.
 * searchData fetches mixed results, loadPostsData pages on through posts, and
 * loadSearchProductData lists products either of one type or in sections with header rows.
 * pageIndex links the two post calls: searchData resets it and each loadPostsData call asks for
 * the next page. Searches and result clicks are reported through Analytics.
 */
package com.aldator.talicaiclient.presenter.main;

import android.text.TextUtils;

import app.core.analytics.Analytics;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenterImpl<BaseSearchContract.V> implements BaseSearchContract.P{

    /**
     * Counts pages for loadPostsData only. searchData resets it for each new search.
     */
    private int pageIndex = 1; //用于搜索结果的翻页

    @Inject
    public SearchPresenter() {
    }

    @Override
    public void searchData(final String keyword, final int page, final boolean refresh) {
        // Only null stops the search; an empty keyword is still sent as q.
        if(keyword ==null){
            return;
        }
        // Resets post paging, so the first loadPostsData after this search asks for page 2.
        pageIndex = 1;
        Map<String, Object> pageParams = createPageParams(-1);
        pageParams.put("q", keyword);

        addSubscribe(remoteDataSource.getUserApiService().search(SearchPresenter.this.removeNullValues(pageParams))
                .compose(RxTransformers.<List<SearchResultBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<SearchResultBean>>(mView) {
                    @Override
                    public void onNext(List<SearchResultBean> resultBeen) {
                        showSearchResults(resultBeen);

                    }

                    void showSearchResults(List<SearchResultBean> data) {
                        // productSize ends as the data size of the last tab with product_type 1,
                        // or 0 if that tab has null data; other tabs leave it alone. Example:
                        // types 2, then 1 with 3 items, then 1 with null data give 0.
                        int productSize = 0;
                        for (SearchResultBean tab : data) {
                            if (tab.product_type == 1) {
                                if (tab.data == null) {
                                    productSize = 0;
                                    continue;
                                }
                                productSize = tab.data.size();
                            }
                        }
                        SearchPresenter.this.mView.setResultData(data, productSize, refresh);
                        // has_result is true whenever any tab came back, even if every tab holds
                        // no items.
                        SearchPresenter.this.track("首页", keyword, "综合", !data.isEmpty());
                    }
                }));
    }

    @Override
    public void loadPostsData(String keyword,final List<SearchResultBean> data,final boolean refresh) {
        // Stricter than searchData: an empty keyword also returns without a request.
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        Map<String, Object> pageParams = createPageParams(-1);
        pageParams.put("q", keyword);
        pageParams.put("size", 20);
        // Pre-increment: after a reset to 1 the calls send pages 2, 3 and so on. The counter moves
        // before sending, so it also advances when a request fails.
        pageParams.put("page", ++pageIndex); //翻页

        addSubscribe(remoteDataSource.getUserApiService().searchPosts(pageParams)
                .compose(RxTransformers.<List<SearchResultBean.ResultBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<SearchResultBean.ResultBean>>(mView) {
                    @Override
                    public void onNext(List<SearchResultBean.ResultBean> dataBeen) {
                        showPosts(dataBeen);
                    }
                    void showPosts(List<SearchResultBean.ResultBean> dataBeen) {
                        // The posts are wrapped as a single tab of product_type 1, so they arrive
                        // through the same setResultData call as mixed results; the count is this
                        // page's size.
                        SearchResultBean resultBean = new SearchResultBean();
                        resultBean.data = dataBeen;
                        resultBean.product_type = 1;
                        List<SearchResultBean> items = new ArrayList<>();
                        items.add(resultBean);
                        SearchPresenter.this.mView.setResultData(items, dataBeen.size(), refresh);

                    }
                }));
    }

    @Override
    public void track(String pre, String keyword, String type, boolean hasResultData) {
        // The search event carries the search type, the position, whether results came back, and
        // the keyword.
        Analytics.track("Search", "category_search", type,
                "position_search", pre, "has_result", hasResultData, "keyword", keyword);
    }

    @Override
    public void loadSearchProductData(final String type, final String subType, final int page, final String keyword, final boolean refresh, final String searchPosition) {
        // A non-empty type selects the filtered product search, which has no keyword check; the
        // unfiltered branch returns on a null keyword.
        if (!TextUtils.isEmpty(type)) {
            //过滤类型
            searchProductsOfType(type, subType, page, keyword, refresh);
        } else {
            if(keyword ==null){
                return;
            }
            //直接看结果
            Map<String, Object> pageParams = createPageParams(page);
            pageParams.put("q",keyword);
            addSubscribe(remoteDataSource.getUserApiService().searchProduct(SearchPresenter.this.removeNullValues(pageParams))
                    .compose(RxTransformers.<List<SearchResultSectionBean>>applySchedulersAndUnwrapResponse())
                    .subscribeWith(new ErrorHandlingSubscriber<List<SearchResultSectionBean>>(mView) {
                        @Override
                        public void onNext(List<SearchResultSectionBean> dataBeen) {
                            showSections(dataBeen);
                        }

                        void showSections(List<SearchResultSectionBean> sections) {
                            // Flattens sections into rows: each section adds a header row and then
                            // its items, each tagged with the section label and its index inside
                            // that section. Example: A with 2 items and B with 1 give header A,
                            // A0, A1, header B, B0.
                            List<SearchResultSectionBean> list = new ArrayList<>();
                            for (SearchResultSectionBean item : sections) {
                                //每个列表的头部信息
                                list.add(new SearchResultSectionBean(true, item.label, item.type, item.icon));
                                int index = 0;
                                for (SearchResultBean.ResultBean childrenItem : item.data) {
                                    childrenItem.setHeader(item.label);
                                    childrenItem.position = index;
                                    list.add(new SearchResultSectionBean(childrenItem));
                                    index++;
                                }
                            }
                            // The count passed is the number of sections, not of rows; the event
                            // uses the given search position and the fixed product type.
                            SearchPresenter.this.mView.setSectionResultData(list, sections.size(), refresh);
                            SearchPresenter.this.track(searchPosition, keyword, "产品", !sections.isEmpty());
                        }
                    }));
        }
    }


    /**
     * Filtered results get no header rows. Every item takes subType as its header and type as its
     * product type, with positions running from 0 across the page.
     */
    private void searchProductsOfType(final String type, final String subType, final int page, final String keyword, final boolean refresh) {
        //过滤浏览
        Map<String, Object> pageParams = createPageParams(page);
        pageParams.put("q",keyword);
        pageParams.put("type_",type);
        addSubscribe(remoteDataSource.getUserApiService().searchProduct(type, removeNullValues(pageParams))
                .compose(RxTransformers.<List<SearchResultBean.ResultBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<SearchResultBean.ResultBean>>(mView) {
                    @Override
                    public void onNext(List<SearchResultBean.ResultBean> dataBeen) {
                        showProducts(dataBeen);
                    }

                    void showProducts(List<SearchResultBean.ResultBean> dataList) {
                        List<SearchResultSectionBean> list = new ArrayList<>();
                        int i = 0;
                        for (SearchResultBean.ResultBean productEntity : dataList) {
                            productEntity.setHeader(subType);
                            productEntity.setProductType(type);
                            productEntity.position = i;
                            list.add(new SearchResultSectionBean(productEntity));
                            i++;
                        }
                        // No search event is sent on this path, and the count is the item count of
                        // this page.
                        SearchPresenter.this.mView.setSectionResultData(list, dataList.size(), refresh);
                    }
                }));
    }

    @Override
    public void track(String title, String subType, String searchPosition, String keyword, int position) {
        // An empty title gives the plain product category; otherwise the category is built from
        // subType, and the clicked position is sent as row.
        Analytics.track("SearchResultClick", "category_search", TextUtils.isEmpty(title) ? "产品" : String.format("产品_%s列表", subType),
                "secondary_category", subType, "position_search", searchPosition, "keyword", keyword, "row", position);

    }
}
