/*
 * Shows one investment-channel module as a title, a description and a row of wage-plan cards that
 * scrolls sideways. onCreate reads the module from the arguments that newInstance set.
 * initParamsAndView hides the root view, sets a horizontal layout and opens a card's URL when it
 * is tapped. loadDataFromLocale fills in the text and turns the module's items into wage-plan
 * beans. notifyDataChange then shows the root only for a non-empty list, creating the adapter on
 * the first call and refreshing it on later ones.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.WrapContentLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.model.bean.WagePlanBean;
import com.aldator.talicaiclient.ui.main.adapter.WagePlanAdapter;

import app.util2.DisplayUtils;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class WagePlanFragment extends SimpleFragment {

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * This stays null when there are no arguments, and then the whole section stays hidden.
     */
    private InvestmentChannelBean.ChannelModule mModule;
    private WagePlanAdapter mWagePlanAdapter;


    public static WagePlanFragment newInstance(InvestmentChannelBean.ChannelModule module) {
        WagePlanFragment fragment = new WagePlanFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wage_plan;
    }

    @Override
    public void loadDataFromRemote(boolean fromCache) {

    }

    @Override
    public void initInject() {
    }

    @Override
    public void initParamsAndView() {
        // The root stays hidden until notifyDataChange receives at least one item.
        mView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's current list, and that item's URL is
                // passed to LinkRouter.
                WagePlanBean item = (WagePlanBean) adapter.getItem(position);
                LinkRouter.openLink(mActivity, item.getUrl());
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

        // Without a module, nothing is filled in and the view stays hidden.
        if (this.mModule == null) {
            return;
        }

        this.tv_title.setText(mModule.title);
        this.tv_desc.setText(mModule.message);

        List<SuperModule> items = mModule.items;
        // A null items list leaves the section hidden; an empty list reaches notifyDataChange,
        // which hides it.
        if (items != null) {
            List<WagePlanBean> wagePlanBeen = new ArrayList<>();
            for (SuperModule item : items) {
                // Every item has to be a WagePlanBean, because any other SuperModule subtype
                // throws a ClassCastException here.
                wagePlanBeen.add((WagePlanBean) item);
            }
            notifyDataChange(wagePlanBeen);
        }
    }

    public void notifyDataChange(List<WagePlanBean> results) {

        if (results == null || results.isEmpty()) {

            if(this.mView != null){
                this.mView.setVisibility(View.GONE);
            }

            return;
        }

        // If the list view is not bound yet, the method returns before the section is made
        // visible.
        if (this.mRecyclerView == null) {
            return;
        }
        this.mView.setVisibility(View.VISIBLE);

        if (this.mWagePlanAdapter == null) {
            int screenWidth = DisplayUtils.getScreenWidth();
            // Each card is 1.05/3 of the screen width, so about 2.86 cards fit on screen; on a
            // 1080 px screen, 1080 * 1.05 / 3 = 378 px.
            int width = (int) (screenWidth * 1.05d / 3d);
            this.mWagePlanAdapter = new WagePlanAdapter(results, width);
            this.mRecyclerView.setAdapter(this.mWagePlanAdapter);
        } else {
            // Later updates keep the card width that was worked out when the adapter was created.
            this.mWagePlanAdapter.notifyDataSetChanged(results);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment is built without newInstance, and mModule then
        // stays null.
        if (getArguments() != null) {
            this.mModule = (InvestmentChannelBean.ChannelModule) getArguments().getSerializable(ARG_PARAM1);
        }
    }
}
