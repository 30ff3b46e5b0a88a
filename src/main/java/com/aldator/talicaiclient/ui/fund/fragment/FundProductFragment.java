/*
 * Displays one fund product card with a live countdown. The host pushes data through
 * notifyDataChange, which fills the text views, stores the purchase link as a tag on the buy
 * button and restarts the countdown timer. A later buy click reads that tag back, and the info
 * icon opens a rate description dialog. The timer is the only long-lived state: each refresh
 * cancels the previous one, and onDestroyView cancels it so ticks stop once the views go away.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.FundTabBean;
import com.aldator.view.CustomDialog;

import app.util.DateUtils2;
import app.util2.HighlightUtils;
import app.util2.LinkRouter;

public class FundProductFragment extends SimpleFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.ll_small_target)
    public LinearLayout mLlSmallTarget;
    @BindView(R.id.tv_yied_rate)
    public TextView mTvYiedRate;
    @BindView(R.id.tv_tag)
    public TextView tv_tag;
    @BindView(R.id.tv_yield_desc)
    public TextView tv_yield_desc;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_duration_desc)
    public TextView tv_duration_desc;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.tv_fund_activititle)
    public TextView tv_fund_activititle;
    @BindView(R.id.tv_fund_slogan)
    public TextView tv_fund_slogan;
    @BindView(R.id.tv_time_down)
    public TextView tv_time_down;
    @BindView(R.id.btn_buy)
    public Button mBtnBuy;
    @BindView(R.id.iv_desc)
    public ImageView ivDesc;
    /**
     * The single running timer; replaced on every data refresh.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Text colors captured from the layout the first time data arrives, used to undo the fixed
     * color applied to negative yields.
     */
    private ColorStateList mYieldRateDefaultColors;

    /**
     * Null-checked because a timer tick can land after unbind has cleared tv_time_down.
     */
    private void changeTimeDownState(int visibility) {
        if (tv_time_down != null) {
            tv_time_down.setVisibility(visibility);
        }
    }

    public static FundProductFragment newInstance(int type) {
        FundProductFragment fragment = new FundProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setSmallTarget(FundTabBean.FundProductInfo product) {
        // A null product hides the whole card and leaves any running countdown untouched.
        if (product == null) {
            mLlSmallTarget.setVisibility(View.GONE);
            return;
        }
        mLlSmallTarget.setVisibility(View.VISIBLE);

        mTvYiedRate.setText(product.getYield_rate() + "%");
        // Captured before any color change, so the saved value holds the layout's original colors.
        // For example, "3.50" shows "3.50%" in those colors, while "-1.25" shows "-1.25%" in the
        // fixed color.
        if (mYieldRateDefaultColors == null) mYieldRateDefaultColors = mTvYiedRate.getTextColors();
        if (product.getYield_rate().contains("-")) {
            mTvYiedRate.setTextColor(0xFF66BB7A);
        } else {
            mTvYiedRate.setTextColor(mYieldRateDefaultColors);
        }
        tv_tag.setText(product.getTag());
        tv_tag.setVisibility(TextUtils.isEmpty(product.getTag()) ? View.GONE : View.VISIBLE);
        mTvTime.setText(product.getDuration_info());
        tv_fund_activititle.setText(product.getTitle());
        tv_fund_slogan.setText(product.getSlogan());
        mBtnBuy.setText(product.getText());
        // The link rides on the button's tag under R.id.link, so onViewClicked can open it without
        // keeping the product.
        mBtnBuy.setTag(R.id.link, product.getLink());
        tv_yield_desc.setText(product.getYield_desc());
        tv_duration_desc.setText(product.getDuration_desc());
        tv_desc.setText(product.getDesc());
        tv_desc.setVisibility(TextUtils.isEmpty(product.getDesc()) ? View.GONE : View.VISIBLE);

        int status = product.getStatus();
        long countdown = product.getCountdown();
        // countdown is a time in seconds; startTimeDown compares it against the clock in
        // milliseconds.
        startTimeDown(status, countdown);

        if (product.getFundType() == 1) {
            ivDesc.setVisibility(View.VISIBLE);
        } else {
            ivDesc.setVisibility(View.GONE);
        }
    }

    private void setTimeDownStr(CharSequence charSequence) {
        if (tv_time_down != null) {
            tv_time_down.setText(charSequence);
        }
    }

    private void startTimeDown(int status, long countdown) {
        // Example: if countdown lies 90 seconds past the current time, delatime is 90000 ms and
        // the timer fires about once a second for 90 seconds. A countdown already passed gives
        // zero or less and hides the label.
        long delatime = countdown * 1000 - System.currentTimeMillis();
        // Cancelled first, so a refresh never leaves two timers writing to the same label.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        if (delatime <= 0) {
            changeTimeDownState(View.GONE);
        } else {
            changeTimeDownState(View.VISIBLE);
            // Status 1 selects the wording for time until sale opens, and any other status the
            // wording for time remaining; both take days, hours, minutes and seconds.
            String format = status == 1 ? "距离开售  %d  天  %d  小时  %d  分  %d  秒" : "仅剩  %d  天  %d  小时  %d  分  %d  秒";
            mCountDownTimer = new CountDownTimer(delatime, 1000) {

                @Override
                public void onTick(long l) {
                    // l is the milliseconds still left, which DateUtils2 splits into the four
                    // fields of format.
                    String formatDuration = DateUtils2.formatDuration(format, l);
                    if (formatDuration == null && mCountDownTimer != null)
                        mCountDownTimer.cancel();
                    // Every run of digits gets a fixed highlight color, so the numbers stand out
                    // from the units.
                    SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlight(formatDuration, "\\d+", 0xFF424251);
                    setTimeDownStr(spannableStringBuilder);
                }

                @Override
                public void onFinish() {
                }
            };
            mCountDownTimer.start();
        }
    }

    public void notifyDataChange(FundTabBean.FundProductInfo product) {
        setSmallTarget(product);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {

    }

    @Override
    public void initParamsAndView() {
    }

    @Override
    public void initInject() {

    }

    @OnClick({R.id.btn_buy, R.id.iv_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Set by setSmallTarget; while it is null, before data arrives, the tap does
                // nothing.
                Object tag = view.getTag(R.id.link);
                if (tag != null) {
                    LinkRouter.openUri((String) tag, mContext);
                }
                break;
            case R.id.iv_desc:
                // The dialog is sized to 75 percent of the width and can be closed by tapping
                // outside it.
                CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_fund_rate_desc);
                customDialog.setWidthPercent(0.75);
                customDialog.show();
                customDialog.setCanceledOnTouchOutside(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the views are released.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_fund_small_target;
    }
}
