package com.aldator.talicaiclient.ui.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldator.adapter.BaseTabAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of a record screen: the unexpired records first, then all records, titled in that order.
 */
public class TradingRecordPageAdapter extends BaseTabAdapter {

    public TradingRecordPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, Arrays.asList("未到期交易", "全部交易"));
    }
}
