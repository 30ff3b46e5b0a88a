/*
 * Loads one page of the course list, sorted by a caller-chosen value, and hands it to the course
 * view as CourseInfoExt items.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.domain.network.CourseInfo;
import com.aldator.talicaiclient.presenter.main.CourseContract;

import java.util.List;
import java.util.Map;

public class CoursePresenter extends RxPresenter<CourseContract.View> implements CourseContract.Presenter {

    @Override
    public void loadDataBySort(int page, int sort, final boolean isRefresh) {
        Map<String, Object> params = getPageParams(page);
        // The sort value travels as the "type" request parameter, alongside the paging parameters
        // that getPageParams builds for the page.
        params.put("type", sort);
        addDisposable(ApiClient.courseApi()
                .getCourseList(params)
                .compose(RxTransformers.<CourseInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<CourseInfo>(view) {
                    @Override
                    public void onNext(CourseInfo courseInfo) {
                        // The response wrapper is converted to the extended course model before it
                        // reaches the view.
                        List<CourseInfoExt> courseInfos = CourseInfoExt.convert(courseInfo.getCourses());
                        view.setCourseListData(courseInfos);

                    }
                }));
    }
}
