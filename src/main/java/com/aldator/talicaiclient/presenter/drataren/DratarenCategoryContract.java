package com.aldator.talicaiclient.presenter.drataren;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface DratarenCategoryContract {
    interface V extends BaseView {
        void setCategoryData(List<TagBean> categoryApis);
    }

    /**
     * Same shape as DratarenOverPageContract: loadCateGory pairs with setCategoryData on TagBean
     * lists.
     */
    interface P extends BasePresenter<V> {
        void loadCateGory();
    }
}
