/*
 * Binds finance product entries to item_product_service rows by copying four string fields into
 * text views.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ServiceBeanNew;

import java.util.List;

public class ProductServiceAdapter extends BaseQuickAdapter<ServiceBeanNew.FinanceProducts.Products, BaseViewHolder> {

    private int itemWidth;
    /**
     * itemWidth is stored from the caller, and data may be null as the annotation allows.
     */
    public ProductServiceAdapter(@Nullable List<ServiceBeanNew.FinanceProducts.Products> data, int itemWidth) {

        super(R.layout.item_product_service, data);
        this.itemWidth = itemWidth;

    }

    @Override
    public void convert(BaseViewHolder helper, ServiceBeanNew.FinanceProducts.Products item) {

        // The product description goes to the due time view and the yield description to tv_desc;
        // the yield rate and tag are shown as given.
        helper.setText(R.id.tv_due_time, item.prod_desc)
                .setText(R.id.tv_yield_rate, item.yield_rate)
                .setText(R.id.tv_desc, item.yield_desc)
                .setText(R.id.tv_tag, item.tag);

        View convertView = helper.itemView;
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
    }
}
