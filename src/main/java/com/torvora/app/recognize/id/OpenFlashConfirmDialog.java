/*
 * Asks the user to confirm turning on the flashlight, showing a message with part of it colored
 * orange. The listener's open method is called only when the confirm button is pressed. Cancel
 * just dismisses, and back press or an outside touch cannot close the dialog.
 */
package com.torvora.app.recognize.id;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torvora.app.recognize.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OpenFlashConfirmDialog extends Dialog {

    private ConfirmDialogListener dialogListener;
    private Context context;
    /**
     * Only this constructor sets the listener and context, and onCreate reads both, so the
     * theme-only constructor leaves them unset.
     */
    public OpenFlashConfirmDialog(@NonNull Context context,ConfirmDialogListener listener) {
        this(context, R.style.CustomDialog);
        this.dialogListener = listener;
        this.context = context;
    }

    public OpenFlashConfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    private TextView cancel;
    private TextView open;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ym_dialog_open_flash_confrim);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        open = (TextView) findViewById(R.id.tv_sure_open);
        TextView tvOpenMsg = (TextView) findViewById(R.id.tv_open_flash_msg);
        String strmm=context.getResources().getString(R.string.tip_flash_open_msg);
        strmm=String.format(strmm,"造成拍摄照片反光");
        SpannableStringBuilder sb = new SpannableStringBuilder(strmm);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.crh_orange));
        // Colors characters 8 through 15 of the formatted message (end index 16 is exclusive), so
        // the colored words depend on the resource text and argument lengths.
        sb.setSpan(fcs, 8, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvOpenMsg.setText(sb);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the caller's flash and
                // state changes happen after it closes.
                dismiss();
                dialogListener.open();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Implemented by the caller to act on confirmation; it is never called on cancel.
     */
    public interface ConfirmDialogListener{
        void open();
    }

}
