/*
 * A list row that inflates a layout chosen by the overridable getView during construction, binds
 * its child views, and later fills them from one NoteEditInfo in initTargets. Only op 2 shows the
 * yield rate and amount, coloured and signed by whether the result is up or down; other ops show
 * just the name and an unselected state icon. The info stored by initTargets is then read by
 * enableClick and onClick. A click on an enabled row opens the "/note/product" route with that
 * info and is always reported to the Sensors tracker.
 */
package com.aldator.talicaiclient.ui.notes.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;

public class NoteTargetItemView extends FrameLayout implements View.OnClickListener {

    public TextView tvTargetName, tvYield, tvEarnings;
    public ImageView ivYield, ivState;
    public View vPalce;
    /**
     * Null until initTargets runs; onClick does nothing while it is null.
     */
    private NoteEditInfo mEditInfo;
    /**
     * Starts true, matching the listener that initView registers.
     */
    private boolean isEnableClick = true;

    public NoteTargetItemView(@NonNull Context context) {
        this(context, null);
    }

    public NoteTargetItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteTargetItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * An empty or null code enables the row; otherwise the row is disabled only when the code
     * equals the stored info's code, so code "A" disables an item whose code is "A". A non-empty
     * code needs initTargets to have run first, because it reads mEditInfo.
     */
    public void enableClick(String code) {

        if (TextUtils.isEmpty(code)) {
            isEnableClick = true;
        } else {
            isEnableClick = !code.equals(mEditInfo.getCode());
        }

        setClickable(isEnableClick);
        if (isEnableClick) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }

    /**
     * Type 6 maps to HKD, type 7 to USD, and every other type to CNY.
     */
    public String getCurrencyType(NoteEditInfo noteEditInfo) {
        if (6 == noteEditInfo.getType()) {
            return "HKD";
        } else if (7 == noteEditInfo.getType()) {
            return "USD";
        }
        return "CNY";
    }

    /**
     * Called from initView inside the constructor, so an override runs before the subclass's own
     * fields are initialised and must not depend on them.
     */
    public View getView() {
        View view = View.inflate(getContext(), R.layout.item_note_target_info_list, null);
        return view;
    }

    public void initTargets(NoteEditInfo noteEditInfo) {
        mEditInfo = noteEditInfo;
        // Both figures start hidden, so any op other than 2 leaves them hidden.
        tvYield.setVisibility(GONE);
        tvEarnings.setVisibility(GONE);
        if (2 == noteEditInfo.getOp()) {
            ivState.setSelected(true);

            // Defaults are green and unsigned, used for the down case.
            String noYieldTextFormat = "%.2f%%";
            String noYieldAmountTextFormat = "%.2f%s";

            int noYieldTextColor = Color.parseColor("#03CD77");
            double yieldRate = noteEditInfo.getYield_rate();
            double yield = noteEditInfo.getYield();
            // A positive rate, or a zero rate with a positive amount, selects the up icon and the
            // "+" formats. Negative values get their minus sign from %.2f, so 3.456 gives "+3.46%"
            // and -1.2 gives "-1.20%".
            if (yieldRate > 0 || (yieldRate == 0 && yield > 0)) {
                ivYield.setImageResource(R.drawable.icon_note_up);
                noYieldTextColor = Color.parseColor("#F34126");
                noYieldTextFormat = "+%.2f%%";
                noYieldAmountTextFormat = "%+.2f%s";
            } else {
                ivYield.setImageResource(R.drawable.icon_note_down);
            }

            // The percentage is shown only for a non-zero rate.
            if (0.0 != noteEditInfo.getYield_rate()) {
                tvYield.setTextColor(noYieldTextColor);
                tvYield.setVisibility(VISIBLE);
                tvYield.setText(String.format(noYieldTextFormat, noteEditInfo.getYield_rate()));
                ivYield.setVisibility(VISIBLE);
            } else {
                tvYield.setVisibility(GONE);
                ivYield.setVisibility(GONE);
            }

            // The amount line needs both values non-zero, e.g. yield 12.5, rate 3, type 7 gives
            // "+12.50USD".
            if (0.0 != noteEditInfo.getYield() && 0.0 != noteEditInfo.getYield_rate()) {
                tvEarnings.setText(String.format(noYieldAmountTextFormat, noteEditInfo.getYield(), getCurrencyType(noteEditInfo)));
                tvEarnings.setTextColor(noYieldTextColor);
                tvEarnings.setVisibility(VISIBLE);
            } else {
                tvEarnings.setVisibility(GONE);
            }

            // With a zero rate but a non-zero amount, the amount takes the rate's slot, e.g. yield
            // -5, type 6 gives green "-5.00HKD" with the down icon.
            if (0.0 == noteEditInfo.getYield_rate() && 0.0 != noteEditInfo.getYield()) {
                tvYield.setTextColor(noYieldTextColor);
                tvYield.setVisibility(VISIBLE);
                ivYield.setVisibility(VISIBLE);
                tvYield.setText(String.format(noYieldAmountTextFormat, noteEditInfo.getYield(), getCurrencyType(noteEditInfo)));
            }
        } else {
            ivState.setSelected(false);
        }


        // Checked for every op, so the spacer is hidden whenever both values are zero.
        if (0.0 == noteEditInfo.getYield_rate() && 0.0 == noteEditInfo.getYield()) {
            vPalce.setVisibility(GONE);
        } else {
            vPalce.setVisibility(VISIBLE);
        }

        tvTargetName.setText(noteEditInfo.getName());
    }

    /**
     * The looked-up ids must exist in whatever layout getView returns, or the public fields stay
     * null.
     */
    public void initView() {
        View view = getView();
        tvTargetName = view.findViewById(R.id.tv_target_name);
        tvYield = view.findViewById(R.id.tv_yield);
        ivYield = view.findViewById(R.id.iv_yield);
        tvEarnings = view.findViewById(R.id.tv_earnings);
        vPalce = view.findViewById(R.id.v_palce);
        ivState = view.findViewById(R.id.iv_state);
        addView(view);
        setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Navigation is skipped when no info is bound or the row is disabled, but the tracking
        // call still runs.
        if (null != mEditInfo && isEnableClick) {
            ARouter.getInstance().build("/note/product")
                    .withSerializable("note_product", mEditInfo)
                    .navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
