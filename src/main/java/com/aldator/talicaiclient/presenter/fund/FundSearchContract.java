/*
 * Declares the view and presenter pair for fund search: the presenter returns results as an RxJava
 * Observable and takes the keyword EditText, and the view receives the keyword, the results or an
 * empty-state resource id.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.widget.EditText;

import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface FundSearchContract {
    interface View extends BaseView {
        void setKeyword(String keyword);
        void setData(List<FundSearchResult> results);

        void setEmptyPrompt(int resId);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The public modifier is redundant on an interface method.
         */
        public Observable<List<FundSearchResult>> searchFund(int page, int pageSize, String keyword);

        /**
         * Takes the EditText widget itself rather than a string.
         */
        void textChanges(EditText mKeywordEt);
    }
}
