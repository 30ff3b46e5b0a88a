/*
 * Covers a settings screen with a list of SettingItem entries, an agreement checkbox, to-do counts
 * and dialogs for opening a CGB account or going to CGB authorization. The presenter loads the
 * to-do list and checks or verifies accounts by item id.
 */
package com.aldator.talicaiclient.presenter.trade;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;
import com.aldator.talicaiclient.model.bean.InvestSecuritySettingBean;

import java.util.ArrayList;

public interface InvestSecuritySettingContract {
    interface V extends BaseView {

        void setAgreeCheckBox(boolean b);

        /**
         * All four counts are Strings in the order gfAuthorize, transferIn, tjfaeAuthorize,
         * tjfaeTranIn. Since they share a type, the compiler cannot catch a swapped order.
         */
        void setTodoCount(String gfAuthorizeTodoCount, String transferInTodoCount,String tjfaeAuthorizeCount, String tjfaeTranInTodoCount);

        void setData(ArrayList<InvestSecuritySettingBean.SettingItem> data);

        void showOpenCGBAccountDialog();

        void gotoCGBAuthorize();
    }

    interface P extends BasePresenter<V> {

        void getTodoList();

        void checkCGBAccount(String itemId);

        void openCGBAccount();

        void verifyAccount(String itemId);
    }
}
