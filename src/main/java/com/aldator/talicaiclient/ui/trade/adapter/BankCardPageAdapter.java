package com.aldator.talicaiclient.ui.trade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldator.adapter.BaseTabAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of the bank card screen: the trade cards first, then the fund cards, titled in that order.
 */
public class BankCardPageAdapter extends BaseTabAdapter {

    public BankCardPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, Arrays.asList("理财银行卡", "基金银行卡"));
    }
}
