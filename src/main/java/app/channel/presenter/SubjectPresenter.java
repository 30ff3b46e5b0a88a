/*
 * Loads one page of subject data, flattens its grouped list into a sectioned list in the map step,
 * and passes the modified bean to the view. It also reports a subject view to analytics. The
 * conversion runs in the Rx chain before subscribeWith, so the view receives the flattened form.
 */
package app.channel.presenter;

import com.aldator.network.ApiClient;

import com.aldator.talicaiclient.model.bean.ActivitysBean;
import com.aldator.talicaiclient.presenter.channel.ActivityAreaContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import app.core.analytics.Analytics;

public class SubjectPresenter extends RxPresenter<ActivityAreaContract.V> implements ActivityAreaContract.P {
    @Override
    public void loadSubjectData(int page) {
        addDisposable(ApiClient.subjectService()
                .getSubjectData(page)
                .compose(RxTransformers.<ActivitysBean>unwrapFlowable())
                .map(new Function<ActivitysBean, ActivitysBean>() {
                    @Override
                    public ActivitysBean apply(ActivitysBean activitysBean) throws Exception {
                        // convertSubjectList changes the bean in place; its return value is not
                        // used, and the same instance continues down the chain.
                        convertSubjectList(activitysBean);
                        return activitysBean;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<ActivitysBean>(view) {
                    @Override
                    public void onNext(ActivitysBean bean) {
                        view.setSubjectData(bean);
                    }

                })
        );
    }

    @Override
    public void track(ActivitysBean bean, String locations) {
        // Sends the event name followed by key and value pairs: subject id, short name, and the
        // caller-supplied location as source.
        Analytics.track("SubjectView","subject_id",bean.getId(),"subject_name",bean.getShort_name(),"source",locations);
    }

    // Flattens the groups into one list: a header entry per group followed by its items
    private ActivitysBean convertSubjectList(ActivitysBean activitysBean) {
        List<ActivitysBean.ListBeanX> allDataList = activitysBean.getList();
        List<ActivitysBean.ListBeanX> headerList = new ArrayList<>();
        // For example, group A with two items and group B with one item give A header, A item, A
        // item, B header, B item: five entries.
        for (ActivitysBean.ListBeanX beanX : allDataList) {
            headerList.add(new ActivitysBean.ListBeanX(true, beanX.getName()));
            List<ActivitysBean.ListBeanX.ListBean> beanList = beanX.getList();
            // position restarts at 0 for each group, so it is the item's index within its group,
            // not within the flat list.
            int position = 0;
            for (ActivitysBean.ListBeanX.ListBean bean : beanList) {
                // Each item also records its group's name through setHeader.
                bean.setHeader(beanX.getName());
                bean.position = position;
                headerList.add(new ActivitysBean.ListBeanX(bean));
                position++;
            }
        }
        // The flat list replaces the grouped one, so a bean must go through this conversion only
        // once.
        activitysBean.setList(headerList);
        return activitysBean;
    }
}
