/*
 * Shows a message in a popup built from the default prompt layout and closes it ten seconds after
 * it appears. Construction builds the popup first and stores the message afterwards. The text is
 * written into the content view only when showAsDropDown's layout listener fires, just before the
 * popup is shown below the anchor, and that listener also schedules the timed dismiss.
 */
package com.aldator.common.popup;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldator.common.R;

public class PromptPopup implements PopupWindow.OnDismissListener {

    private BasePopupWindow mPopupWindow;
    private String mMsg;

    public PromptPopup(@NonNull Context context, String msg) {
        init(context);
        this.mMsg = msg;
    }

    private void delayDismissPopup() {
        // A Handler made with no looper binds to the calling thread's looper. Here that is the UI
        // thread, since this method is only called from onGlobalLayout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopup();
            }
        }, 10000L);
    }

    private void dismissPopup() {
        // The popup may already have been closed during the 10 second delay; this check stops
        // dismiss from running on a window that is no longer showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void init(Context context) {
        if(mPopupWindow != null && mPopupWindow.isShowing())return;
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(context);
        builder.setLayoutRes(R.layout.popup_default_prompt);
        builder.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mPopupWindow = builder.build();
        mPopupWindow.setOnDismissListener(this);
    }

    public void showAsDropDown(final View anchor, final int xoff, final int yoff) {
        final View rootView = anchor.getRootView();
        if(rootView == null)return;
        // Showing waits for the root view's next global layout, so the anchor has been laid out
        // before the popup is positioned against it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the popup is shown and the timer scheduled
                // once rather than on every later layout pass. removeOnGlobalLayoutListener exists
                // from API 16, and older devices use the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                View view = mPopupWindow.getContentView();
                if (view != null) {
                    TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg_count);
                    tvMsg.setText(mMsg);
                }
                mPopupWindow.showAsDropDown(anchor, xoff, yoff);
                delayDismissPopup();
            }
        });
    }

    public static final String MSG_POPUP_FIRST = "MSG_POPUP_FIRST";

    @Override
    public void onDismiss() {
    }
}
