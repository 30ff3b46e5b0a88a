/*
 * Dialog whose content is a layout inflated at construction, sized to a fraction of the screen
 * width and not dismissed by outside taps. findViewById searches that inflated view, so
 * setOnClickListener works right after construction, before the dialog is shown.
 */
package com.aldator.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.aldator.client.R;

import app.util2.DisplayUtils;

public class CustomDialog extends Dialog {
    /**
     * Read only in onCreate, so setWidthPercent must be called before the dialog is first created;
     * 0.8 on a 1080-pixel-wide screen gives an 864-pixel window.
     */
    public double mWidthPercent = 1.0;
    private View mView;

    public CustomDialog(Context context, int rid) {
        super(context, R.style.custom_dialog);
        mView = View.inflate(context, rid, null);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }

    public WindowManager.LayoutParams getAttributes() {
        return getWindow().getAttributes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().width = (int) (DisplayUtils.getScreenWidth() * mWidthPercent);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    public void setAttributes(WindowManager.LayoutParams params) {
        getWindow().setAttributes(params);
    }

    public CustomDialog setOnClickListener(int id, View.OnClickListener l) {
        findViewById(id).setOnClickListener(l);
        return this;
    }

    public void setWidthPercent(double widthPercent) {
        mWidthPercent = widthPercent;
    }
}
