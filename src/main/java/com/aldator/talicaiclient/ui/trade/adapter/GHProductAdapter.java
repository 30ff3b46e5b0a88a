/*
 * Binds ProductItem rows into product cards showing the rate, the extra rate, the period, the
 * title, a minimum-amount line, a trade button and a badge. The item-only convert fills the
 * per-item fields. The position-aware convert first defers to the superclass, then hides the group
 * header when the previous row has the same title and rebuilds the tag strip. Rows marked as
 * activity start a CountDownTimer, and that timer is kept as the TextView's tag so a recycled view
 * cancels its old timer before a new one starts. isGoodSave is adapter-wide state that every bind
 * reads and that convert can change.
 */
package com.aldator.talicaiclient.ui.trade.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.view.TradeButton;

import app.util2.DisplayUtils;
import app.util.DateUtils2;
import app.util2.HighlightUtils;
import app.util.NumberFormatter;

import java.util.List;

public class GHProductAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {
    /**
     * %d takes the min amount cast to int, so a min amount of 100.9 is truncated and shows as 100.
     */
    public static final String PROMPT = "最低出借金额 %d元";

    /**
     * While true, tv_rule is GONE on every row, not just one item, because it is a field shared by
     * all binds.
     */
    public boolean isGoodSave;
    public boolean isTjfaeProduct;

    /**
     * Pixel radius for the tag strip background. Only the String/List constructor sets it;
     * otherwise it keeps the default 0.
     */
    private int radius;
    public String activity_id;

    public GHProductAdapter(List<ProductItem> list) {
        super(R.layout.gh_tlc_item_product_info, list);
    }

    public GHProductAdapter(String activity_id, List<ProductItem> list) {
        this(list);
        this.activity_id = activity_id;
        // Calling equals on the literal means a null activity_id yields false instead of throwing.
        this.isGoodSave = "1002".equals(activity_id);
        radius = DisplayUtils.dpToPx(AldatorApplication.appContext, 5);
    }

    public GHProductAdapter(String activity_id, List<ProductItem> list, boolean isTjfaeProduct) {
        this(list);
        this.activity_id = activity_id;
        this.isGoodSave = "1002".equals(activity_id);
        this.isTjfaeProduct = isTjfaeProduct;
    }

    @Override
    public void convert(BaseViewHolder helper, ProductItem item) {
        //  加息标识
        boolean hasExtra = item.getExtra_interest_rate() > 0;

        String str;
        // A row with this exact title shows fixed text instead of the minimum amount. It also sets
        // the shared isGoodSave to false, so tv_rule stays visible for every row bound after it.
        if (TextUtils.equals(item.getTitle(), "推荐服务")) {
            isGoodSave = false;
            str = "优选宜信资产";
        } else {
            str = String.format(PROMPT, (int) item.getMin_amount());
        }
        helper.setText(R.id.tv_rule, str)
                //  利率
                .setText(R.id.tv_annualRate, NumberFormatter.formatOneDecimal(item.getYield_rate()))
                .setText(R.id.tv_lottery_ticket, "+" + NumberFormatter.formatOneDecimal(item.getExtra_interest_rate()))
                //  天数
                .setText(R.id.tv_period, String.valueOf(item.getPeriod()))
                //  期限天、月选择
                .setText(R.id.tv_period_unit, item.getPeriod_unit())
                //  产品名称
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_subsidy_time, DateUtils2.formatTimestamp("补贴至M月d日", item.getStop_time()))
                .setVisible(R.id.tv_subsidy_time, item.getStop_time() > 0 && !item.isActivity())
                //  加息显示
                .setVisible(R.id.tv_percent, hasExtra)
                .setVisible(R.id.tv_lottery_ticket, hasExtra)
                .setVisible(R.id.tv_rule, isGoodSave ? View.GONE : View.VISIBLE)
                .addOnClickListener(R.id.tv_trade)
        ;

        // The text size is picked from the label the button holds after setState. A label of 5 or
        // more characters gets size 11, so a 4-character label gets 12.
        TradeButton btn = helper.getView(R.id.tv_trade);
        btn.setState(item.isCan_buy(), item.getStatus_text());

        if (btn.getText().length() >= 5) {
            btn.setTextSize(11);
        } else {
            btn.setTextSize(12);
        }

