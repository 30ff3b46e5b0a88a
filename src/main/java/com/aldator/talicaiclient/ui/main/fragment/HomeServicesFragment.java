/*
 * Reuses the fund service list screen for home service banners by supplying its own adapter, a
 * four-column grid and grid spacing. newInstance stores the banner list in the arguments under
 * "param1", and the three overrides supply the parts that FundServiceFragment declares.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.ui.fund.adapter.FundProductAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.FundServiceFragment;
import com.aldator.talicaiclient.ui.main.adapter.HomeServiceAdapter;
import com.aldator.talicaiclient.widget.decoration.GridSpacingItemNormalDecoration;

import java.io.Serializable;
import java.util.List;

public class HomeServicesFragment extends FundServiceFragment {


    public static HomeServicesFragment newInstance(List<BannerInfo> params) {
        HomeServicesFragment fragment = new HomeServicesFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so it must be a serializable list type such as
        // ArrayList, or the cast throws.
        args.putSerializable("param1", (Serializable) params);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public FundProductAdapter getAdapter(List<BannerInfo> params) {
        return new HomeServiceAdapter(params);
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayout() {
        // GridLayoutManager extends LinearLayoutManager, so it fits the declared return type; 4 is
        // the column count.
        return new GridLayoutManager(mContext, 4);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // 75 is the spacing passed to the decoration, and false is its second option, passed as it
        // stands.
        return new GridSpacingItemNormalDecoration(75, false);
    }
}
