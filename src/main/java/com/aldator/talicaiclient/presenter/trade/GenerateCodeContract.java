/*
 * Mirrors the exchange contract for producing a transfer code. The presenter watches an EditText
 * and generates a code for a selected id. The view gets the code as a String, an error text or a
 * button state.
 */
package com.aldator.talicaiclient.presenter.trade;

import android.widget.EditText;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface GenerateCodeContract {

    interface View extends BaseView{
        void generateSuccess(String couponCode);

        void setErrorText(String errorText);

        void setBtnState(boolean state);
    }

    interface Presenter extends BasePresenter<View>{
        /**
         * 转赠码输入框内容改变
         */
        void textChanges(EditText etCode);

        /**
         * 获取赠码
         */
        void generate(String selId);
    }

}
