/*
 * Binds reinvest options into rows. The row whose product_config_id is "0" shows only a
 * description, and every other row shows the product block. When reinvest_info exists, its rate,
 * title, period and expected interest fill the row. Without it, only the "0" row gets its
 * description and title. The row's selected flag drives iv_select.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.temporary.ReinvestConfigBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class ReinvestManagerAdapter extends BaseQuickAdapter<ReinvestConfigBean, BaseViewHolder> {
    public ReinvestManagerAdapter( @Nullable List<ReinvestConfigBean> data) {
        super(R.layout.layout_reinvest_manage_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReinvestConfigBean bean) {
        // Only "0" counts, and a null id gives false. setGone shows the product block for non-"0"
        // rows and the description for the "0" row.
        boolean isActive = "0".equals(bean.getProduct_config_id());
        helper.setGone(R.id.ll_product,!isActive)
                .setGone(R.id.tv_description_text,isActive);
        if (bean.getReinvest_info() != null){
            // The rate text is the base rate plus "%", followed by "+add%" only when add_rate is
            // above 0.
            String addRate = bean.getReinvest_info().getAdd_rate() > 0 ? "+"+bean.getReinvest_info().getAdd_rate()+"%":"";
            helper.setText(R.id.tv_rate,bean.getReinvest_info().getBase_rate()+"%" + addRate)
                    .setText(R.id.tv_title,bean.getReinvest_info().getProduct_title())
                    .setText(R.id.tv_period,bean.getReinvest_info().getPeriod()+"天")
                    .setText(R.id.tv_interest,bean.getReinvest_info().getExpect_interest()+"元");
        }else {
            if (isActive){
                helper.setText(R.id.tv_description_text,bean.getDescription_text())
                        .setText(R.id.tv_title,bean.getTitle());
            }
        }
        helper.getView(R.id.iv_select).setSelected(bean.isIs_selected());
    }
}
