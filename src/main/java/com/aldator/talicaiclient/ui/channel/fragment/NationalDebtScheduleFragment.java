/*
 * Adapts IPOScheduleFragment to national debt schedules: it supplies NationalDebtAdapter, its own
 * header view and its own layouts, and keeps the parent's view set-up. The layout choice and the
 * header both depend on the parent's tab_type field. Two factories create the fragment: one stores
 * a channel module in the arguments, and the other stores the ipo and tab types. Each factory
 * returns the parent type.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.channel.adapter.IPOScheduleAdapter;
import com.aldator.talicaiclient.ui.channel.adapter.NationalDebtAdapter;

import java.util.List;

public class NationalDebtScheduleFragment extends IPOScheduleFragment {

    /**
     * Stores the module under "channel_module"; the caller gets it back typed as the parent
     * fragment.
     */
    public static IPOScheduleFragment newInstance(InvestmentChannelBean.ChannelModule module) {
        Bundle args = new Bundle();
        NationalDebtScheduleFragment fragment = new NationalDebtScheduleFragment();
        args.putSerializable("channel_module", module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IPOScheduleAdapter getAdapter(List<SuperModule> data,InvestmentChannelBean.ChannelModule module) {
        NationalDebtAdapter ipoScheduleAdapter = new NationalDebtAdapter(data);
        // Only tab_type 2 gets a header, and getHeaderView inflates a new one for each adapter.
        if (tab_type == 2) {
            ipoScheduleAdapter.addHeaderView(getHeaderView());
        }
        return ipoScheduleAdapter;
    }

    @Override
    public View getHeaderView() {
        // Inflated with no parent view, and a new view is made on each call, so no two adapters
        // share one header.
        View header = View.inflate(mActivity, R.layout.item_ipo_header3, null);
        return header;
    }

    @Override
    public int getLayoutResID() {
        // tab_type 1 selects fragment_iposchedule_button; 0, 2 and any other value select
        // fragment_iposchedule2.
        return tab_type == 1 ? R.layout.fragment_iposchedule_button : R.layout.fragment_iposchedule2;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        InvestmentChannelBean.NationalDebtBean item = (InvestmentChannelBean.NationalDebtBean) adapter.getItem(position);
    }

    public static IPOScheduleFragment newInstance(int ipoType, int tabType) {
        Bundle args = new Bundle();
        NationalDebtScheduleFragment fragment = new NationalDebtScheduleFragment();
        // The ints are stored as boxed Serializable values under "ipo_type" and "tab_type".
        args.putSerializable("ipo_type", ipoType);
        args.putSerializable("tab_type", tabType);
        fragment.setArguments(args);
        return fragment;
    }
}
