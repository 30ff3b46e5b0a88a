/*
 * Screen that shows a user's operation history by placing an OperationHistoryFragment into its
 * container. The user id comes from the "user_id" intent extra. No presenter is injected, and both
 * load methods are left empty, so fetching the history is up to the fragment.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.portfolio.fragment.OperationHistoryFragment;

@Route(path = "/fund/operation/history")
public class OperationHistoryActivity extends SimpleActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_operation_history;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // Falls back to 0 when the extra is missing, and that value is passed on unchanged.
        long userId = this.getIntent().getLongExtra("user_id", 0L);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Passes 20 together with the user id into the fragment's factory.
        OperationHistoryFragment fragment = OperationHistoryFragment.newInstance(20, userId);
        // replace swaps out whatever fragment the container already holds, leaving only this one
        // in it.
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("操作历史").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {

    }
}
