/*
 * Binds each recommended catalog into a card that previews up to two of its products side by side,
 * with a link to the whole catalog. convert fills in names, remaining counts and price text, and
 * picks either a ticket layout or a product image for each slot. It also wires three click
 * targets: the catalog screen and one detail screen per slot. When the catalog holds one product,
 * the second slot's title, count and click reuse that product. The gold_total given at
 * construction is passed unchanged to every screen opened from the card.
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
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util2.ImageSpanUtil;

import java.util.List;

public class BrilaZoChoiceAdapter extends BaseQuickAdapter<BrilaZoBean.Recommended, BaseViewHolder> {
    private BrilaZoActivity activity;
    /**
     * The balance handed to NewExchangeActivity and TradeDetailActivity on every tap. It is fixed
     * at construction and never refreshed in this adapter.
     */
    private int gold_total;
    /**
     * Pixel bounds of 24 by 13 dp for the plus icon inside mixed cash-and-points prices. They are
     * computed once from the application context when the adapter is created.
     */
    private Rect mRect = new Rect(0, 0, DisplayUtils.dpToPx(AldatorApplication.appContext, 24f), DisplayUtils.dpToPx(AldatorApplication.appContext, 13f));
    /**
     * Square 13 by 13 dp bounds for the coin icon shown in front of a points-only price.
     */
    private Rect mRect_13 = new Rect(0, 0, DisplayUtils.dpToPx(AldatorApplication.appContext, 13f), DisplayUtils.dpToPx(AldatorApplication.appContext, 13f));


    public BrilaZoChoiceAdapter(@Nullable List<BrilaZoBean.Recommended> data, BrilaZoActivity activity, int gold_total) {
        super(R.layout.item_brilazo_choice, data);
        this.activity = activity;
        this.gold_total = gold_total;
    }


    /**
     * The branch below indexes product 0, and sometimes product 1, only after the size check. An
     * empty product list hides the card body, yet the click listeners at the end are still
     * attached.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, final BrilaZoBean.Recommended recommended) {

            if (recommended.getProducts().size() > 0) {
                baseViewHolder.setVisible(R.id.ll_choice,0);
                // The second title and count fall back to product 0, so a catalog with one item
                // shows the same name and count in both slots.
                baseViewHolder.setText(R.id.tv_choice_head, recommended.getCatalog_name())
                        .setText(R.id.tv_choice_title, recommended.getProducts().get(0).getItemName())
                        .setText(R.id.tv_choice_title1, recommended.getProducts().size() > 1 ? recommended.getProducts().get(1).getItemName() : recommended.getProducts().get(0).getItemName())
                        .setText(R.id.tv_sum_grey, String.valueOf(recommended.getProducts().get(0).getSurplusNum() + "份"))
                        .setText(R.id.tv_sum_grey1, String.valueOf((recommended.getProducts().size() > 1 ? recommended.getProducts().get(1).getSurplusNum() : recommended.getProducts().get(0).getSurplusNum()) + "份"));
                CharSequence priceText = null;
                CharSequence priceText1 = null;
                if(!recommended.getProducts().isEmpty()){
                    baseViewHolder.setVisible(R.id.ll_choice2, 4);
                    // The price takes one of three forms. With cash 12.6 and 300 points, %.0f
                    // rounds to "￥13 +300" and the index of the plus sign goes to ImageSpanUtil
                    // for the points icon. Cash alone gives "￥13". Cash of zero or less shows only
                    // the points next to the coin icon.
                    if(recommended.getProducts().get(0).getCashPrice() > 0){
                        if (recommended.getProducts().get(0).getDiscountPrice() > 0) {
                            String discountSum = String.format("￥%.0f +%d", recommended.getProducts().get(0).getCashPrice(), recommended.getProducts().get(0).getDiscountPrice());
                            priceText = ImageSpanUtil.insertImageSpan(mContext,mRect,discountSum.indexOf("+"),R.drawable.icon_points_add,discountSum);
                        } else {
                            priceText = String.format("￥%.0f", recommended.getProducts().get(0).getCashPrice());
                        }
                    } else {
                        String points = String.valueOf(recommended.getProducts().get(0).getDiscountPrice());
                        priceText = ImageSpanUtil.buildImageText(mContext,points,mRect_13,true,R.drawable.icon_mycoin_title);
                    }

                }
                // priceText1 stays null with one product, so the second price text is set to null.
                if(recommended.getProducts().size() > 1){
                    baseViewHolder.setVisible(R.id.ll_choice2, true);
                    // The same three-way price choice as the first slot, applied to product 1.
                    if(recommended.getProducts().get(1).getCashPrice() > 0){
                        if (recommended.getProducts().get(1).getDiscountPrice() > 0) {
                            String discountSum = String.format("￥%.0f +%d", recommended.getProducts().get(1).getCashPrice(), recommended.getProducts().get(1).getDiscountPrice());
                            priceText1 = ImageSpanUtil.insertImageSpan(mContext,mRect,discountSum.indexOf("+"),R.drawable.icon_points_add,discountSum);
                        } else {
                            priceText1 = String.format("￥%.0f", recommended.getProducts().get(1).getCashPrice());
                        }
                    } else {
                        String points1 = String.valueOf(recommended.getProducts().get(1).getDiscountPrice());
                        priceText1 = ImageSpanUtil.buildImageText(mContext,points1,mRect_13,true,R.drawable.icon_mycoin_title);
                    }

                }

                baseViewHolder.setText(R.id.tv_choice_sum,priceText);
                baseViewHolder.setText(R.id.tv_choice_sum1,priceText1);

                // The ticket layout is chosen when the catalog id is 1 or when isTicket accepts
                // product 0's item cid. The test looks only at product 0, so both slots switch to
                // tickets together.
                if(recommended.getCatalog_id() == 1 || isTicket(recommended.getProducts().get(0).getItemCid())||isTicket(recommended.getProducts().get(0).getItemCid())){
                    baseViewHolder.setVisible(R.id.iv_choice_head_image,8);
                    baseViewHolder.setVisible(R.id.iv_choice_head_image1,8);
                    baseViewHolder.setVisible(R.id.she_ticket,0);
                    baseViewHolder.setVisible(R.id.she_ticket1,0);
                    // Both ticket containers use the same child ids, so each child is looked up
                    // inside its own container and not through the holder.
                    TextView stv_propertyName = (TextView) baseViewHolder.getView(R.id.she_ticket_0).findViewById(R.id.stv_propertyName);
                    TextView stv_propertyName1 = (TextView) baseViewHolder.getView(R.id.she_ticket_1).findViewById(R.id.stv_propertyName);
                    stv_propertyName.setText(recommended.getProducts().get(0).getPropertyName());
                    TextView stv_value = (TextView) baseViewHolder.getView(R.id.she_ticket_0).findViewById(R.id.stv_value);
                    TextView stv_yuan = (TextView)baseViewHolder.getView(R.id.she_ticket_0).findViewById(R.id.stv_yuan);
                    TextView stv_value1 = (TextView) baseViewHolder.getView(R.id.she_ticket_1).findViewById(R.id.stv_value);
                    TextView stv_yuan1 = (TextView)baseViewHolder.getView(R.id.she_ticket_1).findViewById(R.id.stv_yuan);
                    stv_value.setText(recommended.getProducts().get(0).getPropertyDenomination());
                    // When a product has no denomination, the unit text falls back to the fixed
                    // label.
                    stv_yuan.setText(recommended.getProducts().get(0).getDenomination() != null ? recommended.getProducts().get(0).getDenomination().getUnit() : "元");
                    if(recommended.getProducts().size() > 1){
                        stv_propertyName1.setText(recommended.getProducts().get(1).getPropertyName());
                        stv_value1.setText(recommended.getProducts().get(1).getPropertyDenomination());
                        stv_yuan1.setText(recommended.getProducts().get(1).getDenomination() != null ? recommended.getProducts().get(1).getDenomination().getUnit() : "元");
                    }
                }
                // A non-empty icon list overrides the ticket choice made above: it puts the image
                // view back and hides the ticket view for that slot.
                if(recommended.getProducts().get(0).getIcons().size() > 0){
                    baseViewHolder.setVisible(R.id.iv_choice_head_image,0);
                    baseViewHolder.setVisible(R.id.she_ticket,8);
                    ImageLoader2.loadImageFromContext(mContext, recommended.getProducts().get(0).getIcons().get(0), (ImageView)baseViewHolder.getView(R.id.iv_choice_head_image));
                }
                if(recommended.getProducts().size() > 1){
                    if(recommended.getProducts().get(1).getIcons().size() > 0){
                        baseViewHolder.setVisible(R.id.iv_choice_head_image1,0);
                        baseViewHolder.setVisible(R.id.she_ticket1,8);
                    }
                    // The second image view gets a load call on every bind. It is given the first
                    // icon of product 1, or of product 0 when there is one product, or an empty
                    // string when there is no icon.
                    ImageLoader2.loadImageFromContext(mContext, recommended.getProducts().get(1).getIcons().size() > 0 ?
                            recommended.getProducts().get(1).getIcons().get(0) : "",
                            (ImageView)baseViewHolder.getView(R.id.iv_choice_head_image1));
                } else {
                    ImageLoader2.loadImageFromContext(mContext, recommended.getProducts().get(0).getIcons().size() > 0 ?
                            recommended.getProducts().get(0).getIcons().get(0) : "", (ImageView)baseViewHolder.getView(R.id.iv_choice_head_image1));
                }

            } else {
                baseViewHolder.setVisible(R.id.ll_choice,8);
            }


        // Opens the full catalog screen for this card's catalog id, with the balance from
        // construction.
        baseViewHolder.setOnClickListener(R.id.choice_more_layout, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NewExchangeActivity.invoke(mContext,gold_total,recommended.getCatalog_id());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        baseViewHolder.setOnClickListener(R.id.ll_choice1, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens trade detail for the first product. The product list is read when the tap
                // happens.
                TradeDetailActivity.invoke(mContext, recommended.getProducts().get(0), true, gold_total);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        baseViewHolder.setOnClickListener(R.id.ll_choice2, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With a single product this falls back to product 0, which matches what the
                // second slot displays.
                TradeDetailActivity.invoke(mContext, recommended.getProducts().size() > 1 ? recommended.getProducts().get(1) : recommended.getProducts().get(0), true, gold_total);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Tests membership in a fixed set of six item cids; any other value returns false.
     * NewExchangeAdapter repeats the same six values inline.
     */
    private boolean isTicket(int productId) {
        if (productId == 80 || productId == 61 || productId == 62 || productId == 70 || productId == 81 || productId == 82) {
            return true;
        }
        return false;
    }

}
