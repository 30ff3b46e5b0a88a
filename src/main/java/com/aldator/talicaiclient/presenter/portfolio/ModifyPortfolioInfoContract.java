/*
 * Pairs a view and a presenter for editing a name and a description. The presenter watches two
 * EditText fields, each with its own maximum length, and submits both strings. The view updates
 * each count separately and sets text on a given field.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface ModifyPortfolioInfoContract {
    interface View extends BaseView {
        void changeNameCount(int i);
        void changeDescCount(int i);
        void setText(EditText editText, CharSequence text);
    }

    interface Presenter extends BasePresenter<View> {
        void textChanges(EditText etName,int maxLengthName,EditText etDesc,int maxLengthDesc);

        void modifyPortfolioInfo(String inputName, String desc);
    }
}
