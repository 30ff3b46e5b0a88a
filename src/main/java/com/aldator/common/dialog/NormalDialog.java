/*
 * Builds a standard alert box in code and fills it from the settings held by BaseAlertDialog.
 * onCreateView creates the view tree once: a title, a content text, a thin rule, then a row of
 * three equal-width buttons with a divider between each pair. It keeps references to all of these
 * in fields. setUiBeforShow then copies colours, texts, sizes and visibility into those views. It
 * therefore depends on onCreateView having run first, since every field it reads would otherwise
 * still be null.
 */
package com.aldator.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's standard alert: title, message and buttons in a rounded box, built in code.
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    private TextView mTvTitle;
    private TextView mTvContent;
    /**
     * Left, middle and right buttons, in that order; a button's index here is the value its click
     * passes to onButtonClick.
     */
    private final TextView[] mButtons = new TextView[3];
    /**
     * Divider 0 sits between the left and middle buttons, divider 1 between the middle and right
     * ones.
     */
    private final View[] mDividers = new View[2];
    private LinearLayout mRoot;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(20), dp2px(20), 0);
        mRoot.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(20));
        // Keeps the content area from collapsing when the message is short or empty.
        mTvContent.setMinHeight(dp2px(60));
        mRoot.addView(mTvContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        // One-pixel rule separating the content from the button row.
        mRoot.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            // A divider goes before every button but the first, so three buttons get two dividers,
            // stored at index i - 1.
            if (i > 0) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                mDividers[i - 1] = divider;
            }
            TextView button = new TextView(mContext);
            button.setGravity(Gravity.CENTER);
            // Copied into a final local so each listener keeps its own index rather than the loop
            // variable.
            final int which = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(which);
                }
            });
            // Zero width with weight 1 shares the row equally among the visible buttons; a GONE
            // button takes no share, so the remaining buttons widen.
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp2px(45), 1f));
            mButtons[i] = button;
        }
        mRoot.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        // The corner radius is stored in dp and converted to pixels here.
        mRoot.setBackgroundDrawable(roundRect(mBgColor, dp2px(mCornerRadius)));

        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);

        bindContent(mTvContent);

        String[] texts = {mBtnLeftText, mBtnMiddleText, mBtnRightText};
        int[] colors = {mBtnLeftTextColor, mBtnMiddleTextColor, mBtnRightTextColor};
        float[] sizes = {mBtnLeftTextSize, mBtnMiddleTextSize, mBtnRightTextSize};
        // Picks the buttons that show for mBtnNum: 1 shows only the middle one, 2 shows left and
        // right, and any other value, such as 3, shows all three.
        boolean[] shown = {mBtnNum != 1, mBtnNum != 2, mBtnNum != 1};
        for (int i = 0; i < 3; i++) {
            mButtons[i].setText(texts[i]);
            mButtons[i].setTextColor(colors[i]);
            mButtons[i].setTextSize(sizes[i]);
            mButtons[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
            mButtons[i].setBackgroundDrawable(new ColorDrawable(mButtonBgColor));
        }
        // A divider shows only when buttons on both its sides show. With two buttons, divider 0
        // hides and divider 1 stays between left and right; with one button, both hide.
        mDividers[0].setVisibility(shown[0] && shown[1] ? View.VISIBLE : View.GONE);
        mDividers[1].setVisibility(shown[2] && (shown[0] || shown[1]) ? View.VISIBLE : View.GONE);
    }
}
