/*
 * Acts as a dispatcher with no screen of its own: onCreate injects the id and link extras, opens a
 * destination chosen by id, then finishes. Ids 0 and 1000, the group 1001/1005/1006, 1002 and 1003
 * each lead somewhere different, and any other id just closes. invokeTDR is the shared,
 * login-gated entry to the plan screen.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;

import app.api.TradeApi;
import app.core.config.PrefKeys;
import app.util2.LinkRouter;

@Route(path = "/path/invest")
public class TradeActivity extends AppCompatActivity {

    @Autowired
    public int id;

    @Autowired
    public String link;

    public int roundNo = -1;

    /**
     * A user who is not logged in goes to login. A logged-in user with no stored bind_phone value
     * goes to phone binding. Otherwise the plan route receives round_no, the id as a string, and
     * link.
     */
    public static void invokeTDR(final Context context, final int activityId, int roundNo, final String link) {
        if (AldatorApplication.isLogin()) {
            String bindPhone = AldatorApplication.getSharedPreferences("bind_phone");
            if (TextUtils.isEmpty(bindPhone)) {
                ARouter.getInstance().build("/path/phone").withString("activity_id", TradeApi.CHANNEL_1001).navigation();
            } else {
                ARouter.getInstance().build("/app/wage_plan").withInt("round_no", roundNo).withString("id", String.valueOf(activityId)).withString("link", link).navigation();
            }

        } else {
            LoginRegistActivity.invoke(context, true, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // 0 is included because id keeps its default of 0 when the intent has no id extra.
        if (id == 1000 || id == 0) {
            // Rule-read flags are per user: user 42 checks key tlc_product_rule_42.
            if (AldatorApplication.getSharedPreferencesBoolean(String.format("tlc_product_rule_%d", AldatorApplication.getSharedPreferencesLong("user_id")))) {
                GHSaveMoneyRecordsActivity.invoke(this);
            }else{
                LinkRouter.openLink(this, "http://www.app.example/webview/coupon_intro");
            }
        } else if (id == 1001 || id == 1005 || id == 1006) {
            //阅读过规则
            if (AldatorApplication.getSharedPreferencesBoolean(String.format("tlc_tdr_product_rule_%d_%d", AldatorApplication.getSharedPreferencesLong("user_id"), this.id))) {
                // This key also carries the id, so user 42 launched with id 1005 checks
                // tlc_tdr_product_rule_42_1005.
                invokeTDR(this, this.id, this.roundNo, this.link);
            } else { //跳转规则说明页
                // A non-empty link from the caller wins; only a missing or empty one falls back to
                // a rule page built from the configured base URL and this id.
                if(TextUtils.isEmpty(link)){
                    link = String.format("%s/mobile/wallet/saving/plan.html?id=%s", PrefKeys.ApiConfig.baseUrl, String.valueOf(this.id));
                }
                LinkRouter.openLink(this, link);
            }
        } else if (id == 1002) {
            ARouter.getInstance().build("/product/list").withString("activity_id", String.valueOf(id)).navigation();
        }else if(id == 1003){
            if(AldatorApplication.isLogin()){
                LinkRouter.openLink(this, link);
            }else{
                LoginRegistActivity.invoke(this, true, 1);
            }
        }
        // Reached on every path, including ids no branch matches.
        finish();
    }
}
