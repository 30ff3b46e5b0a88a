/*
 * Pairs a special activity area screen with a presenter that loads the area by numeric id, pushes
 * it to the view and sends tracking events named by the caller.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ActivitysBean;

public interface ActivityAreaContract {
    interface V extends BaseView {
        void setSubjectData(ActivitysBean item);
    }
    interface P extends BasePresenter<V> {
        /**
         * 加载专场数据
         * @param id
         */
        void loadSubjectData(int id);

        void track(ActivitysBean item, String eventName);
    }
}
