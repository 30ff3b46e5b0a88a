/*
 * Binds each commodity in a catalog into one product card. The card shows the name, unit and
 * remaining count, a price built from cash and points, and either a ticket layout or a product
 * image. Tapping the card opens trade detail with the commodity and the gold_total given at
 * construction. The price and ticket rules match one slot of BrilaZoChoiceAdapter, and each class
 * holds its own copy of them.
 */
package com.aldator.talicaiclient.ui.brilazo.adapter;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TradeDetailActivity;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util2.ImageSpanUtil;

import java.util.List;

public class NewExchangeAdapter extends BaseQuickAdapter<CommodityInfo,BaseViewHolder> {
    private NewExchangeActivity activity;
    private int gold_total;
    /**
     * 24 by 13 dp pixel bounds for the plus icon in mixed prices. The 13 by 13 dp bounds below are
     * for the coin icon in points-only prices.
     */
    private Rect mRect = new Rect(0, 0, DisplayUtils.dpToPx(AldatorApplication.appContext, 24f), DisplayUtils.dpToPx(AldatorApplication.appContext, 13f));
    private Rect mRect_13 = new Rect(0, 0, DisplayUtils.dpToPx(AldatorApplication.appContext, 13f), DisplayUtils.dpToPx(AldatorApplication.appContext, 13f));


    public NewExchangeAdapter(@Nullable List<CommodityInfo> data, NewExchangeActivity activity, int gold_total) {
        super(R.layout.item_new_exchange,data);
        this.activity = activity;
        this.gold_total = gold_total;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final CommodityInfo commodityInfo) {
        // When the commodity has no denomination, the unit falls back to the fixed label. The
        // remaining count is shown with a fixed suffix.
        baseViewHolder.setText(R.id.tv_choice_title, commodityInfo.getItemName())
                .setText(R.id.stv_yuan, commodityInfo.getDenomination() != null ? commodityInfo.getDenomination().getUnit() : "元")
                .setText(R.id.tv_sum_grey,String.valueOf(commodityInfo.getSurplusNum() + "份"));
        CharSequence str;
        // The price takes one of three forms. Cash 5.0 with 120 points becomes "￥5 +120", and the
        // index of the plus sign goes to ImageSpanUtil for an icon. Cash alone becomes "￥5". Cash
        // of zero or less shows only the points beside the coin icon.
        if (commodityInfo.getCashPrice() > 0){
            if (commodityInfo.getDiscountPrice() > 0) {
                String discountSum = String.format("￥%.0f +%d", commodityInfo.getCashPrice(), commodityInfo.getDiscountPrice());
                str = ImageSpanUtil.insertImageSpan(mContext,mRect,discountSum.indexOf("+"),R.drawable.icon_points_add,discountSum);
            } else {
                str = String.format("￥%.0f", commodityInfo.getCashPrice());
            }
        } else {
            String points = String.valueOf(commodityInfo.getDiscountPrice());
            str = ImageSpanUtil.buildImageText(mContext,points,mRect_13,true,R.drawable.icon_mycoin_title);
        }

        baseViewHolder.setText(R.id.tv_choice_sum,str);

        // Every bind first resets the image slot and clears its drawable. A recycled card
        // therefore does not show the previous commodity's picture while a new one loads, or when
        // this commodity has no icon.
        baseViewHolder.setVisible(R.id.iv_choice_head_image,0);
        baseViewHolder.setVisible(R.id.she_ticket,8);
        ((ImageView)baseViewHolder.getView(R.id.iv_choice_head_image)).setImageDrawable(null);

        // Catalog 1 and these item cids show the ticket layout instead of the head image. Keep
        // this cid list in step with isTicket in BrilaZoChoiceAdapter.
        if(commodityInfo.getCatalog().getId() == 1 ||commodityInfo.getItemCid() == 61 || commodityInfo.getItemCid() == 62||commodityInfo.getItemCid() == 70||
                commodityInfo.getItemCid() == 80 || commodityInfo.getItemCid() == 81|| commodityInfo.getItemCid() == 82){
            baseViewHolder.setVisible(R.id.iv_choice_head_image,8);
            baseViewHolder.setVisible(R.id.she_ticket,0);
            // The ticket's name and value are looked up inside she_ticket_0; its unit was already
            // set above for every card.
            TextView stv_propertyName = (TextView) baseViewHolder.getView(R.id.she_ticket_0).findViewById(R.id.stv_propertyName);
            stv_propertyName.setText(commodityInfo.getPropertyName());
            TextView stv_value = (TextView) baseViewHolder.getView(R.id.she_ticket_0).findViewById(R.id.stv_value);
            stv_value.setText(commodityInfo.getPropertyDenomination());
        }
        // Unlike the ticket test, the icon list is null-checked. A non-empty list brings back the
        // image view and hides the ticket, so an icon takes precedence over the ticket layout.
        if(commodityInfo.getIcons() != null && commodityInfo.getIcons().size() > 0){
            baseViewHolder.setVisible(R.id.iv_choice_head_image,0);
            baseViewHolder.setVisible(R.id.she_ticket,8);
            ImageLoader2.loadImageFromContext(mContext, commodityInfo.getIcons().get(0), (ImageView)baseViewHolder.getView(R.id.iv_choice_head_image));
        }

        baseViewHolder.setOnClickListener(R.id.ll_choice, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // commodityInfo is final and captured, so the card opens the commodity it was last
                // bound to.
                TradeDetailActivity.invoke(mContext, commodityInfo, true, gold_total);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
