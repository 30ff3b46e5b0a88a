/*
 * Declares a search results view and a presenter that runs searches and sends tracking. The view
 * takes either flat SearchResultBean lists or SearchResultSectionBean lists, each with the page
 * number and a noMore flag.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.SearchResultBean;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;

import java.util.List;

public interface BaseSearchContract {
    interface V extends BaseView {
        void setResultData(List<SearchResultBean> mResults, int page, boolean noMore);

        void setSectionResultData(List<SearchResultSectionBean> mResults, int page, boolean noMore);
    }

    interface P extends BasePresenter<V>   {
        void searchData(String key, int page, int pageSize, boolean isLoadMore);
        /**
         * track is overloaded. This form takes a page index, an action and whether results were
         * found; the next form takes a label, a source tag, an item and a list position.
         */
        void track(String productSearchResult, String pageIndex, String action, boolean hasData);
        void track(String productSearchResult, String label, String fromTag, String item, int position);
        void loadPostsData(String q, int page, List<SearchResultBean> mResults, boolean isLoadMore);
        void loadSearchProductData(String q, String type, int channelId, String byVal, boolean isLoadMore, String fromTag);
    }
}
