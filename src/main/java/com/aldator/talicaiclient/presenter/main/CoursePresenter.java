/*
 * Loads a course list for a course screen. A page-parameter map is built from the sort value and a
 * type is added to it, then the request goes through the shared scheduler-and-unwrap transformer.
 * Each unwrapped CourseInfo has its courses converted to CourseInfoExt items, which are handed to
 * the view. Failures go to the ErrorHandlingSubscriber built with the view.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CoursePresenter extends BasePresenterImpl<CourseContract.View> implements CourseContract.Presenter {
    @Inject
    public CoursePresenter() {
    }

    @Override
    public void loadDataBySort(final int sort, int type, boolean isRefresh) {
        // The map from createPageParams must be mutable here, because type is added before the
        // request is sent.
        Map<String, Object> params = createPageParams(sort);
        params.put("type", type);


        addSubscribe(apiManager.getCourseApi().getCourseList(params)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<CourseInfo>(view) {
                    @Override
                    public void onNext(CourseInfo courseInfo) {
                        handleCourseInfo(courseInfo);
                    }

                    public void handleCourseInfo(CourseInfo courseInfo) {
                        List<CourseInfoExt> courses = CourseInfoExt.convert(courseInfo.getCourses());
                        // CoursePresenter.this.view names the presenter's own view field from
                        // inside the anonymous subscriber.
                        CoursePresenter.this.view.setCourseListData(courses);
                    }
                }));
    }
}