        //  优惠券图标
        if (item.is_newcomer()) {
            helper.setBackgroundRes(R.id.iv_surplus_gold, R.drawable.lable_first_rate)
                    .setVisible(R.id.iv_surplus_gold, View.VISIBLE);
        } else {
            helper.setBackgroundRes(R.id.iv_surplus_gold, R.drawable.lable_has_coupon);
            helper.setVisible(R.id.iv_surplus_gold, item.isHas_available_coupon() ? View.VISIBLE : View.GONE);
        }
        helper.setVisible(R.id.tv_title_desc, item.isActivity());
        // Only activity rows get a countdown; tv_subsidy_time above is hidden for them, so the two
        // never show together.
        if (item.isActivity()) {
            TextView tv_title_desc = helper.getView(R.id.tv_title_desc);
            startTimeDown(tv_title_desc, item.getStop_time());
        }
    }


    @Override
    public void convert(BaseViewHolder holder, ProductItem item, int position) {
        super.convert(holder, item, position);

        // The first row always shows its header. A later row shows it only when its title differs
        // from the previous one, so titles A, A, B give headers at rows 0 and 2. TextUtils.equals
        // counts two null titles as equal.
        if (position > 0) {
            if (TextUtils.equals(getItem(position - 1).getTitle(), getItem(position).getTitle())) {
                holder.setVisible(R.id.rl_group_title, View.GONE);
            } else {
                holder.setVisible(R.id.rl_group_title, View.VISIBLE);
            }
        } else {
            holder.setVisible(R.id.rl_group_title, View.VISIBLE);
        }

        //  添加tags
        if (item.getTags() == null || item.getTags().isEmpty()) {
            holder.setVisible(R.id.ll_tags_container, View.GONE);
        } else {
            holder.setVisible(R.id.ll_tags_container, View.VISIBLE);

            ShapeDrawable bg = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.BOTTOM,
                    radius, 0xFFFFFAF2);

            LinearLayout llTagsContainer = holder.getView(R.id.ll_tags_container);
            llTagsContainer.setBackgroundDrawable(bg);
            // The container may hold tags from an item previously bound to this recycled view, so
            // they are cleared before new ones are added.
            llTagsContainer.removeAllViewsInLayout();
            for (String tag : item.getTags()) {
                TextView textView = new TextView(mContext);
                textView.setText(tag);
                textView.setTextColor(0xFFF5A623);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Only the left compound slot is replaced, with the flag icon in an 11dp square.
                // The padding is w / 2 with integer division, so 33px gives 16px.
                Drawable[] drawables = textView.getCompoundDrawables();
                int w = DisplayUtils.dpToPx(mContext, 11);
                Rect bounds = new Rect(0, 0, w, w);
                drawables[0] = mContext.getResources().getDrawable(R.drawable.icon_yellow_flag);
                drawables[0].setBounds(bounds);
                textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
                textView.setCompoundDrawablePadding(w / 2);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.rightMargin = DisplayUtils.dpToPx(mContext, 12);

                llTagsContainer.addView(textView, layoutParams);
            }
        }
    }

    private void setTimeDownStr(TextView tv_title_desc, CharSequence time) {
        // The countdown callback may pass null to clear the text, and a null view is ignored.
        if (tv_title_desc != null) tv_title_desc.setText(time);
    }

    private void startTimeDown(TextView tv_title_desc, long end_time) {
        // end_time is in seconds and the clock is in milliseconds. An end 600 s from now gives
        // time = 600000 ms.
        long time = end_time * 1000 - System.currentTimeMillis();
        Object tag = tv_title_desc.getTag();
        // A recycled view may still carry a running timer from its previous item. Without this
        // cancel, two timers would write to the same TextView.
        if (tag instanceof CountDownTimer) ((CountDownTimer) tag).cancel();
        // If the end has passed, the text is cleared and no new timer is stored. The tag keeps the
        // already-cancelled timer.
        if (time <= 0) {
            setTimeDownStr(tv_title_desc, null);
            return;
        }

        // The timer ticks every 1000 ms. Each tick formats the remaining milliseconds into days,
        // hours, minutes and seconds, and every digit is recoloured. onFinish does nothing, so the
        // last tick's text stays shown.
        CountDownTimer downTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String formatStr = DateUtils2.formatDuration("仅剩  %d  天  %d  时  %d  分  %d  秒", millisUntilFinished);
                CharSequence span = HighlightUtils.highlight(formatStr, "\\d", 0xFF424251);
                setTimeDownStr(tv_title_desc, span);
            }

            @Override
            public void onFinish() {
            }
        };
        downTimer.start();
        // The timer is stored after it starts so the next bind of this view can cancel it.
        tv_title_desc.setTag(downTimer);
    }
}
