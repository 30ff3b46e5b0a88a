/*
 * Shows a signed number or percentage whose color follows its sign, using a color state list
 * applied at construction. Each set call first sets the enabled and selected flags from the value,
 * then formats the text, and adds a plus sign when selected. Zero leaves both flags off, a
 * positive value turns selected on, and a negative value turns enabled on, so the state list picks
 * the color for each case.
 */
package com.aldator.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.aldator.client.R;

import app.util2.NumberFormatter;

public class MultiColorTextView_ extends AppCompatTextView {

    /**
     * Starts disabled so a new view shows the state list's zero-value color before any value is
     * set.
     */
    private void initParams(){
        // API 23 added the getColorStateList overload that takes a theme; older levels use the
        // single-argument form.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
            setTextColor(getResources().getColorStateList(R.color.copy_fund_amount_of_increase_state,null));
        else
            setTextColor(getResources().getColorStateList(R.color.copy_fund_amount_of_increase_state));
        setEnabled(false);
    }
    public MultiColorTextView_(Context context) {
        this(context, null);
    }

    public MultiColorTextView_(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MultiColorTextView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams();

    }

    public void setPercentText(float percent){
        setPercentText(percent,2);
    }

    /**
     * Converting through the float's decimal string avoids widening noise, so 0.1f becomes 0.1
     * rather than 0.10000000149011612. Passing 0 places means String.valueOf is used and no
     * rounding happens.
     */
    public void setText(float money){setText(Double.parseDouble(Float.toString(money)),0);}

    /**
     * 保留小数点位数
     * @param money
     * @param decimalplacesNumber
     */
    public void setText(double money,int decimalplacesNumber){
        changeState(money);
        String text = null;
        if(decimalplacesNumber>0)
            text = NumberFormatter.formatPlain(money, decimalplacesNumber);
        else
            text = String.valueOf(money);
        // This relies on changeState having just set selected, so the plus sign follows the sign
        // of money. Negative values already carry a minus sign from formatting.
        if(isSelected())
            text = String.format("+%s",text);
        super.setText(text);
    }

    /**
     * 设置百分比类型
     * @param percent
     * @param decimalPlaces 百分比类型小数点位数
     */
    public void setPercentText(float percent,int decimalPlaces){
        changeState(percent);
        String text = formatPercent(percent,decimalPlaces);
        if(isSelected())
            super.setText(String.format("+%s",text));
        else
            super.setText(text);
    }

    private void changeState(double percent){
        if(percent==0){
            setEnabled(false);
            this.setSelected(false);
        }else {
            if(percent>0){
                setEnabled(false);
                setSelected(true);
            }else {
                setSelected(false);
                setEnabled(true);
            }
        }
    }

    /**
     * Scales the fraction by 100 and formats it with the given number of places in the default
     * locale, so 0.1234f with 2 places gives "12.34%".
     */
    private String formatPercent(float percent,int decimalPlaces){
        String text = String.format("%."+decimalPlaces+"f",percent*100);
        return text+"%";
    }
}
