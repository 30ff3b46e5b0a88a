/*
 * Renders a bank card list with two row layouts keyed by item type, a plain row and a deposit row.
 * convert fills in the bank name, the last card digits, the formatted per-order and per-day
 * limits, the logo, and a rounded background tinted from the card's colour string. For deposit
 * rows only, it then switches the selection marks and the unbind button by the manager-page flag.
 * Clicks on edit and unbind are registered for the host to handle.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.util.DrawableUtil;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.BankCardBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.util.StringUtils;

import java.util.List;

/**
 * 选择银行卡列表
 */
public class BankCardAdapter extends BaseMultiItemQuickAdapter<BankCardBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * %1$s takes the per-order limit and %2$s the per-day limit, both passed through
     * formatMoneyUnit first.
     */
    public static final String BANK_LIMIT_ALL = "单笔限额%1$s，单日限额%2$s";

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_DEPOSIT = 2;

    public Context context;

    public boolean isSelect;

    /**
     * Set through setManagerPage and read only for deposit rows, where true hides the selection
     * marks and shows the unbind button; it takes effect on rows bound after the change.
     */
    private boolean mIsManagerPage;

    public BankCardAdapter(Context context, List<BankCardBean> data) {
        this(context, data, false);
    }

    @Override
    public int getDefItemViewType(int position) {
        //超出数据范围的位置取前一项的类型
        int newPosition = position > (getItemCount() - 1) ? position - 1 : position;
        return super.getDefItemViewType(newPosition);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setManagerPage(boolean isManagerPage) {
        mIsManagerPage = isManagerPage;
    }

    /**
     * isSelect is stored here, but convert reads each item's own isSelect() instead.
     */
    public BankCardAdapter(Context context, List<BankCardBean> data, boolean isSelect) {
        super(data);
        this.context = context;
        addItemType(TYPE_NORMAL, R.layout.item_bank_select);
        addItemType(TYPE_DEPOSIT, R.layout.item_deposit_trade_bankcard);
        this.isSelect = isSelect;
    }

    @Override
    public void convert(BaseViewHolder helper, BankCardBean item) {
        try {

            int type = helper.getItemViewType();
            String bank_limit = String.format(BANK_LIMIT_ALL, StringUtils.formatMoneyUnit(item.getOrder_limit()), StringUtils.formatMoneyUnit(item.getAmount_limit()));
            // The number shows only its last four characters: "6222001234" becomes "1234", a
            // three-character number shows in full through Math.max, and null shows "0000".
            helper
                    .setText(R.id.tv_bank_name, item.getBank() == null ? "" : item.getBank().getName())
                    .setText(R.id.tv_bank_number_content, item.getCard_number() == null ? "0000" : item.getCard_number().substring(Math.max(0, item.getCard_number().length() - 4)))
                    .setText(R.id.tv_bank_content, bank_limit)
                    .addOnClickListener(R.id.rv_edit)
                    .addOnClickListener(R.id.tv_unbind)
            ;
            // Without a bank or an icon, the default card image is set, so a recycled row does not
            // keep the previous bank's logo.
            if (item.getBank() != null && item.getBank().getIcon_url() != null) {
                ImageLoader2.loadImageFromContextWithRadius(context, item.getBank().getIcon_url().getHdpi(), (ImageView) helper.getView(R.id.iv_bank_logo), R.drawable.gh_normal_card_style);
            } else {
                helper.setImageResource(R.id.iv_bank_logo, R.drawable.gh_normal_card_style);
            }
            switch (type) {
                case TYPE_DEPOSIT:
                    helper.setSelected(R.id.iv_isdefault, item.isSelect()).setVisible(R.id.iv_guangfa, !mIsManagerPage)
                            .setVisible(R.id.iv_guangfa1, !mIsManagerPage)
                            .setVisible(R.id.iv_isdefault, !mIsManagerPage)
                            .setVisible(R.id.tv_unbind, mIsManagerPage);
                    break;
                default:
            }
            View rl_backgroud = helper.getView(R.id.ll_item_bg);
            int angle = DisplayUtils.dpToPx(mContext, 8);

            // Fallback colour, used when getColor is null or Color.parseColor rejects it.
            int color=0xff4379be;
            try{
                color=Color.parseColor(item.getColor());
            }catch (Exception e){

            }
            // The background is rebuilt on every bind from the card colour and an 8 dp radius, so
            // a recycled row takes the current card's colour.
            rl_backgroud.setBackgroundDrawable(DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.TOP, angle, color));
        } catch (Exception e) {

        }
    }

}
