/*
 * Declares a view that shows Danamic entries as TLCHashMap records, and a presenter that loads
 * them by user id and page. Its dispatch and update calls act on a DynamicAdapter that the caller
 * passes in.
 */
package com.aldator.talicaiclient.presenter.main;

import android.app.Activity;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TLCHashMap;
import com.aldator.talicaiclient.ui.main.adapter.DynamicAdapter;

import java.util.List;

public interface DynamicContract {
    interface View extends BaseView{
        void setDanamicData(List<TLCHashMap<String, Object>> response);
    }
    interface Presenter extends BasePresenter<View> {
        void loadDynamicData(boolean isLoadmore, long uid, int page);
        /**
         * dispatchUserPage is overloaded: this form takes the clicked android.view.View and the
         * adapter, while the next form needs only an adapter_type string.
         */
        void dispatchUserPage(Activity mActivity, android.view.View view, DynamicAdapter mAdapter);
        void dispatchUserPage(Activity mActivity, String adapter_type);
        void changeDataByPosition(DynamicAdapter mAdapter, int position, boolean desc);
    }
}
