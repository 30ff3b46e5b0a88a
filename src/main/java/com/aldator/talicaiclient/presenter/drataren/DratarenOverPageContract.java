/*
 * The presenter's loadCateGory takes no arguments, so it receives no input from callers, and the
 * view's setCategoryData accepts a list of TagBean.
 */
package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface DratarenOverPageContract {
    interface V extends BaseView {
        void setCategoryData(List<TagBean> categoryApis);

    }

    /**
     * Mirrors DratarenCategoryContract: loadCateGory pairs with setCategoryData.
     */
    interface P extends BasePresenter<V> {
        void loadCateGory();
    }
}
