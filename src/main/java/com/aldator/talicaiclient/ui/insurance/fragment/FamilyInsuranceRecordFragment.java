/*
 * Shows the signed-in user's family members as tabs, and the selected member's insurance products
 * in a horizontal list. Signed-out users see a login prompt instead. initInject registers the
 * fragment with EventBus, and onDestroy undoes it, so login events reach changeLoginState, which
 * asks the presenter for data when signed in. The presenter answers through setTabTitles and
 * setFamilyRecord, the records list is cached, and a tab switch rebinds the product list from that
 * cache at nowPisition. setReturnRefresh stores a refresh mode in bIsRefresh, and the next
 * setTabTitles call reads it to pick a tab and then resets it to 0.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.FamilyRecordBean;
import com.aldator.talicaiclient.presenter.insurance.FamilyInsuranceRecordContract;
import com.aldator.talicaiclient.ui.insurance.adapter.FamilyInsuranceRecordAdapter;

import de.greenrobot.event.EventBus;

import app.insurance.presenter.FamilyInsuranceRecordPresenter;
import app.util2.DisplayUtils;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FamilyInsuranceRecordFragment extends BaseFragment<FamilyInsuranceRecordPresenter> implements FamilyInsuranceRecordContract.View, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tv_login)
    public View tv_login;
    @BindView(R.id.ll_record_container)
    public View ll_record_container;

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.ins_tab_scroll)
    public HorizontalScrollView insTabScroll;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ib_add)
    public ImageButton ibAdd;

    @BindView(R.id.family_insurance_record_main)
    public LinearLayout familyMainLayout;
    /**
     * Created on the first non-null setFamilyRecord call and reused after that.
     */
    public FamilyInsuranceRecordAdapter mRecordAdapter;

    private ArrayList<CustomTabEntity> mTabTitles;
    private List<FamilyRecordBean> mFamilyRecordBeans;
    /**
     * Index of the selected tab, which is also the index into mFamilyRecordBeans of the member
     * whose products are shown.
     */
    private int nowPisition = 0;
    /**
     * Tab index to restore when a type 2 refresh rebuilds the tabs; set when a tab is reselected
     * or the modify-info text is tapped.
     */
    private int backPisition = 0;
    /**
     * Pending refresh mode from setReturnRefresh: 1 selects the last tab, 2 restores backPisition,
     * 3 selects the first tab, and 0 means none.
     */
    private int bIsRefresh = 0;
    private List<FamilyRecordBean> familyRecordBeans;

    private void changeLoginState(boolean isLogin) {
        // The login prompt and the records container are never visible together, and only the
        // signed-in branch loads data.
        tv_login.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        ll_record_container.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            loadDataFromRemote(true);
        }
    }

    public static FamilyInsuranceRecordFragment newInstance() {
        Bundle args = new Bundle();
        FamilyInsuranceRecordFragment fragment = new FamilyInsuranceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置tab的宽为平分
     */
    private void setUpIndicatorWidth() {
        // Reaches TabLayout's private tab strip by reflection; getDeclaredField searches only the
        // runtime class itself, and if the field is not found the method returns without changing
        // anything.
        Class<?> tabLayoutClass = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout llTab = null;
        try {
            if (tabStrip == null) return;
            llTab = (LinearLayout) tabStrip.get(mTabLayout);
            // Each tab view gets width 0 and weight 1, so all tabs share the strip equally, plus
            // 18dp start and end margins; the margin setters exist only from API 17, so older
            // devices get equal widths without margins.
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DisplayUtils.dpToPx(getContext(), 18));
                    params.setMarginEnd(DisplayUtils.dpToPx(getContext(), 18));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home_insurance_record;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParamsAndView() {
        // Applying the current login state also starts the data load when the user is signed in.
        changeLoginState(AldatorApplication.isLogin());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Tapping a product opens its link only when signed in; otherwise the quick login
                // screen opens.
                if (AldatorApplication.isLogin()) {
                    FamilyRecordBean.ProductsBean productsBean = (FamilyRecordBean.ProductsBean) adapter.getItem(position);
                    LinkRouter.openUri(productsBean.getLink(),mActivity);
                } else {
                    RouteNavigator.openQuickLogin();
                }
            }
        });
        mTabLayout.setOnTabSelectedListener(this);
        // Equalises the widths of whatever tabs the strip holds at this moment.
        setUpIndicatorWidth();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean showLoadingView) {
        // showLoadingView is not passed on to the presenter.
        mPresenter.loadInsuranceRecordData();
    }

    @Override
    public void setTabTitles(ArrayList<CustomTabEntity> titles) {
        mTabTitles = titles;
        // Tabs are rebuilt from scratch on each call, so the selection is lost and has to be
        // restored from bIsRefresh below.
        mTabLayout.removeAllTabs();
        for (CustomTabEntity item : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item.getTabTitle()));
        }
        // Mode 1 jumps to the last tab: with 3 titles it selects index 2 and scrolls the strip to
        // its right end. Modes 2 and 3 act only while backPisition is below the new title count,
        // so with backPisition 4 and 3 titles neither runs.
        if (bIsRefresh == 1) {
            insTabScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            mTabLayout.getTabAt(mTabTitles.size() - 1).select();
        } else {
            if (backPisition < titles.size()) {
                if (bIsRefresh == 2) {
                    nowPisition = backPisition;
                    mTabLayout.getTabAt(nowPisition).select();
                }
                if (bIsRefresh == 3) {
                    mTabLayout.getTabAt(0).select();
                }
            }
        }
        // Resetting here makes each refresh mode apply to one tab rebuild only.
        bIsRefresh = 0;
    }


    /**
     * 切换Tab时显示对应成员的记录
     */
    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        nowPisition = tab.getPosition();
        // While mode 1 or 3 is pending, only the index is updated and the product list is not
        // rebound from the cached records.
        if (bIsRefresh != 1&&bIsRefresh != 3) {
            setFamilyRecord(mFamilyRecordBeans);
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab records it as the position to restore after a type 2 refresh.
        backPisition = tab.getPosition();
    }


    /**
     * 登陆态变化 事件
     */
    public void onEventMainThread(EventType type) {
        // EventBus calls this method on the main thread because of its name, so views can be
        // changed directly. Registration success is handled like login, and other event types are
        // ignored.
        switch (type) {
            case login_success:
            case regist_success:
                changeLoginState(true);
                break;
            case logout_success:
                changeLoginState(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initInject so the destroyed fragment stops receiving
        // login events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ib_add, R.id.tv_login, R.id.tv_modify_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_add://新增
                // State 0 opens the member editor empty, for adding a new member.
                ARouter.getInstance().build("/insurance/member/edit").withInt("state", 0).navigation();
                break;
            case R.id.tv_login:
                RouteNavigator.openQuickLogin();
                break;
            case R.id.tv_modify_info://修改信息
                // Remembering the current tab lets a later type 2 refresh return to this member;
                // state 1 opens the editor for this member's archive id and relation.
                backPisition = nowPisition;
                // Guard keeps the edit screen from opening when no records are loaded yet or the tab
                // index is beyond the loaded records.
                if (mFamilyRecordBeans != null && nowPisition<mFamilyRecordBeans.size())
                    ARouter.getInstance().build("/insurance/member/edit").withInt("archive_id", mFamilyRecordBeans.get(nowPisition).getArchiveId()).withInt("relation", mFamilyRecordBeans.get(nowPisition).getRelation()).withInt("state", 1).navigation();
                break;
        }
    }

    @Override
    public void setFamilyRecord(List<FamilyRecordBean> mFamilyRecordBeans) {
        // A null list hides the records container and leaves the cached list and the adapter as
        // they were.
        if (mFamilyRecordBeans==null){
            ll_record_container.setVisibility(View.GONE);
            return;
        }else{
            ll_record_container.setVisibility(View.VISIBLE);
        }
        this.mFamilyRecordBeans = mFamilyRecordBeans;
        // nowPisition must be a valid index into the new list, otherwise get throws
        // IndexOutOfBoundsException.
        FamilyRecordBean familyRecordBean = mFamilyRecordBeans.get(nowPisition);
        if (mRecordAdapter == null) {
            mRecordAdapter = new FamilyInsuranceRecordAdapter(familyRecordBean.getProducts());
            mRecyclerView.setAdapter(mRecordAdapter);
        } else {
            // Later calls hand the new product list to the existing adapter instead of creating a
            // new one.
            mRecordAdapter.notifyDataSetChanged(familyRecordBean.getProducts());
        }
        // Each rebind starts the horizontal list at its first product.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void setInsuranceGone() {
        // Hides the root layout of the record section.
        familyMainLayout.setVisibility(View.GONE);
    }

    /**
     * 按刷新类型重新加载数据并调整Tab位置
     */
    @Override
    public void setReturnRefresh(int refreshType) {
        // Stored before loading so setTabTitles and onTabSelected can read the mode when the
        // reloaded data arrives.
        bIsRefresh = refreshType;
        switch (refreshType) {
            // Type 0 only clears a pending mode and loads nothing.
            case 0:
                break;
            case 1:
                loadDataFromRemote(true);
                // The scroll runs at once on the current tabs, and setTabTitles scrolls again once
                // the new tabs exist.
                insTabScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                break;
            case 2:
                loadDataFromRemote(true);
                break;
            case 3:
                loadDataFromRemote(true);
                insTabScroll.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                // Tab 0 is selected on the current tabs now; because mode 3 is still set,
                // onTabSelected does not rebind the list.
                mTabLayout.getTabAt(0).select();
                break;
        }
    }

}
