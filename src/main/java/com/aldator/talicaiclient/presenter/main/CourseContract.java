/*
 * Declares a course list view that receives CourseInfoExt items, and a presenter that loads
 * courses by sort id and page with an is_loadmore flag.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface CourseContract {
    interface Presenter extends BasePresenter<View> {
        void loadDataBySort(int id, int page, boolean is_loadmore);
    }

    interface View extends BaseView {
        void setCourseListData(List<CourseInfoExt> data);
    }
}
