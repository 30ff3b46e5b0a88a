/*
 * Pages fund service icons through a ViewPager with a CircleIndicator, building one
 * FinancingProductFundFragment per page. The root view starts hidden and becomes visible only when
 * notifyDataChange gets a non-empty list after the views are bound.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.aldator.adapter.BaseTabAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundTabBeanV1Service;
import com.aldator.talicaiclient.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财产品
 */
public class FinancingProductFundPageFragment extends SimpleFragment {

    @BindView(R.id.indicator)
    public CircleIndicator indicator;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;



    public FinancingProductFundPageFragment() {
    }

    public static FinancingProductFundPageFragment newInstance() {
        FinancingProductFundPageFragment fragment = new FinancingProductFundPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        mView.setVisibility( View.GONE);
    }

    public void notifyDataChange(List<FundTabBeanV1Service> datas) {

        // Null or empty data hides the whole fragment. The mView check covers a call made before
        // the view exists.
        if(datas==null || datas.isEmpty()){
            if(mView!=null){
                mView.setVisibility(View.GONE);
            }
            return;
        }
        // If the views are not bound yet, the call is dropped and the data is not kept for later.
        if(view_pager==null){
            return;
        }
        mView.setVisibility(View.VISIBLE);
        List<Fragment> fragments = new ArrayList<>();
        List<FundTabBeanV1Service> sublist;
        // Slices are taken ten at a time, and the last page holds all remaining items. For
        // example, 27 items give pages of 10, 10 and 7; 35 give 10, 10 and 15; 14 give 10 and 4; 8
        // give a single page with the indicator hidden.
        if (datas.size() > 20) {
            indicator.setVisibility(View.VISIBLE);

            sublist = datas.subList(0, 10);
            List<FundTabBeanV1Service> sublist2 = datas.subList(10, 20);
            List<FundTabBeanV1Service> sublist3 = datas.subList(20, datas.size());
            // Each subList view is copied into a new ArrayList so that it passes the Serializable
            // cast in newInstance.
            fragments.add(FinancingProductFundFragment.newInstance(new ArrayList<>(sublist)));
            fragments.add(FinancingProductFundFragment.newInstance(new ArrayList<>(sublist2)));
            fragments.add(FinancingProductFundFragment.newInstance(new ArrayList<>(sublist3)));
            setIndicator(3);
        } else if (datas.size() > 10) {
            indicator.setVisibility(View.VISIBLE);
            sublist = datas.subList(0, 10);
            List<FundTabBeanV1Service> sublist2 = datas.subList(10, datas.size());
            fragments.add(FinancingProductFundFragment.newInstance(new ArrayList<>(sublist)));
            fragments.add(FinancingProductFundFragment.newInstance(new ArrayList<>(sublist2)));
            setIndicator(2);
        } else {
            indicator.setVisibility(View.GONE);
            sublist = datas.subList(0, datas.size());
            fragments.add(FinancingProductFundFragment.newInstance(new ArrayList<>(sublist)));
        }
        // The child fragment manager holds the pages, and each call sets a new adapter in place of
        // the previous one.
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getChildFragmentManager(), fragments, null);

        view_pager.setAdapter(tabAdapter);
        indicator.setViewPager(view_pager);
        indicator.setSelectedWidth(12);
    }


    private void setIndicator(int pagerCount) {
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean params) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_financing_product_view_page;
    }
}
