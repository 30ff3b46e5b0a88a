package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.aldator.adapter.BaseTabAdapter;

import java.util.List;

/**
 * Pages of the portfolio ranking; the screen draws its own tabs, so the pages carry no titles.
 */
public class PortfolioRankPageAdapter extends BaseTabAdapter {

    public PortfolioRankPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
