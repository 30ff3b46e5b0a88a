/*
 * Reuses FundProductAdapter's binding of BannerInfo items, changing only the row layout to
 * item_home_service_small.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import com.aldator.domain.network.BannerInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.fund.adapter.FundProductAdapter;

import java.util.List;

public class HomeServiceAdapter extends FundProductAdapter {
    public HomeServiceAdapter(List<BannerInfo> data) {
        super(R.layout.item_home_service_small, data);
    }
}
