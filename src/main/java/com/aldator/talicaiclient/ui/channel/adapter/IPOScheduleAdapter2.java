/*
 * Reuses IPOScheduleAdapter's row binding but hides the state column after each bind. The
 * two-argument constructor also swaps in the item_ipo_schedule2 layout.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SuperModule;

import java.util.List;

public class IPOScheduleAdapter2 extends IPOScheduleAdapter {


    public IPOScheduleAdapter2(@Nullable List<SuperModule> data) {
        super(data);
    }

    public IPOScheduleAdapter2(List<SuperModule> data, String message) {
        super(data, message);
        // Assigned after super because the parent constructor sets item_ipo_schedule. The
        // one-argument constructor does not reassign it, so it keeps the parent layout.
        mLayoutResId = R.layout.item_ipo_schedule2;
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item, int position) {
        super.convert(helper, item, position);
        // Hidden after the parent has already set tv_state's text, so the text is computed but
        // never shown.
        helper.setVisible(R.id.tv_state, View.GONE);
    }
}
