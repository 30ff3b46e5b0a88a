/*
 * Joins view V and presenter P for a paged task list: loadTasks takes a page number, and the view
 * receives points as a long with a qrCode, an activityCode and TaskBean.Task entries.
 */
package com.aldator.talicaiclient.presenter.brilazo;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.TaskBean;

import java.util.List;

public interface PointsTaskContract {
    interface V extends BaseView {
        void setTaskData(long points, String qrCode, String activityCode, List<TaskBean.Task> tasks);
    }

    interface P extends BasePresenter<V> {
        void loadTasks(int page);
    }
}
