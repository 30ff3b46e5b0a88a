/*
 * Links a security guide screen to a presenter that fetches guide items for the view's list and
 * returns the link of the guide's explanation page directly, not through the view.
 */
package com.aldator.talicaiclient.presenter.accounts;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.SecurityGuideBean;

import java.util.List;

public interface SecurityGuideContract {
    interface View extends BaseView {
        /**
         * 设置列表数据
         * @param items
         */
        void setListData(List<SecurityGuideBean.SecurityGuideItem> items);
    }
    interface Presenter extends BasePresenter<View> {
        void getSecurityCompony();

        /**
         * 得到说明页面的链接
         */
        String getGuideLink();
    }
}
