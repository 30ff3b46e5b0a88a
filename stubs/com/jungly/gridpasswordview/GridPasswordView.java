// Stand-in for GridPasswordView (not served here): a row of six cells that takes a numeric code from the soft keyboard
// and shows each typed digit, or a dot while the code is hidden.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private boolean visible = false;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    /**
     * Styling attributes from the layout are not read: the length stays at six and the colours and
     * sizes are fixed, while the library reads its own attributes, such as the password length.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF);
        border.setStroke(Math.max(1, dp(1)), 0xFFDDDDDD);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFF333333);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setBackground(border.getConstantState().newDrawable().mutate());
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            cells[i] = cell;
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        addView(input, new LayoutParams(1, 1));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only redraws the cells, and no listener hears of the change or of the last digit,
            // unlike the library's OnPasswordChangedListener with its onInputFinish call.
            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void refresh() {
        String text = getPassWord();
        for (int i = 0; i < LENGTH; i++) {
            if (i < text.length()) {
                cells[i].setText(visible ? String.valueOf(text.charAt(i)) : "\u25CF");
            } else {
                cells[i].setText("");
            }
        }
    }

    /** The digits typed so far. */
    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    /** Shows the digits when visible, else a dot for each. */
    public void setPasswordVisibility(boolean visible) {
        this.visible = visible;
        refresh();
    }
}
