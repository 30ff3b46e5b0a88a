/*
 * Text button whose state is shown through the selected flag. setState selects it when clickable
 * is false, keeps it clickable either way, and sets the label, turning a null name into an empty
 * one.
 */
package com.aldator.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TradeButton extends AppCompatTextView {

    public TradeButton(Context context) {
        this(context, null);
    }

    public TradeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(boolean clickable, String name){
        if (TextUtils.isEmpty(name)) name = "";
        setSelected(!clickable);
        setClickable(true);
        setText(name);
        // Size changes only while selected: a label of 6 or more characters gets 12sp, a shorter
        // one 16sp. An unselected button keeps its previous size.
        if (isSelected()){
            if (name.length() > 5){
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }else{
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

}
