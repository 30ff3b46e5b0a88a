package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.util.NumberFormatter;

public class MultiColorTextView extends android.support.v7.widget.AppCompatTextView {

    public MultiColorTextView(Context context) {
        this(context, null);
    }

    public MultiColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MultiColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }
    private void initParams() {
        setEnabled(false);
    }

    /**
     * Positive values are selected, negative values are enabled, and zero is neither. The selected
     * state also triggers the "+" prefix below.
     */
    private void changeState(double number) {
        if (number != 0) {
            if (number > 0) {
                setEnabled(false);
                setSelected(true);
            } else {
                setSelected(false);
                setEnabled(true);
            }
        } else {
            setEnabled(false);
            setSelected(false);
        }
    }


    public void setPercentText(float number) {
        // Float values default to 2 decimal digits.
        setPercentText(number, 2);
    }
    public void setPercentText(double number, int digit) {
        changeState(number);
        String result = NumberFormatter.formatDoublePercent(number, digit);
        String format = result;
        if (isSelected()) {
            format = String.format("+%s", result);
        }
        super.setText(format);
    }






    public void setText(float number) {
        setText(number, 0);
    }
    public void setText(double number) {
        setText(number, 0);
    }
    public void setText(double number, int digit) {
        changeState(number);
        // With digit 0 the raw double text is used, e.g. 3 becomes "3.0". Only digit > 0 goes
        // through grouped formatting.
        String result = String.valueOf(number);
        if (digit > 0) {
            result = NumberFormatter.formatGroupedAmount(number, digit);
        }
        String format = result;
        if (isSelected()) {
            format = String.format("+%s", result);
        }

        super.setText(format);
    }
}
