/*
 * Reformats its own text on every edit: spaces are stripped, and one space is put before the 4th
 * and 8th characters. The hint works the same way: the raw number is kept in mPhoneHint and the
 * grouped form is shown. getPhoneText removes the grouping again for callers.
 */
package com.aldator.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number field that groups the digits as "138 1234 5678" while typing. A number already
 * on record can be shown as the hint and read back with {@link #getPhoneHint()}.
 */
public class PhoneEditText extends EditText implements TextWatcher {

    private String mPhoneHint;
    private boolean mFormatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(this);
    }

    /** The typed number without its spaces. */
    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }

    public void setPhoneHint(String phone) {
        mPhoneHint = phone;
        // A null phone clears the hint.
        setHint(phone == null ? null : format(phone));
    }

    public String getPhoneHint() {
        return mPhoneHint;
    }

    /**
     * Only spaces are removed, and any other character counts as a digit. For example,
     * "13812345678" becomes "138 1234 5678", and "1381" becomes "138 1". Characters after the 8th
     * get no further spaces.
     */
    static String format(String phone) {
        String digits = phone.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires afterTextChanged again from inside this call. The flag ends that
        // inner call at once instead of formatting again.
        if (mFormatting) {
            return;
        }
        String formatted = format(s.toString());
        // Text that already has this grouping is left as it is, so no replace and no extra change
        // event happen.
        if (!formatted.equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
