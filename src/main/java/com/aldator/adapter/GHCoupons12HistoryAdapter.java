/*
 * Coupon history rows: reuses the parent's binding with the history layout, then adds a status
 * mark image and shows a top filler on the first row only.
 */
package com.aldator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.GHCouponsInfo;

import java.util.List;

/**
 * @description 券历史Adapter
 */

public class GHCoupons12HistoryAdapter extends GHCoupons12Adapter{

    public GHCoupons12HistoryAdapter(List<GHCouponsInfo> datas, int source) {
        super(R.layout.gh_item_raise_coupon_history,datas,source);
    }

    /**
     * Status M gives the used mark, while O and every other value give the invalid mark. A null
     * status throws.
     */
    private int getMarkImageResId(String status){
        int resId= R.drawable.gh_coupon_involid_mark;
        if (status.equals("M")){//已使用
            resId = R.drawable.gh_coupon_used_mark;

        }else if(status.equals("O")){//已过期
            resId = R.drawable.gh_coupon_involid_mark;
        }

        return resId;
    }

    @Override
    public void convert(BaseViewHolder helper, GHCouponsInfo item) {
        super.convert(helper, item);
        helper.setImageResource(R.id.iv_involid_mark,getMarkImageResId(item.getStatus()));
    }

    @Override
    public void convert(BaseViewHolder helper, GHCouponsInfo item, int position) {
        super.convert(helper, item, position);

        // Only position 0 shows the filler and the others hide it, so recycled rows stay correct.
        helper.setVisible(R.id.v_filler,position == 0?View.VISIBLE:View.GONE);
    }
}
