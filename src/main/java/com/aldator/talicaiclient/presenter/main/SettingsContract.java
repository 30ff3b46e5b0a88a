/*
 * Pairs a settings view that takes ItemLabelBean rows with a presenter acting on them. setData
 * accepts the whole list and notifyDataChange a single bean, and several presenter actions also
 * take one ItemLabelBean.
 */
package com.aldator.talicaiclient.presenter.main;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.ItemLabelBean;

import java.util.List;

/**
 * Presenter 和 View 层的数据传递
 */
public interface SettingsContract {

    interface V extends BaseView {

        void setData(List<ItemLabelBean> settingBeanList);

        void notifyDataChange(ItemLabelBean bean);

    }

    interface P extends BasePresenter<V> {

        void loadData();

        void changePushState(ItemLabelBean itemLabelBean);

        void changeWifiImg(ItemLabelBean itemLabelBean);

        void initSharedPreferences();

        void cleanCache(ItemLabelBean itemLabelBean);

        /**
         * Returns a plain int rather than going through the view, so callers get the value
         * directly from the call.
         */
        int getApiDataSize();

        void logout();
    }

}
