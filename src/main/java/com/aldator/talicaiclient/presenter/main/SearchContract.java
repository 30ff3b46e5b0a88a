/*
 * Pairs a search screen's view V, built on BasePostContract.View, with a presenter P built on
 * BasePostContract.Presenter. Input reaches P as an EditText passed to textChanges together with
 * an int fromTag. V receives SearchBean lists through setHotrank and setSearchSuggestData.
 */
package com.aldator.talicaiclient.presenter.main;

import android.widget.EditText;

import com.aldator.talicaiclient.model.bean.SearchBean;

import java.util.List;

public interface SearchContract {
    interface V extends BasePostContract.View {
        void clearSearchResult();
        void changeSearchSuggestViewState(int state);
        void setKeyword(String key);
        void setHotrank(List<SearchBean> list, int type);

        void notifyToUpdateData(String category, boolean is2DownLoad);

        void setSearchSuggestData(List<SearchBean> result, boolean clearSuggest);
    }

    /**
     * P's type argument is BasePostContract.View, not V, so through the generic a P sees only the
     * base view methods and none of V's search callbacks.
     */
    interface P extends BasePostContract.Presenter<BasePostContract.View> {
        void search(int type, int position, String category);

        void textChanges(EditText editText, int fromTag);

        void loadHotrank(int from);

        void loadSearchHistory();

        void saveSearchHistory(SearchBean searchBean);

        void deleteHistory(SearchBean searchBean);

        void loadData(int position);

        void track(int topicViewScreenTag, String text, String anEnum, String category, int type);
    }
}
