/*
 * Opens the wage plan for a strategy number and round when logged in, otherwise quick login; the
 * subclass adds nothing to its parent's behaviour.
 */
package com.aldator.client;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;

public class TwelvelDepositReceiptHistoryActivity extends TwelvelDepositReceiptActivity {

    /**
     * Returns true only when the wage plan route was opened, and false when login was shown.
     */
    public static boolean invoke(Context context, String strategyNo, int roundNo) {
        if (AldatorApplication.isLogin()) {
            ARouter.getInstance().build("/app/wage_plan").withString("id", strategyNo).withInt("round_no",roundNo).navigation();
            return true;
        } else {
            ARouter.getInstance().build("/path/login").withInt("quick", 1).withBoolean("from_gh_save",true).navigation();
            return false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
