/*
 * Reuses IPOScheduleFragment's argument reading, loading, empty-state and click flow for a
 * national debt schedule. It swaps in a button layout for tab 1, a NationalDebtAdapter and a fixed
 * header. The newInstance variants write the same argument keys as the parent but create this
 * subclass, so the parent's onCreate reads them unchanged.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.fund.adapter.IPOScheduleAdapter;
import com.aldator.talicaiclient.ui.fund.adapter.NationalDebtAdapter;

import java.util.List;

public class NationalDebtScheduleFragment extends IPOScheduleFragment {
    public static IPOScheduleFragment newInstance(InvestmentChannelBean.ChannelModule
                                                          mChannelModule) {
        Bundle args = new Bundle();
        IPOScheduleFragment fragment = new NationalDebtScheduleFragment();
        args.putSerializable("channel_module", mChannelModule);
        fragment.setArguments(args);
        return fragment;
    }

    public static IPOScheduleFragment newInstance(int ipo_type,int type) {
        Bundle args = new Bundle();
        IPOScheduleFragment fragment = new NationalDebtScheduleFragment();
        args.putSerializable("ipo_type", ipo_type);
        args.putSerializable("tab_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        // Calls the component's inject with this subclass type, so the presenter is injected for
        // it as well.
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return tab_type == 1?R.layout.fragment_iposchedule_button:R.layout.fragment_iposchedule2;
    }

    @Override
    public View getHeaderView() {
        // Unlike the parent, the header does not vary with ipo_type.
        return View.inflate(mActivity,R.layout.item_ipo_header3,null);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
    }

    @Override
    public IPOScheduleAdapter getAdapter(List<SuperModule> list, InvestmentChannelBean.ChannelModule channelModule) {
        // Ignores channelModule and ipo_type; as in the parent, the header row is added only on
        // tab 2.
        NationalDebtAdapter mIPOScheduleAdapter = new NationalDebtAdapter(list);
        if (tab_type==2)
            mIPOScheduleAdapter.addHeaderView(getHeaderView());
        return mIPOScheduleAdapter;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        InvestmentChannelBean.NationalDebtBean info = (InvestmentChannelBean.NationalDebtBean) adapter.getItem(position);
    }
}
