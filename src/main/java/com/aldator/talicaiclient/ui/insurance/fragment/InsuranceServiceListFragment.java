/*
 * Shows a list of banner entries in a three-column grid and routes a tapped entry to its link. The
 * entries arrive as a serialized list argument: newInstance stores it, onCreate reads it back into
 * insServiceList, and initParamsAndView builds the grid, the tap handler and the adapter from it.
 * A tapped entry that needs login while the user is logged out opens quick login instead of its
 * link. The whole fragment view is hidden when the list is null or empty.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.ui.insurance.adapter.InsuranceServiceAdapter;

import app.util2.LinkRouter;
import app.util2.RouteNavigator;

import java.io.Serializable;
import java.util.List;

/**
 * 保险服务列表，按3列网格显示
 */
public class InsuranceServiceListFragment extends SimpleFragment {


    /**
     * Bundle key shared by newInstance (write) and onCreate (read) for the serialized entry list.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Filled in onCreate from the arguments; stays null when the fragment was created without
     * arguments.
     */
    public List<BannerInfo> insServiceList;
    public InsuranceServiceAdapter mInsuranceServiceAdapter;

    private String mParam1;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;


    public static InsuranceServiceListFragment newInstance(List<BannerInfo> param1) {
        InsuranceServiceListFragment fragment = new InsuranceServiceListFragment();
        Bundle args = new Bundle();
        // The cast needs the passed list to be a Serializable implementation such as ArrayList,
        // otherwise it throws ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    public InsuranceServiceListFragment() {
        // Required empty public constructor
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                final BannerInfo item = (BannerInfo) adapter.getItem(position);

                // Entries flagged as needing login only open quick login for logged-out users;
                // every other tap goes straight to the entry's link.
                if(item.isNeedLogin() && !AldatorApplication.isLogin()){
                    RouteNavigator.openQuickLogin();
                }else{
                    LinkRouter.openUri(item.getLink(), mActivity);
                }
            }
        });

        // mView is hidden for a null or empty list, so an empty grid never takes up space.
        if (insServiceList != null && !insServiceList.isEmpty()) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }

        // The adapter is set even when the list is null, so the grid is always wired once the view
        // is initialised.
        mRecyclerView.setAdapter(new InsuranceServiceAdapter(insServiceList));

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            insServiceList = (List<BannerInfo>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_insurance_service_list;
    }
}
