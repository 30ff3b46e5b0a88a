/*
 * Bare SimpleFragment subclass: it returns layout id zero, injects through the fragment component,
 * and leaves the setup and both load hooks empty; the two public fields are never assigned here.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.view.View;
import android.widget.Adapter;

import com.aldator.talicaiclient.base.SimpleFragment;

public class DemoFragment extends SimpleFragment {
    public Adapter mAdapter;

    public View mVIew;


    @Override
    public int getLayoutResID() {
        return 0;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullToRefresh) {

    }
}
