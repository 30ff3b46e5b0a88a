/*
 * EditText that limits typed numbers to two decimal places and collapses a zero followed by
 * another digit to 0, using a TextWatcher added in each constructor.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class DecimalEditText extends AppCompatEditText {

    public DecimalEditText(Context context) {
        super(context);
        addTextChangedListener(mWatcher);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(mWatcher);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(mWatcher);
    }

    // 限制输入最多两位小数，并去掉多余的前导零
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String str = s.toString();
                // Two-character text starting with 0, other than "0.", becomes "0"; for example
                // "05" or "00" turns into "0" with the cursor at the end.
                if (str.startsWith("0") && str.length() == 2 && !str.equals("0.")) {
                    setText("0");
                    setSelection(getText().length());
                    return;
                } else {
                    int p = str.indexOf(".");
                    if (p > 0) {
                        // A third decimal digit is deleted at index p+3; for example "1.234" has p
                        // 1, so index 4 goes and "1.23" is left. A leading point, where p is 0,
                        // clears the field.
                        if (s.length() - p - 1 > 2) {
                            s.delete(p + 3, p + 4);
                        }
                    } else if (p == 0) {
                        setText("");
                    }
                }
            } catch (Exception e) {
            }
        }
    };
}
