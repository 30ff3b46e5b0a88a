/*
 * Shows one traded target inside a note as a rounded, colour-coded card: whether it was bought or
 * sold, its name, and its yield rate or amount. The constructors inflate the card layout into this
 * FrameLayout and keep the child views in public fields. Callers then pass a NoteEditInfo to
 * initTargets, which sets colours, icons, texts and visibility. setType(PUBLISH) shows the edit
 * icon and makes the yield icon invisible, but a later initTargets call can make that icon visible
 * again, so the call order matters.
 */
package com.aldator.talicaiclient.ui.notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;
import com.aldator.utils.OtherUtil;

import app.util2.DisplayUtils;

public class NoteTargetView extends FrameLayout {
    public TextView tvTargetName;
    public TextView tvEarnings;
    public TextView tvYield;
    public ImageView ivYield;
    public ImageView ivEditIcon;
    public View vPalce;
    public RelativeLayout rlTarget;
    public final static int PUBLISH = 1;//发表编辑页

    public NoteTargetView(@NonNull Context context) {
        this(context, null);
    }

    public NoteTargetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteTargetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The layout is inflated with a null root and then added, so this FrameLayout gives it
        // default layout params instead of the ones on the layout's root.
        View view = inflate(getContext(), R.layout.layout_all_note_list_view, null);
        rlTarget = view.findViewById(R.id.rl_pop);
        tvTargetName = view.findViewById(R.id.tv_selected_topic);
        tvYield = view.findViewById(R.id.tv_unbind);
        ivYield = view.findViewById(R.id.iv_top);
        tvEarnings = view.findViewById(R.id.tv_day);
        ivEditIcon = view.findViewById(R.id.iv_default_way);

        vPalce =  view.findViewById(R.id.useLogo);
        addView(view);
    }

    /**
     * Maps the info's type to the currency suffix used for amounts: 6 gives HKD, 7 gives USD, and
     * any other value gives CNY.
     */
    private String getCurrencyType(NoteEditInfo detailInfo) {
        if (6 == detailInfo.getType()) {
            return "HKD";
        }else if (7 == detailInfo.getType()) {
            return "USD";
        }else {
            return "CNY";
        }
    }

    /**
     * Fills every child view from one NoteEditInfo. The background and text colours start as the
     * buy pair, and only a sell (op 2) switches them by profit sign. Yield rate and yield amount
     * then choose which text views show.
     */
    public void initTargets(NoteEditInfo detailInfo) {
        int transactionColor = Color.parseColor("#EAF5FF");
        int targetColor =  Color.parseColor("#2771B4");
        String targetTitle = "卖出了 ";
        // op 为 2 表示卖出
        if (2 == detailInfo.getOp()) {
            // For a sell, both values at 0 picks a neutral pair with no icon change. If either
            // value is positive, the first icon and colour pair are used. Otherwise at least one
            // value is negative and the other icon and pair are used.
            if (detailInfo.getYield_rate() == 0 && detailInfo.getYield() == 0) {
                transactionColor = Color.parseColor("#F6F0FF");
                targetColor = Color.parseColor("#7638D2");
            }else if (detailInfo.getYield_rate() > 0 || detailInfo.getYield() > 0){
                ivYield.setImageResource(R.drawable.icon_menu_plan);
                transactionColor = Color.parseColor("#FEF4F0");
                targetColor = Color.parseColor("#F34126");
            }else {
                ivYield.setImageResource(R.drawable.icon_lv5);
                transactionColor = Color.parseColor("#EBFAF8");
                targetColor = Color.parseColor("#0B8D7B");
            }
        } else {
            targetTitle = "买入了 ";
        }
        // The chosen background colour becomes an 8 dp rounded background for the whole card.
        GradientDrawable drawable = OtherUtil.createRoundedDrawable(transactionColor, DisplayUtils.dpToPx(getContext(), 8.0f));
        rlTarget.setBackground(drawable);

        String name = targetTitle + "&nbsp<b><tt>" + detailInfo.getName() + "</tt></b>";
        tvTargetName.setTextColor(targetColor);
        tvTargetName.setText(Html.fromHtml(name));
        // A non-zero rate goes in tvYield as a percent, for example 3.456 becomes "3.46%", and the
        // yield icon is shown with it.
        if (detailInfo.getYield_rate() != 0) {
            tvYield.setTextColor(targetColor);
            tvYield.setVisibility(VISIBLE);
            tvYield.setText(String.format("%.2f%%",detailInfo.getYield_rate()));
            ivYield.setVisibility(View.VISIBLE);
        }else {
            tvYield.setVisibility(GONE);
            ivYield.setVisibility(GONE);
        }
        // The amount goes in tvEarnings only when both rate and amount are non-zero. For example,
        // rate 3.456, amount 100 and type 6 give "3.46%" and "100.00HKD".
        if (detailInfo.getYield() != 0 && detailInfo.getYield_rate() != 0) {
            tvEarnings.setText(String.format("%.2f%s",detailInfo.getYield(),getCurrencyType(detailInfo)));
            tvEarnings.setTextColor(targetColor);
            tvEarnings.setVisibility(VISIBLE);
        }else {
            tvEarnings.setVisibility(GONE);
        }
        // If there is no rate but there is an amount, tvYield is reused to show the amount. For
        // example, rate 0, amount 12.5 and type 7 show "12.50USD", while tvEarnings stays hidden.
        if (detailInfo.getYield_rate() == 0 && detailInfo.getYield() != 0) {
            tvYield.setTextColor(targetColor);
            tvYield.setVisibility(VISIBLE);
            ivYield.setVisibility(View.VISIBLE);
            tvYield.setText(String.format("%.2f%s",detailInfo.getYield(),getCurrencyType(detailInfo)));
        }

        // vPalce is shown whenever there is any rate or amount, and hidden when both are zero.
        if (detailInfo.getYield_rate() == 0 && detailInfo.getYield() == 0){
            vPalce.setVisibility(GONE);
        }else {
            vPalce.setVisibility(VISIBLE);
        }
    }

    /**
     * Any type other than PUBLISH leaves every view unchanged.
     */
    public void setType(int type) {
        if (type == PUBLISH) {
            ivEditIcon.setVisibility(VISIBLE);
            ivYield.setVisibility(INVISIBLE);
        }
    }
}
