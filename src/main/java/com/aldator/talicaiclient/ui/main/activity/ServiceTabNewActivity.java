/*
 * Service tab screen. It shows today's day of the month on the calendar button, stores 服务页 under
 * the "source" shared preference, and places the fragment routed at /main/service into
 * fl_service_container. Tapping ll_calendar opens FinancialCalendarActivity. The title bar is
 * hidden, and the injection and data-loading hooks do nothing.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.FinancialCalendarActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.main.ServiceTabNewContract;

import java.util.Calendar;

@Route(path = "/tab/service")
public class ServiceTabNewActivity
        extends BaseActivity
        implements ServiceTabNewContract.View {

    @BindView(R.id.ll_calendar)
    public View ll_calendar;

    @BindView(R.id.ib_calendar)
    public TextView mIbCalendar;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_service_tab_new;
    }

    @Override
    public void initParamsAndView() {
        // The day is read once at setup; for example, on the 7th the button shows "7", and it does
        // not change while the screen stays open.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        mIbCalendar.setText(String.valueOf(day));
        AldatorApplication.setSharedPreferences("source", "服务页");
        //初始化Fragment
        initFragment();
    }

    private void initFragment() {
        // The fragment is found by route path and cast. replace drops any fragment already in the
        // container.
        Fragment serverTabFragment = (Fragment) ARouter.getInstance().build("/main/service").navigation();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_service_container, serverTabFragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
        // change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    public void hideMenu(int position) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("服务页").setVisibility(View.GONE);
        changeStyleToWhite();
    }

    @OnClick({R.id.ll_calendar})
    public void onViewClicked(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_calendar:
                FinancialCalendarActivity.invoke(mContext);
                break;
            default:
                break;
        }
    }

}
