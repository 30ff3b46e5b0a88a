/*
 * Presenter that loads a task list and flattens its grouped areas into one typed list for the
 * view. loadTasks requests the tasks and runs groupTasks in the stream's map step, before the
 * subscriber sees the bean. It then hands the id, title, background and flattened list to the
 * view.
 */
package app.brilazo;

import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.TaskBean;
import com.aldator.talicaiclient.presenter.brilazo.PointsTaskContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PointsTaskPresenter extends RxPresenter<PointsTaskContract.V> implements PointsTaskContract.P {

    @Override
    public void loadTasks(int id) {
        Map<String, Object> params = getPageParams(-1);
        // An id of 0 is sent as list_id 1; every other id, negative ones included, is sent
        // unchanged.
        params.put("list_id", id == 0 ? 1 : id);
        addDisposable(apiManager.getMainApi()
                .getTasks(params)
                .compose(RxTransformers.<TaskBean>unwrapFlowable())
                .map(new Function<TaskBean, TaskBean>() {
                    @Override
                    public TaskBean apply(TaskBean bean) throws Exception {
                        // Grouping happens in map so that the subscriber only sees the flattened
                        // list. It mutates and returns the same bean.
                        groupTasks(bean);
                        return bean;
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<TaskBean>(view) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        view.setTaskData(taskBean.getId(), taskBean.getTitle(), taskBean.getBg(), taskBean.getTasks());
                    }
                }));
    }

    // Flattens the areas into one list: a header item (type 1) per area, then its tasks
    // typed by position (last or not) and by whether they have an icon.
    private void groupTasks(TaskBean bean) {
        List<TaskBean.Task> tasks = new ArrayList<>();

        for (TaskBean.TaskArea area : bean.getList()) {
            // The header is a new TaskArea holding copies of the title, description and both
            // icons, not the area object itself.
            TaskBean.TaskArea ta = new TaskBean.TaskArea();
            ta.setTitle(area.getTitle());
            ta.setDesc(area.getDesc());
            ta.setIcon1(area.getIcon1());
            ta.setIcon2(area.getIcon2());
            tasks.add(new TaskBean.Task(ta, 1));
            List<TaskBean.Task> ts = area.getTasks();
            // Types are written onto the area's own task objects. For three tasks whose icons are
            // empty, set and empty, the types become 2, 4 and 3; a lone task with an icon gets 5.
            for (int i = 0; i < ts.size(); i++) {
                if (i == ts.size() - 1) {
                    ts.get(i).type = TextUtils.isEmpty(ts.get(i).getIcon()) ? 3 : 5;
                } else {
                    ts.get(i).type = TextUtils.isEmpty(ts.get(i).getIcon()) ? 2 : 4;
                }
            }
            tasks.addAll(ts);
        }
        // setTasks replaces the bean's task list with the flattened one.
        bean.setTasks(tasks);
    }
}
