/*
 * Shows the logged-in user's asset list in a RecyclerView and hides the whole fragment view when
 * no user is logged in or the list is empty. The fragment registers with EventBus in initInject
 * and unregisters in onDestroy, and login and logout events in between toggle the view's
 * visibility. notifyDataChange is where data comes in: it creates the PersonalAssetsAdapter on the
 * first non-empty list and refreshes it afterwards. The eye checkbox and the adapter share the
 * "product_eyes" preference, which is passed to the adapter's setHide, and tapping an item opens
 * that item's link.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.ui.main.adapter.PersonalAssetsAdapter;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import app.util2.LinkRouter;

public class PersonalAssetsFragment extends SimpleFragment {

    @BindView(R.id.fund_eye_check)
    public CheckBox fundEyeCheck;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created by the first notifyDataChange call that has a non-empty list and stays null until
     * then, which is why the checkbox listener checks it before use.
     */
    public PersonalAssetsAdapter mPersonalAssetsAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_personal_assets;
    }

    /**
     * mView may be null before the view is created or after it is destroyed; in that case the call
     * does nothing.
     */
    private void changeLoginState(int visibility) {
        if (mView != null){
            mView.setVisibility(visibility);
        }
    }

    /**
     * Both parameters are ignored and the arguments bundle stays empty.
     */
    public static PersonalAssetsFragment newInstance(String param1, String param2) {
        PersonalAssetsFragment fragment = new PersonalAssetsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInject() {
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives the
        // login and logout events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        // Starts hidden; it becomes visible only through login_success, setState or data arriving
        // in notifyDataChange.
        changeLoginState(View.GONE);

        fundEyeCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persisting the choice lets later notifyDataChange calls restore the same hide
                // state, because they read this preference and re-check the box from it.
                AldatorApplication.setSharedPreferences("product_eyes", isChecked);
                if (mPersonalAssetsAdapter != null){
                    mPersonalAssetsAdapter.setHide(isChecked);
                    mPersonalAssetsAdapter.notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);                          //记录统计数据
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the tapped item to AssetsBean and hands its link to LinkRouter.
                ServiceBeanNew.AssetsBean assetsBean = (ServiceBeanNew.AssetsBean) adapter.getData().get(position);
                LinkRouter.openLink(mActivity,assetsBean.link);
            }
        });
    }


    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isNextPage) {

    }


    /**
     * Login is checked first, so the view is hidden even when data is present. A null bean, a null
     * list or an empty list also hides it, and if the views are unbound (mRecyclerView is null)
     * nothing changes.
     */
    public void notifyDataChange(ServiceBeanNew.AssetsBean data) {
        if (!AldatorApplication.isLogin()){
            changeLoginState(View.GONE);
            return;
        }
        if (data == null || data.list == null || data.list.isEmpty()){
            if (mView != null){
                mView.setVisibility(View.GONE);
            }
        }else {
            if (mRecyclerView == null){
                return;
            }
            // The stored preference, not the checkbox, decides the hide state; setChecked below
            // syncs the box, and if that changes its state the listener writes the same value
            // back.
            boolean isHide = AldatorApplication.getSharedPreferencesBoolean("product_eyes");
            mView.setVisibility(View.VISIBLE);
            // The first data creates and attaches the adapter; later calls reuse it and pass the
            // new list to its notifyDataSetChanged overload.
            if (mPersonalAssetsAdapter == null){
                DisplayUtils.getScreenWidth();

                mPersonalAssetsAdapter = new PersonalAssetsAdapter(data.list);
                mPersonalAssetsAdapter.setHide(isHide);
                mRecyclerView.setAdapter(mPersonalAssetsAdapter);
            }else {
                mPersonalAssetsAdapter.setHide(isHide);
                mPersonalAssetsAdapter.notifyDataSetChanged(data.list);
            }
            fundEyeCheck.setChecked(isHide);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each posted EventType; only login_success and
     * logout_success change visibility.
     */
    public void onEventMainThread(EventType msg) {
        if (msg == EventType.login_success) {
            changeLoginState(View.VISIBLE);
        } else if (msg == EventType.logout_success) {
            changeLoginState(View.GONE);
        } else if (msg == EventType.refresh_assets) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume without a login, hides the view and posts logout_action on the default
        // EventBus.
        if (!AldatorApplication.isLogin()) {
            changeLoginState(View.GONE);
            EventBus.getDefault().post(EventType.logout_action);
        }
    }

    /**
     * Lets the host set the visibility directly, for example View.VISIBLE or View.GONE.
     */
    public void setState(int state) {
        changeLoginState(state);
    }
}
