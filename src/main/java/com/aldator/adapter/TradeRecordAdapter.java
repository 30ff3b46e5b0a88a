/*
 * Shows a user's trade records in a RecyclerView, one row per TradeInfo, drawing every row from
 * the shared layout shop_ticket_exchange_record. setTicketInfo picks how the exchange code and the
 * copy button look from the item category id (63, 82, 80 or any other) and shows or hides the
 * containers for that category. Each bind writes the row position and the copy data into view
 * tags. The holder's click listeners, which are attached once per holder, read those tags at click
 * time to open the detail page, copy or route the code, or open the address page.
 */
package com.aldator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.GHCouponsOwnActivity;
import com.aldator.client.R;
import com.aldator.client.TradeDetailActivity;
import com.aldator.client.TwelveCouponsActivity;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.TradeInfo;
import com.aldator.impl.ImageLoaderOption;
import com.aldator.utils.PromptManager;
import com.aldator.view.HyperLinkedTextView;

import app.api.TradeApi;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.RouteNavigator;

import java.util.List;

/**
 * Rows come from the list given to the super adapter through getItem. The same list reference is
 * also kept in itemData, which the logistics click handler indexes directly.
 */
public class TradeRecordAdapter extends BaseExAdapter<TradeRecordAdapter.ExchangeMallHolder, TradeInfo> {

    private Context mContext;
    private List<TradeInfo> itemData;
    private LayoutInflater inflater;
    private int gold_total;
    /**
     * Each template has one %s placeholder, filled in setTicketInfo. EXCHANGE_CODE is used only
     * for categories other than 63 and 82.
     */
    public static final String EXCHANGE_CODE = "兑换码：%s";
    public static final String EXCHANGE_DATE = "兑换日期：%s";
    public static final String VALID_DATE = "有效期：%s";

    public TradeRecordAdapter(Context context,List<TradeInfo> data,int gold_total) {
        super(data);
        this.mContext = context;
        this.itemData = data;
        inflater = LayoutInflater.from(mContext);
        this.gold_total = gold_total;
    }

