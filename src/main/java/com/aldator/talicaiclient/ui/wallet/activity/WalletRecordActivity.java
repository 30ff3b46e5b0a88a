/*
 * Hosts the transaction record list of the wallet inside fl_wallet_record_container, using a
 * FundsRecordFragment that is created and added when the view is set up. The fragment does its own
 * loading, so this activity fetches no data itself and only sets the title bar.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.fund.fragment.FundsRecordFragment;

@Route(path = "/wallet/history")
public class WalletRecordActivity extends SimpleActivity {
    private FundsRecordFragment mFundsRecordFragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet_record;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initParamsAndView() {
        // The three boolean flags are passed to the fragment as they stand; their effect depends
        // on FundsRecordFragment.
        mFundsRecordFragment = FundsRecordFragment.newInstance(true, false, true);
        addFragment(R.id.fl_wallet_record_container,mFundsRecordFragment);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("交易记录")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE);
    }
}
