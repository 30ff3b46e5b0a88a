/*
 * Binds a list of CommodityInfo items to exchange-mall cards in a RecyclerView, using a coin
 * balance fixed at construction. The base adapter calls onCreateViewHolder_ to inflate a card and
 * build an ExchangeMallHolder, which looks up its views and attaches its click listeners once.
 * onBindViewHolder_ then fetches the item, and setTicketInfo fills the card and stores the row
 * position as a tag. Clicks on the card or its button read that tag back, recheck stock and sale
 * status, and open TradeDetailActivity with the item and the balance.
 */
package com.aldator.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.client.TradeDetailActivity;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.impl.ImageLoaderOption;
import com.aldator.view.ExchangeTextView;

import java.util.List;

public class ExchangeMallAdapter extends BaseExAdapter<ExchangeMallAdapter.ExchangeMallHolder, CommodityInfo> {
    /**
     * 仅剩%d份
     */
    public static final String TICKET_COUNT = "仅剩%d份";
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Coin balance captured in the constructor. It drives the button's affordability state and is
     * the value handed to the trade screen; nothing in this adapter updates it afterwards.
     */
    private int gold_total;

    public ExchangeMallAdapter(Context context, List<CommodityInfo> itemList, int gold_total) {
        super(itemList);
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.gold_total = gold_total;
    }

    /**
     * 设置优惠券信息
     *
     * @param holder
     * @param commodity
     * @param position
     */
    private void setTicketInfo(ExchangeMallHolder holder, CommodityInfo commodity, int position) {
        // Every view, and both branches of each choice, is set on every bind because holders are
        // recycled and would otherwise keep the previous item's text or visibility.
        holder.tv_propertyName.setText(commodity.getPropertyName());
        holder.tv_value.setText(commodity.getPropertyDenomination());
        holder.tv_ticket_desc.setText(commodity.getItemCouponDesc());
        holder.tv_ticket_name.setText(commodity.getItemName());
        holder.tv_gold_count.setText(String.valueOf(commodity.getDiscountPrice()));
        /**
         * 如果原价和折扣价相等则隐藏原价,否则设置并显示原价
         */
        if (commodity.getItemPrice() == commodity.getDiscountPrice()) {
            // INVISIBLE rather than GONE keeps the row's layout space. Example: itemPrice 800 with
            // discountPrice 500 shows a struck-through 原价:800, while equal prices of 500 hide it.
            holder.tv_original_cost.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_original_cost.setText(String.format("原价:%d", commodity.getItemPrice()));
            holder.tv_original_cost.setVisibility(View.VISIBLE);
        }
        /**设置优惠券份数*/
        holder.tv_ticket_count.setText(String.format(TICKET_COUNT, commodity.getSurplusNum()));
        CommodityInfo.Denomination denomination = commodity.getDenomination();//计价单位
        // A null denomination falls back to 元 as the unit.
        holder.tv_yuan.setText(null != denomination ? denomination.getUnit() : "元");
        holder.btn_exchange.setTradeState(0 < commodity.getSurplusNum(), gold_total >= commodity.getDiscountPrice(), commodity);//只有份数>0、剩余金币>=商品折扣价才能兑换

        // Both the button and the whole card carry the bound position under R.id.position. The
        // click listeners read it back instead of capturing a position, so a recycled holder acts
        // on the row it currently shows.
        holder.btn_exchange.setTag(R.id.position, position);
        holder.itemView.setTag(R.id.position, position);

        List<String> icons = commodity.getIcons();
        if (null != icons && 0 < icons.size()) {//有icon
            holder.iv_real_goods.setVisibility(View.VISIBLE);
            holder.ll_dummy_icon_container.setVisibility(View.GONE);
            // Only the first icon URL is displayed, and any further icons are ignored.
            ImageLoader.getInstance().displayImage(icons.get(0), holder.iv_real_goods, ImageLoaderOption.options);
        } else {//无icon,显示虚拟商品图标
            holder.iv_real_goods.setVisibility(View.GONE);
            holder.ll_dummy_icon_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder_(ExchangeMallHolder holder, int position) {
        CommodityInfo commodityInfo = getItem(position);
        setTicketInfo(holder, commodityInfo, position);
    }

    @Override
    public ExchangeMallHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        return new ExchangeMallHolder(inflater.inflate(R.layout.shop_ticket_info, parent, false));
    }

    public class ExchangeMallHolder extends RecyclerView.ViewHolder {
        /**商品名称*/
        public TextView tv_propertyName;
        /**面值*/
        public TextView tv_value;
        /**元/例*/
        public TextView tv_yuan;
        /**商品简介*/
        public TextView tv_ticket_desc;
        /**商品名*/
        public TextView tv_ticket_name;
        /**兑币数量*/
        public TextView tv_gold_count;
        /**原价*/
        public TextView tv_original_cost;
        /**优惠券份数*/
        public TextView tv_ticket_count;
        /**兑换按钮*/
        public ExchangeTextView btn_exchange;
        /**实物图片*/
        public ImageView iv_real_goods;
        /**虚拟商品*/
        public View ll_dummy_icon_container;

        public ExchangeMallHolder(View itemView) {
            super(itemView);
            initHolder(itemView);
        }

        private void initHolder(View itemView) {
            tv_propertyName = (TextView) itemView.findViewById(R.id.tv_propertyName);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            tv_ticket_desc = (TextView) itemView.findViewById(R.id.tv_ticket_desc);
            tv_ticket_name = (TextView) itemView.findViewById(R.id.tv_ticket_name);
            tv_gold_count = (TextView) itemView.findViewById(R.id.tv_gold_count);
            tv_original_cost = (TextView) itemView.findViewById(R.id.tv_original_cost);
            // Set once per holder at creation. Strike-through is added to the paint's existing flags.
            tv_original_cost.getPaint().setFlags(tv_original_cost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_ticket_count = (TextView) itemView.findViewById(R.id.tv_ticket_count);
            btn_exchange = (ExchangeTextView) itemView.findViewById(R.id.btn_exchange);
            iv_real_goods = (ImageView) itemView.findViewById(R.id.iv_real_goods);
            ll_dummy_icon_container = itemView.findViewById(R.id.ll_dummy_icon_container);
            // The button opens the trade only when the item has stock above zero and its sale
            // status is empty (null or ""). A non-empty status blocks the exchange even when stock
            // remains.
            btn_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Object tag = v.getTag(R.id.position);
                    if (null != tag) {//tag 必须等于position
                        int position = (int) tag;
                        if (0 < getItem(position).getSurplusNum() && TextUtils.isEmpty(getItem(position).getSaleStatus())) {
                            exchange(position);
                        }
                    }
                    // Analytics tracking runs at the end of every click, whether or not an
                    // exchange was started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The card repeats the button's rule, so tapping anywhere on an eligible card opens
            // the same trade screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Object tag = v.getTag(R.id.position);
                    if (null != tag) {//tag 必须等于position
                        int position = (int) tag;
                        if (0 < getItem(position).getSurplusNum() && TextUtils.isEmpty(getItem(position).getSaleStatus())) {
                            exchange(position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Opens the trade detail for the item at position, passing true and the coin balance.
         * getItem reads the adapter's current list, so the tagged position must still be valid in
         * it.
         */
        private void exchange(int position) {
            TradeDetailActivity.invoke(mContext, getItem(position), true, gold_total);
        }
    }
}