    /**
     * Sets every view in the row on each bind, including the empty-text and GONE cases. A recycled
     * holder would otherwise keep the previous record's values.
     */
    private void setTicketInfo(ExchangeMallHolder holder, TradeInfo ticket) {
        holder.tv_propertyName.setText(ticket.getPropertyName());
        holder.tv_value.setText(ticket.getPropertyDenomination());
        holder.tv_ticket_name.setText(ticket.getItemName());
        // Category 63 shows the bare item code with a "查看" button. Category 82 shows the share
        // link as linked HTML. Any other category shows the code through EXCHANGE_CODE with a "复制"
        // button.
        if (ticket.getItemCid() == 63) {
            holder.tv_exchange_code.setText(ticket.getItemCode());
            holder.tv_copy.setText("查看");
        } else if(ticket.getItemCid() == 82) {
            // The prefixed share link goes through ClipboardHelper.linkifyHtml and then
            // Html.fromHtml into a Spanned. The LinkDispatcher passed to setMap is given the
            // context for handling taps on links.
            holder.tv_exchange_code.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml("链接：" + ticket.getShareLink())));
            holder.tv_exchange_code.setMap(new LinkDispatcher(mContext));
            holder.tv_copy.setText("复制");
        } else {
            holder.tv_exchange_code.setText(String.format(EXCHANGE_CODE, ticket.getItemCode()));
            holder.tv_copy.setText("复制");
        }
        // The tv_copy click listener reads these two tags. For category 82 the content tag still
        // holds the item code, not the share link, so the code is what gets copied.
        holder.tv_copy.setTag(R.id.item_type, ticket.getItemCid());
        holder.tv_copy.setTag(R.id.content, ticket.getItemCode());
        holder.tv_ticket_desc.setText(ticket.getItemCouponDesc());
        CommodityInfo.Denomination denomination = ticket.getDenomination();
        // With no denomination the unit text falls back to "元".
        holder.tv_yuan.setText(denomination != null ? denomination.getUnit() : "元");
        // TextUtils.isEmpty is true for both null and "", and either case clears the field.
        if (!TextUtils.isEmpty(ticket.getTradeCreateTime()))
            holder.tv_exchange_date.setText(String.format(EXCHANGE_DATE, ticket.getTradeCreateTime()));
        else
            holder.tv_exchange_date.setText("");
        if (!TextUtils.isEmpty(ticket.getItemPeriod()))
            holder.tv_valid_date.setText(String.format(VALID_DATE, ticket.getItemPeriod()));
        else
            holder.tv_valid_date.setText("");

        // 实物商品
        if (ticket.getItemCid() == 80) {
            holder.tv_user_name.setText(ticket.getNickName()+"  "+ticket.getMobile());
            holder.tv_user_address.setText(ticket.getAddress());
            holder.tv_ogistics.setText(ticket.getLogistics_status_label());
        }

        // The two containers are always opposite: category 80 shows the real container only, and
        // every other category shows the dummy container only.
        holder.ll_dummy_container.setVisibility(ticket.getItemCid() == 80 ? View.GONE : View.VISIBLE);
        holder.ll_real_container.setVisibility(ticket.getItemCid() == 80 ? View.VISIBLE : View.GONE);
        // Only the first icon URL is loaded. With a null or empty icon list the image is hidden
        // and the placeholder icon container shows instead.
        if(ticket.getIcons() != null && ticket.getIcons().size() > 0){
            holder.iv_real_goods.setVisibility(View.VISIBLE);
            holder.ll_dummy_icon_container.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(ticket.getIcons().get(0), holder.iv_real_goods, ImageLoaderOption.options);
        }else{
            holder.iv_real_goods.setVisibility(View.GONE);
            holder.ll_dummy_icon_container.setVisibility(View.VISIBLE);
        }


        // This condition matches the one in the tv_ogistics click handler. The prompt therefore
        // shows exactly when a logistics click opens the address page.
        if(ticket.getTradeId() != 0 && !TextUtils.isEmpty(ticket.getSkipLink())){
            holder.tv_no_address.setVisibility(View.VISIBLE);
            holder.tv_no_address.setText("您还未填写地址");
        }else {
            holder.tv_no_address.setVisibility(View.GONE);
        }
    }

    @Override
    public ExchangeMallHolder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row layout params from the RecyclerView
        // without adding it; the RecyclerView attaches it itself.
        View exMallView = inflater.inflate(R.layout.shop_ticket_exchange_record, parent, false);
        return new ExchangeMallHolder(exMallView);
    }

    @Override
    public void onBindViewHolder_(ExchangeMallHolder holder, int position) {
        TradeInfo tradeInfo = getItem(position);
        setTicketInfo(holder, tradeInfo);
        // Both the detail and the logistics listeners read this position tag, so it has to be set
        // on each bind before any click.
        holder.tv_exchange_detail.setTag(R.id.position, position);
    }

    /**
     * An inner, non-static class, so its listeners reach mContext, itemData and the enclosing
     * adapter through getOuter.
     */
    public class ExchangeMallHolder extends RecyclerView.ViewHolder {

        private TextView tv_propertyName;
        private TextView tv_value;
        private TextView tv_yuan;
        private TextView tv_ticket_desc;
        private TextView tv_ticket_name;
        private HyperLinkedTextView tv_exchange_code;
        private TextView tv_exchange_detail;
        private TextView tv_exchange_date;
        private TextView tv_valid_date;
        private TextView tv_copy;

        // 实物商品
        private TextView tv_user_name;
        private TextView tv_user_address;
        private TextView tv_ogistics;
        private TextView tv_no_address;

        private View ll_dummy_container;
        private View ll_real_container;
        public ImageView iv_real_goods;
        public View ll_dummy_icon_container;

        public ExchangeMallHolder(View itemView) {
            super(itemView);
            initHolder(itemView);
        }

        /**
         * Views are looked up and listeners set once per holder. The listeners hold no record and
         * read position or copy data from tags, so they stay correct after the holder is rebound.
         */
        private void initHolder(View itemView) {
            tv_propertyName = (TextView) itemView.findViewById(R.id.tv_propertyName);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            tv_yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            tv_ticket_desc = (TextView) itemView.findViewById(R.id.tv_ticket_desc);
            tv_ticket_name = (TextView) itemView.findViewById(R.id.tv_ticket_name);
            tv_exchange_code = (HyperLinkedTextView) itemView.findViewById(R.id.tv_exchange_code);
            tv_exchange_detail = (TextView) itemView.findViewById(R.id.tv_exchange_detail);
            tv_exchange_date = (TextView) itemView.findViewById(R.id.tv_exchange_date);
            tv_valid_date = (TextView) itemView.findViewById(R.id.tv_valid_date);
            tv_copy = (TextView) itemView.findViewById(R.id.tv_copy);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_address = (TextView) itemView.findViewById(R.id.tv_user_address);
            tv_ogistics = (TextView) itemView.findViewById(R.id.tv_ogistics);
            ll_real_container = itemView.findViewById(R.id.ll_real_container);
            ll_dummy_container = itemView.findViewById(R.id.ll_dummy_container);
            iv_real_goods = (ImageView) itemView.findViewById(R.id.iv_real_goods);
            ll_dummy_icon_container = itemView.findViewById(R.id.ll_dummy_icon_container);
            tv_no_address = (TextView) itemView.findViewById(R.id.no_address_text);

            tv_exchange_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The Integer tag is unboxed. It is always present because onBindViewHolder_
                    // sets it before the row can be clicked.
                    int position = (Integer) view.getTag(R.id.position);
                    TradeInfo tradeInfo = getOuter().getItem(position);
                    TradeDetailActivity.invoke(mContext, tradeInfo.getItemPid(), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The tags come from setTicketInfo. Category 63 opens the coupon route with
                    // 999. Any other category copies the code and shows a toast holding the copied
                    // text.
                    int itemType = (Integer) view.getTag(R.id.item_type);
                    String content = (String) view.getTag(R.id.content);
                    if (itemType == 63) {
                        RouteNavigator.openMyCoupons(999);
                    } else {
                        ClipboardHelper.copyToClipboard(mContext, content);
                        PromptManager.showAppToast(mContext, String.format("已复制 %s 到剪切板", content));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            
            tv_ogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // 未填写地址时跳转到地址页
                    TradeInfo tradeInfo = getOuter().getItem((Integer) tv_exchange_detail.getTag(R.id.position));
                    // tv_ogistics has no position tag of its own, so the handler uses the one
                    // stored on tv_exchange_detail in the same holder.
                    if(tradeInfo.getTradeId() != 0 && !TextUtils.isEmpty(tradeInfo.getSkipLink())){
                        // The route gets hasSuccess true and the trade id of the record at the
                        // bound position, read through itemData.
                        ARouter.getInstance().build("/my/address").withBoolean("hasSuccess",true).withInt("tradeId",itemData.get((Integer)tv_exchange_detail.getTag(R.id.position)).getTradeId()).navigation();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Lets the anonymous listeners reach the adapter's getItem.
         */
        final TradeRecordAdapter getOuter() {
            return TradeRecordAdapter.this;
        }


    }

    private void showActionSheetDialog() {
        Spanned coupons = Html.fromHtml("前往<b>52周挑战</b>中查看");
        Spanned record = Html.fromHtml("前往<b>12计划法</b>中查看");
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, new CharSequence[]{coupons,record}, null);
        dialog.setTitleShow(false).cancelText("取消").show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    GHCouponsOwnActivity.invoke(mContext, TradeApi.CHANNEL_1000);
                } else {
                    TwelveCouponsActivity.invoke(mContext, TradeApi.CHANNEL_1001);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
}
