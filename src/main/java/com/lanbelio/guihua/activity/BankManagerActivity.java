/*
 * Hosts the bank-card management screen: initData sets the title and places a BankManagerFragment
 * in fl_bank_manger, and the back view finishes the activity. Callers enter through
 * startBankManagerActivity, either directly or, when hasOpp is true, only after the open-account
 * flow reports success through BankManagerOpenAccountCallBack.
 */
package com.lanbelio.guihua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.account.impl.GHOpenAccountImpl;
import com.lanbelio.guihua.account.utils.GHOpenAccountHelper;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.fragment.BankManagerFragment;
import com.lanbelio.guihua.fragmentipresenter.BankManagerIPresenter;

public class BankManagerActivity extends GHABActivity<BankManagerIPresenter> {
    BankManagerFragment payBankMangerFragment;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int actionBarLayoutID() {
        return R.layout.gh_actionbar;
    }

    @Override
    public int layoutId() {
        return R.layout.gh_activity_pay_bank_manger;
    }

    @Override
    public void setActionbarTitle(Object bindValue, int actionbarlayoutID) {
        super.setActionbarTitle(bindValue,actionbarlayoutID);
        tv_title.setText((String)bindValue);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionbarTitle(this.getResources().getString(R.string.gh_bank_card_manager),0);
        payBankMangerFragment=new BankManagerFragment();
        // Adding and showing run as two separate transactions. Both allow state loss, so they
        // still commit after the activity state has been saved, at the cost of not being restored.
        getFManager().beginTransaction().add(R.id.fl_bank_manger,payBankMangerFragment).commitAllowingStateLoss();
        getFManager().beginTransaction().show(payBankMangerFragment).commitAllowingStateLoss();
    }


    @OnClick(R.id.tv_left)
    public void left(View view) {
        activityFinish();
    }

    /**
     * hasOpp is unboxed, so it must not be null. With true the screen opens only from the
     * callback; with false it opens at once through the Context overload.
     */
    public static void startBankManagerActivity(FragmentActivity context ,Boolean hasOpp){
        if (hasOpp) {
            GHOpenAccountHelper.openAccount(context,true, new BankManagerOpenAccountCallBack(context));
        }else {
            startBankManagerActivity((Context)context);
        }
    }


    public static void startBankManagerActivity(Context context) {
           Intent intent=new Intent();
            intent.setClass(context,BankManagerActivity.class);
            context.startActivity(intent);
    }

    /**
     * Keeps the launching context and opens the screen only when opening the account succeeds; a
     * failure does nothing.
     */
    public static class BankManagerOpenAccountCallBack implements GHOpenAccountImpl {
        private Context context;
        public BankManagerOpenAccountCallBack(Context context){
            this.context=context;
        }

        @Override
        public void openAccountListener(boolean isSuccess) {
            if (isSuccess){
                startBankManagerActivity(context);
            }
        }
    }
}
