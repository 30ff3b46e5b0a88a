/*
 * Shows a second schedule list (recyclerView1) below the inherited one, filled from the channel
 * module's `unlisted` items, with labels that switch on `ipo_type` (5 selects the 港股 wording, any
 * other value the 可转债 wording). It reuses the parent's state: `ipo_type`, `tab_type`, `isRefresh`
 * and `mChannelModule`, all read from the arguments in the inherited `onCreate`.
 * `initParamsAndView` runs the parent setup for the first list, then wires clicks on the second
 * list to the same `onItemClick`. Inside `ChannelDetailActivity` it then calls `setIPOInfo1` and
 * `setIPOData1` directly from the module. The overridden `getAdapter` and `getItem_ipo_header` are
 * also used by the parent, so both lists get the `IPOScheduleAdapter2` type and the
 * item_ipo_header2 header.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;
import com.aldator.talicaiclient.ui.channel.activity.ChannelDetailActivity;
import com.aldator.talicaiclient.ui.channel.adapter.IPOScheduleAdapter;
import com.aldator.talicaiclient.ui.channel.adapter.IPOScheduleAdapter2;

import app.loadmore.LoadEndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股, 可转债 时间表Fragment
 */
public class IPOSchedule2Fragment extends IPOScheduleFragment {
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @Nullable
    @BindView(R.id.tv_sub_title1)
    public TextView tv_sub_title1;
    @Nullable
    @BindView(R.id.tv_more1)
    public TextView tv_more1;
    @BindView(R.id.enptyView1)
    public TextView enptyView1;
    @BindView(R.id.tv_suggest)
    public TextView tv_suggest;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_date1)
    public TextView tv_date1;
    @BindView(R.id.tv_prompt)
    public TextView tv_prompt;
    /**
     * The second list's adapter is created on the first `setIPOData1` call and reused after that.
     */
    public IPOScheduleAdapter mIPOScheduleAdapter1;


    /**
     * The fragment is returned as the base type. `ipo_type` and `tab_type` are read back in the
     * inherited `onCreate`.
     */
    public static IPOScheduleFragment newInstance(int type, int tab_type) {
        Bundle args = new Bundle();
        IPOSchedule2Fragment fragment = new IPOSchedule2Fragment();
        args.putInt("ipo_type", type);
        args.putInt("tab_type", tab_type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Without an "ipo_type" argument, `onCreate` takes the module's `ipo_type`, and `tab_type`
     * falls back to 1.
     */
    public static IPOScheduleFragment newInstance(InvestmentChannelBean.ChannelModule channelModule) {
        Bundle args = new Bundle();
        IPOSchedule2Fragment fragment = new IPOSchedule2Fragment();
        args.putSerializable("channel_module", channelModule);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResID() {
        // Unlike the parent, this layout does not depend on `tab_type`.
        return R.layout.fragment_ipo_schedule2;
    }

    /**
     * Keeps only beans whose `isValid()` is true, casting each element to IPOBean. For example, 4
     * items with 1 invalid gives an adapter with 3 rows. A null module passes a null message.
     */
    @Override
    public IPOScheduleAdapter getAdapter(List<SuperModule> datas, InvestmentChannelBean.ChannelModule channelModule) {
        List<SuperModule> ipoBeans = new ArrayList<>();
        for (SuperModule bean : datas) {
            if (((InvestmentChannelBean.IPOBean) bean).isValid()) {
                ipoBeans.add(bean);
            }
        }
        IPOScheduleAdapter adapter = new IPOScheduleAdapter2(ipoBeans, channelModule != null ? channelModule.message : null);
        // The header comes from `getHeaderView`, which inflates item_ipo_header2 through the
        // override below.
        if (tab_type == 2) {
            adapter.addHeaderView(getHeaderView());
        }
        return adapter;
    }

    @Override
    public int getItem_ipo_header() {
        return R.layout.item_ipo_header2;
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        recyclerView1.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both lists share one click handler, so the link source label depends only on
                // `ipo_type`.
                IPOSchedule2Fragment.this.onItemClick(adapter, position);
            }
        });
        // `mChannelModule` must be non-null here, which holds only for the channel-module factory.
        // Nested scrolling is turned off so the list scrolls with its parent.
        if (mActivity instanceof ChannelDetailActivity) {
            recyclerView1.setNestedScrollingEnabled(false);
            setIPOInfo1(mChannelModule);
            setIPOData1(mChannelModule.unlisted);
        }
    }

    public void setIPOInfo1(InvestmentChannelBean.ChannelModule channelModule) {
        if (tv_sub_title != null) {
            tv_sub_title.setText(ipo_type == 5 ? "待申购港股" : "待申购可转债");
        }
        if (tv_sub_title1 != null) {
            tv_sub_title1.setText(ipo_type == 5 ? "待上市港股" : "待上市可转债");
        }

        if (enptyView != null) {
            enptyView.setText(ipo_type == 5 ? "近期暂无可申购港股" : "近期暂无可申购可转债");
        }
        if (enptyView1 != null) {
            // The empty view shows when `unlisted` is null or empty; `channelModule` itself must
            // not be null.
            enptyView1.setVisibility(channelModule.unlisted == null || channelModule.unlisted.isEmpty() ? View.VISIBLE : View.GONE);
            enptyView1.setText(ipo_type == 5 ? "近期暂无待上市港股" : "近期暂无待上市可转债");
        }
        // These four views are required bindings, so they are set without null checks.
        tv_suggest.setText(ipo_type == 5 ? "暗盘涨跌幅" : "上市日价格预估");
        tv_date.setText(ipo_type == 5 ? "申购开始日-结束日" : "日期");
        tv_date1.setText(ipo_type == 5 ? "上市日期" : "日期");
        // `tv_prompt` and `tv_more` are hidden for `ipo_type` 5 and shown for any other type.
        tv_prompt.setVisibility(ipo_type == 5 ? View.GONE : View.VISIBLE);
        tv_more.setVisibility(ipo_type == 5 ? View.GONE : View.VISIBLE);
        if (tv_more1 != null) {
            // `tv_more1` is hidden, but it still gets the link tag that the parent's
            // `onViewClicked` reads under `R.id.link`.
            tv_more1.setVisibility(View.GONE);
            InvestmentChannelBean.ActionBean actionBean = channelModule.button;
            if (actionBean != null) {
                tv_more1.setTag(R.id.link, actionBean.link);
            }
        }
    }

    /**
     * Mirrors the parent's `setIPOData` for the second list, without the empty-view handling or
     * the `loadMoreComplete` call. Later calls pass the data and `isRefresh` to the existing
     * adapter.
     */
    public void setIPOData1(List<SuperModule> datas) {
        if (mIPOScheduleAdapter1 == null) {
            mIPOScheduleAdapter1 = getAdapter(datas, mChannelModule);
            if (tab_type > 1) {
                mIPOScheduleAdapter1.setLoadMoreView(new LoadEndFooter());
                // The fragment is the load-more listener. The parent's `onLoadMoreRequested` sets
                // `start` from the first adapter's size, not from this one.
                mIPOScheduleAdapter1.setOnLoadMoreListener(this, recyclerView1);
            }
            mIPOScheduleAdapter1.setType(ipo_type, tab_type);
            recyclerView1.setAdapter(mIPOScheduleAdapter1);
        } else {
            mIPOScheduleAdapter1.notifyDataSetChanged(datas, isRefresh);
        }
    }
}
