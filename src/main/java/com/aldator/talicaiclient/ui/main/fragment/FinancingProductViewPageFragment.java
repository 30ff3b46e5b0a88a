/*
 * Shows a list of service items as one or two swipeable pages with a line indicator, and keeps the
 * fragment hidden until there are items to show. notifyDataChange is the entry point. It splits
 * the list into at most two page fragments, gives them to a BaseTabAdapter on the ViewPager, and
 * then rebuilds the indicator with setIndicator so the indicator's item count matches the pages.
 * initParamsAndView must already have bound the indicator to the pager, so that swiping a page
 * moves the indicator.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.aldator.adapter.BaseTabAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;
import com.aldator.talicaiclient.widget.RoundLinePageIndicator;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

public class FinancingProductViewPageFragment extends SimpleFragment {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;


    /**
     * The bundle carries no arguments, because the items arrive later through notifyDataChange.
     */
    public static FinancingProductViewPageFragment newInstance (){
        Bundle bundle = new Bundle();
        FinancingProductViewPageFragment fragment = new FinancingProductViewPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a new navigator on every call, so the indicator reflects the latest page count.
     * Adjust mode spreads the items across the indicator's width.
     */
    private void setIndicator(final int pageCount){
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            // These sizes are converted from dp to pixels once, when the adapter object is
            // created, using the fragment's mContext.
            public float lineHeight = DisplayUtils.dpToPx(mContext,3);
            public float lineWidth = DisplayUtils.dpToPx(mContext,28);
            public float roundRadius = DisplayUtils.dpToPx(mContext,50);

            @Override
            public IPagerIndicator getIndicator(Context context) {
                RoundLinePageIndicator indicator = new RoundLinePageIndicator(context);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                indicator.setRoundRadius(roundRadius);
                indicator.setColors(context.getResources().getColor(R.color.color_F5A623));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each item gets an empty title view, so only the coloured line marks the current
                // page.
                return new DummyPagerTitleView(context);
            }
        });
        magic_indicator.setNavigator(commonNavigator);
    }

    @Override
    public void initParamsAndView() {
        // Binding forwards the pager's scroll and page changes to the indicator, which is why
        // setIndicator only has to swap the navigator afterwards.
        ViewPagerHelper.bind(magic_indicator, view_pager);
        // The whole fragment starts hidden, and notifyDataChange makes it visible once a non-empty
        // list arrives.
        mView.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
    }

    @Override
    public void initInject() {
    }



    @Override
    public int getLayoutResID() {
        return R.layout.fragment_financing_main_tab_view_page;
    }

    public void notifyDataChange(List<ServiceBeanNew.ServiceListBean> servicelist) {
        // Null or empty input hides the fragment and leaves any earlier pager adapter in place.
        if (servicelist == null || servicelist.isEmpty() ) {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            return;
        }
        // The view fields are null before binding and after unbind, so a call in either state does
        // nothing.
        if (view_pager == null) {
            return;
        }
        mView.setVisibility(View.VISIBLE);
        List<Fragment> fragments = new ArrayList<>();
        // The first 8 items go on page one and all the rest on page two, with no third page. For
        // example, 20 items give pages of 8 and 12, while exactly 8 items give one page and a
        // hidden indicator.
        if (servicelist.size() > 8){
            magic_indicator.setVisibility(View.VISIBLE);
            List<ServiceBeanNew.ServiceListBean> headerList = servicelist.subList(0, 8);
            List<ServiceBeanNew.ServiceListBean> footerList = servicelist.subList(8, servicelist.size());
            // subList returns views backed by servicelist, so each page is given its own ArrayList
            // copy.
            fragments.add(FinancingProductFragment.newInstance(new ArrayList<ServiceBeanNew.ServiceListBean>(headerList)));
            fragments.add(FinancingProductFragment.newInstance(new ArrayList<ServiceBeanNew.ServiceListBean>(footerList)));
        }else{
            magic_indicator.setVisibility(View.GONE);
            List<ServiceBeanNew.ServiceListBean> footerList = servicelist.subList(0, servicelist.size());
            fragments.add(FinancingProductFragment.newInstance(new ArrayList<ServiceBeanNew.ServiceListBean>(footerList)));
        }
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getChildFragmentManager(), fragments,null);
        view_pager.setAdapter(tabAdapter);
        // The indicator gets one item per page built above, so 8 items give 1 and 11 give 2.
        setIndicator(fragments.size());
    }

}
