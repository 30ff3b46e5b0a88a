/*
 * Pairs a view and a presenter for editing a reason. The presenter watches an EditText against a
 * maximum length, fetches label names and submits a reason with a hisid string. The view shows a
 * count, the labels and the current text.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.util.List;

public interface FundOperateReasonContract {
    interface View extends BaseView {
        void changeNameCount(int i);

        void initFlowView(List<String> names);

        void setCurrentText(String text);
    }

    interface Presenter extends BasePresenter<View> {
        void textChanges(EditText editText, int maxLength);

        void getLables();

        void modifierReason(String reason, String hisid);
    }
}
