/*
 * Declares the view and presenter pair for fund discussion, paged by type, page and id; the view
 * receives a ProductInfo list along with the type.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.domain.network.ProductInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface FundDiscussionContract {
    interface View extends BaseView {
        void setData(List<ProductInfo> infos, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void loadFundDiscussionList(int type, int page, String id);
    }
}
