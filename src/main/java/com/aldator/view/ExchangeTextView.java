/*
 * Text button for redeeming a commodity; its label, background, selected and clickable flags
 * follow the redemption and sale state passed in. setState only switches the label and flags.
 * setTradeState also sets a background and, when the commodity carries a sale status, shows a
 * not-started or ended label instead. Each constructor starts the view in the redeemable,
 * clickable state.
 */
package com.aldator.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aldator.client.R;
import com.aldator.domain.network.CommodityInfo;

public class ExchangeTextView extends TextView {
    private boolean mIsExchange;

    public ExchangeTextView(Context context) {
        this(context, null);
    }

    public ExchangeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setState(true, true);
    }

    public boolean getState() {
        return mIsExchange;
    }

    /**
     * With isExchange false the view shows the sold-out label, is selected and is not clickable;
     * otherwise it is an enabled redeem button whatever stock says.
     */
    public void setState(boolean isExchange, boolean stock) {
        mIsExchange = isExchange;
        if (isExchange && stock) {
            setText("兑换");
        } else if (!isExchange) {
            setText("兑光了");
        } else { // isExchange = true, stock = false
            setText("兑换");
            // Reassigning the locals makes the selected and clickable lines below treat an
            // out-of-stock but redeemable item as fully available.
            isExchange = true;
            stock = true;
        }
        setSelected(!isExchange || !stock ? true : false);
        setClickable(!isExchange || !stock ? false : true);
    }

    public void setTradeState(boolean isExchange, boolean stock, CommodityInfo commodityInfo) {
        mIsExchange = isExchange;
        // Status "2" shows the sale label or an ended text on grey, and status "1" shows the label
        // or a not-started text on another background, both unclickable; any other non-empty
        // status changes only mIsExchange.
        if (TextUtils.isEmpty(commodityInfo.getSaleStatus())) {
            if (isExchange && stock) {
                setText("兑换");
                setBackgroundResource(R.drawable.bg_ffaf4d_radius100_shape);
            } else if (!isExchange) {
                setText("兑光了");
                setBackgroundResource(R.drawable.bg_dddddd_radius100_shape);
                setClickable(false);
            } else { // isExchange = true, stock = false
                setText("兑换");
                setBackgroundResource(R.drawable.bg_ffaf4d_radius100_shape);
                isExchange = true;
                stock = true;
            }
            setSelected(!isExchange || !stock ? true : false);
            setClickable(isExchange && stock ? true : false);
        } else {
            if (commodityInfo.getSaleStatus().equals("2")) {
                if (TextUtils.isEmpty(commodityInfo.getSaleLabel())) {
                    setText("已结束");
                } else {
                    setText(commodityInfo.getSaleLabel());
                }
                setClickable(false);
                setSelected(false);
                setBackgroundResource(R.drawable.bg_dddddd_radius100_shape);
            } else if (commodityInfo.getSaleStatus().equals("1")) {
                if (TextUtils.isEmpty(commodityInfo.getSaleLabel())) {
                    setText("未开始");
                } else {
                    setText(commodityInfo.getSaleLabel());
                }
                setClickable(false);
                setSelected(false);
                setBackgroundResource(R.drawable.bg_c7c7d8_radius100_shape);
            }
        }

    }
}
