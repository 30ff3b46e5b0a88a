/*
 * Routes the user to bank card management or to an introduction screen that explains how to join.
 * invoke() decides the route from the login state and a stored authentication flag. Only users who
 * are logged in but not authenticated see this activity, and its single button opens a web page in
 * LockWebPageActivity.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.utils.GHSDKHelper;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.client.BaseActivity;
import com.aldator.client.LockWebPageActivity;
import com.aldator.client.LoginActivity;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.TradeService;

public class GHBankCardActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("管理银行卡");
        setContentView(R.layout.activity_ghbank_card);
        // The layout is set before super.onCreate, and the title is set before it as well.
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    public static void invoke(Context context) {
        // A user who is not logged in goes to login; this screen is never opened for them.
        if(!AldatorApplication.isLogin()){
            LoginActivity.invoke(context);
        }else{
            if(AldatorApplication.getSharedPreferencesBoolean("realz_name_authentication")){
                // The cast needs context to be a FragmentActivity; any other Context throws
                // ClassCastException here.
                GHSDKHelper.startBankManager((FragmentActivity) context,false);
            }else{
                Intent intent = new Intent(context, GHBankCardActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void init() {
        findViewById(R.id.tv_goto_join).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                processJumpPage();
            }
        });
    }

    private void processJumpPage() {
        String url = "http://www.finance-app.example/webview/coupon_intro";
        // The 1 is passed through to LockWebPageActivity unchanged.
        LockWebPageActivity.invoke(this,url, 1);
    }

    @Override
    public void loadDataFromRemote(boolean isSwipe) {
    }

    /**
     * Stores the authentication flag that invoke() reads, and the token pair under the gh_ keys
     * that GHHttpConfigureCallback reads. On success it expects a non-null TokenInfo.
     */
    private void getGuiHuaUser() {
        TradeService.registerGuihua(new ResponseCallback<TokenInfo>() {
            @Override
            public void onError(int code, ErrorInfo error) {
            }

            @Override
            public void onSuccess(int code, TokenInfo obj) {
                AldatorApplication.setSharedPreferences("realz_name_authentication", obj.isAuthenticated());
                AldatorApplication.setSharedPreferences("gh_access_token", obj.getAccess_token());
                AldatorApplication.setSharedPreferences("gh_refresh_token", obj.getRefresh_token());
            }
        });
    }

}
