/*
 * Declares the view and presenter pair for the IPO calendar: the presenter loads data by position,
 * page size and type, and the view receives the channel module header and the SuperModule list.
 */
package com.aldator.talicaiclient.presenter.channel;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;

import java.util.List;

/**
 * 打新日历
 */
public interface IPOScheduleContract {
    interface V extends BaseView{
        void setIPOInfo(InvestmentChannelBean.ChannelModule module);

        void setIPOData(List<SuperModule> datas);

        void showPopup();
    }

    interface P extends BasePresenter<V> {
        void loadIPOData(int position, int itemsPerPage, int type);

        /**
         * Takes a master id and the checked state of a toggle.
         */
        void push(int masterId, boolean checked);
    }
}
