/*
 * Shows a gift-buying panel that switches between two lazily inflated layouts: one with a buy
 * button and a running gift count when the user has gold, and one with a how-to-get-gold link when
 * not. initLayout picks, inflates or re-shows the matching layout and then resets the counters
 * through initCount. onClick then spends one gold per tap, bumps the gift count and reports each
 * purchase to the listener. Both counts live only as TextView text, so every read parses that text
 * back into a number, and initLayout needs onFinishInflate to have bound the stubs first.
 */
package com.aldator.common.livingtoolbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.R;

public class BuyGiftView extends FrameLayout implements View.OnClickListener {

    /**
     * Sentinel for initLayout and initCount: it shows the no-gold layout but leaves both counter
     * texts as they are.
     */
    private static final int BUYING_NO_GOLD = -1;
    private TextView mTvGoldCount;

    private TextView mBuyFlowerCount;

    private OnActionListener mListener;

    /**
     * A ViewStub can be inflated only once, so these flags record which stub has already been
     * replaced and whether its inflated layout is currently hidden.
     */
    private boolean mHasGoldLayoutIsInflate;
    private boolean mNoGoldLayoutIsInflate;
    private ViewStub mHasGoldLayout;
    private ViewStub mNoGoldLayout;
    private boolean mHasGoldLayoutIsGone;
    private boolean mNoGoldLayoutIsGone;

    public BuyGiftView(Context context) {
        this(context, null);
    }

    public BuyGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns 0 before onFinishInflate binds the gold TextView; Integer.valueOf throws
     * NumberFormatException if the text is not a plain integer.
     */
    private Integer getGoldCount() {
        if (mTvGoldCount != null) {
            String text = mTvGoldCount.getText().toString();
            return Integer.valueOf(text);
        }
        return 0;
    }

    public interface OnActionListener {
        void onBuy(View view);
        void onGetGold(View view);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.living_buy_gift, this);
    }

    /**
     * 更新礼物数量
     */
    private void updateGiftCount() {
        Integer goldCount = getGoldCount();
        if (goldCount == 0) {
            return;
        }
        // The text has the form "X n", and substring(2) drops the "X " prefix, so "X 4" becomes "X
        // 5".
        String text = mBuyFlowerCount.getText().toString();
        Integer count = Integer.valueOf(text.substring(2, text.length()));
        mBuyFlowerCount.setText(String.format("X %d", ++count));
    }

    /**
     * Lowers the shown gold by one and stops at zero, e.g. "3" becomes "2" and "0" stays "0".
     */
    private void updateHasGoldCount() {
        Integer count = getGoldCount();
        if (count > 0) {
            mTvGoldCount.setText(String.valueOf(--count));
        }
    }

    /**
     * Returns 0 until the has-gold layout is inflated, since mBuyFlowerCount is bound only then.
     */
    public int getBuyGiftCount() {
        if (mBuyFlowerCount != null) {
            String text = mBuyFlowerCount.getText().toString();
            Integer count = Integer.valueOf(text.substring(2, text.length()));
            return count;
        }
        return 0;
    }

    public void initCount(int goldCount) {
        // Only a real count resets the texts: gold shows the value and the gift counter restarts
        // at "X 0".
        if (goldCount != BUYING_NO_GOLD) {
            if (mTvGoldCount != null) {
                mTvGoldCount.setText(String.valueOf(goldCount));
            }
            if (mBuyFlowerCount != null) {
                mBuyFlowerCount.setText(String.format("X %d", 0));
            }
        }
    }

    public void initLayout(int goldCount) {
        if (goldCount > 0) {
            if (mNoGoldLayoutIsInflate) {
                mNoGoldLayoutIsGone = true;
                // After inflation, setVisibility on a ViewStub is passed on to the view it
                // inflated, so hiding the stub hides that layout.
                mNoGoldLayout.setVisibility(GONE);
            }

            if (!mHasGoldLayoutIsInflate) {
                // The buy button and gift counter exist only after this inflation, so they are
                // looked up and wired here, once.
                mHasGoldLayout.inflate();
                mHasGoldLayoutIsGone = false;
                mHasGoldLayoutIsInflate = true;
                mBuyFlowerCount = findViewById(R.id.tv_buy_flower_count);
                findViewById(R.id.btn_buy_gift).setOnClickListener(this);
            } else {
                if (mHasGoldLayoutIsGone) {
                    mHasGoldLayoutIsGone = false;
                    mHasGoldLayout.setVisibility(VISIBLE);
                }
            }
        } else {
            if (mHasGoldLayoutIsInflate) {
                mHasGoldLayoutIsGone = true;
                mHasGoldLayout.setVisibility(GONE);
            }

            if (!mNoGoldLayoutIsInflate) {
                mNoGoldLayout.inflate();
                mNoGoldLayoutIsGone = false;
                mNoGoldLayoutIsInflate = true;
                findViewById(R.id.tv_how_to_get_gold).setOnClickListener(this);
            } else {
                if (mNoGoldLayoutIsGone) {
                    mNoGoldLayoutIsGone = false;
                    mNoGoldLayout.setVisibility(VISIBLE);
                }
            }
        }
        // With BUYING_NO_GOLD the counter texts stay untouched; otherwise, e.g., initLayout(5)
        // shows the buy layout with gold "5" and "X 0".
        initCount(goldCount);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy_gift) {
            Integer goldCount = getGoldCount();
            // With gold "3" and "X 0", one tap gives "X 1" and "2"; after three taps gold reads
            // "0", and the next tap swaps to the no-gold layout instead. Taps change nothing while
            // no listener is set and gold is not zero.
            if (goldCount != 0) {
                if (mListener != null) {
                    updateGiftCount();
                    updateHasGoldCount();
                    mListener.onBuy(v);
                }
            } else{
                initLayout(BUYING_NO_GOLD);
            }
        } else if (v.getId() == R.id.tv_how_to_get_gold) {
            if (mListener != null) {
                mListener.onGetGold(v);
            }
        }
        // Every click, handled or not, is reported to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTvGoldCount = findViewById(R.id.tv_gold_count);
        mHasGoldLayout = findViewById(R.id.has_gold_layout);
        mNoGoldLayout = findViewById(R.id.no_gold_layout);
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    /**
     * Overwrites both counters with the given values and skips any TextView not yet bound.
     */
    public void updateGiftAndGoldCount(int giftCount,int goldCount){
        if (mBuyFlowerCount != null) {
            mBuyFlowerCount.setText(String.format("X %d", giftCount));
        }

        if (mTvGoldCount != null) {
            mTvGoldCount.setText(String.valueOf(goldCount));
        }
    }
}
