/*
 * A standalone card summarising one buy or sell note. The constructor inflates the layout and
 * keeps its child views. initTargets picks a light and dark colour pair from the op and the sign
 * of the results, paints a rounded background with the light colour and shows the name after a buy
 * or sell prefix. The yield and amount are then shown under the same visibility rules as the list
 * row, without plus signs. setType can then switch the card to its publish look.
 */
package com.aldator.talicaiclient.ui.notes.view;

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

    /**
     * The only type value that setType acts on.
     */
    public static final int PUBLISH = 1;
    private RelativeLayout rlTarget;
    private TextView tvTargetName, tvYield, tvEarnings;
    private ImageView ivYield, ivEditIcon;
    private View vPalce;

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

    /**
     * Same mapping as the list row: 6 to HKD, 7 to USD, else CNY.
     */
    private String getCurrencyType(NoteEditInfo noteEditInfo) {
        if (6 == noteEditInfo.getType()) {
            return "HKD";
        } else if (7 == noteEditInfo.getType()) {
            return "USD";
        }
        return "CNY";
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_note_target_info, null);
        rlTarget = view.findViewById(R.id.rl_target);
        tvTargetName = view.findViewById(R.id.tv_target_name);
        tvYield = view.findViewById(R.id.tv_yield);
        ivYield = view.findViewById(R.id.iv_yield);
        tvEarnings = view.findViewById(R.id.tv_earnings);
        ivEditIcon = view.findViewById(R.id.iv_edit);
        vPalce = view.findViewById(R.id.v_palce);
        addView(view);
    }

    public void initTargets(NoteEditInfo noteEditInfo) {
        // Any op other than 2 keeps the buy prefix and blue pair, and the yield icon keeps its
        // layout image.
        String state = "买入了 ";
        int translucentColor = Color.parseColor("#EAF5FF");
        int darkColor = Color.parseColor("#2771B4");
        if (2 == noteEditInfo.getOp()) {
            state = "卖出了 ";
            double yieldRate = noteEditInfo.getYield_rate();
            double yield = noteEditInfo.getYield();
            // If both values are zero the card is purple. Otherwise any positive value gives red
            // with the up icon, so rate -1 with yield 5 is red even though the text reads
            // "-1.00%". Everything else is teal with the down icon.
            if (yieldRate == 0 && yield == 0) {
                translucentColor = Color.parseColor("#F6F0FF");
                darkColor = Color.parseColor("#7638D2");
            } else if (yieldRate > 0 || yield > 0) {
                ivYield.setImageResource(R.drawable.icon_note_up);
                translucentColor = Color.parseColor("#FEF4F0");
                darkColor = Color.parseColor("#F34126");
            } else {
                ivYield.setImageResource(R.drawable.icon_note_down);
                translucentColor = Color.parseColor("#EBFAF8");
                darkColor = Color.parseColor("#0B8D7B");
            }
        }

        // Corner radius is 8dp converted to pixels.
        GradientDrawable gradientDrawable = OtherUtil.createRoundedDrawable(translucentColor, DisplayUtils.dpToPx(getContext(), 8.0F));
        rlTarget.setBackground(gradientDrawable);
        // The prefix is followed by a non-breaking space entity and the name in bold monospace;
        // the name is inserted into the HTML as it is.
        String htmlText = state + "&nbsp<b><tt>" + noteEditInfo.getName() + "</tt></b>";
        tvTargetName.setTextColor(darkColor);
        tvTargetName.setText(Html.fromHtml(htmlText));

        if (0.0 != noteEditInfo.getYield_rate()) {
            tvYield.setTextColor(darkColor);
            tvYield.setVisibility(VISIBLE);
            // Unsigned, so 3.456 gives "3.46%" and -1.2 gives "-1.20%".
            tvYield.setText(String.format("%.2f%%", noteEditInfo.getYield_rate()));
            ivYield.setVisibility(VISIBLE);
        } else {
            tvYield.setVisibility(GONE);
            ivYield.setVisibility(GONE);
        }

        if (0.0 != noteEditInfo.getYield() && 0.0 != noteEditInfo.getYield_rate()) {
            tvEarnings.setText(String.format("%.2f%s", noteEditInfo.getYield(), getCurrencyType(noteEditInfo)));
            tvEarnings.setTextColor(darkColor);
            tvEarnings.setVisibility(VISIBLE);
        } else {
            tvEarnings.setVisibility(GONE);
        }

        // A zero rate with a non-zero amount moves the amount into the rate's slot, e.g. yield 8,
        // type 6 gives "8.00HKD".
        if (0.0 == noteEditInfo.getYield_rate() && 0.0 != noteEditInfo.getYield()) {
            tvYield.setTextColor(darkColor);
            tvYield.setVisibility(VISIBLE);
            ivYield.setVisibility(VISIBLE);
            tvYield.setText(String.format("%.2f%s", noteEditInfo.getYield(), getCurrencyType(noteEditInfo)));
        }

        if (0.0 == noteEditInfo.getYield_rate() && 0.0 == noteEditInfo.getYield()) {
            vPalce.setVisibility(GONE);
        } else {
            vPalce.setVisibility(VISIBLE);
        }
    }

    /**
     * initTargets can make the yield icon visible again, so call this after binding.
     */
    public void setType(int type) {
        if (type == PUBLISH) {
            ivEditIcon.setVisibility(VISIBLE);
            ivYield.setVisibility(INVISIBLE);
        }
    }
}
