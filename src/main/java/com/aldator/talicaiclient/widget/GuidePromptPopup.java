/*
 * A small guide bubble that is shown as a drop-down under an anchor view and closes itself after
 * mShowTime milliseconds, or when its content is tapped. The constructor builds a BasePopupWindow
 * from popup_prompt with outside touches enabled. showAsDropDown2 shows at once when the anchor's
 * window has focus, and otherwise waits for the next layout pass through showAsDropDown. Both
 * paths attach the click listener and start the delayed dismiss. dismissPopup drops the window
 * reference, so one instance is shown once.
 */
package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.popup.BasePopupWindow;
import com.aldator.talicaiclient.R;

public class GuidePromptPopup implements PopupWindow.OnDismissListener, View.OnClickListener {
    public static final String POPUP_PROMPT_FIRST = "popup_prompt_first";
    private BasePopupWindow mPopupWindow;
    /**
     * Auto-dismiss delay in milliseconds, 10 seconds unless setTextPrompt(int) replaces it.
     */
    private int mShowTime = 10000;
    private Context mContext;
    private String promptTag;

    public GuidePromptPopup(@NonNull Context context) {
        mContext = context;
        init(context);
        // Combines the constant with the context's class name, e.g.
        // popup_prompt_first_MainActivity for a context of class MainActivity.
        promptTag = String.format("%s_%s", POPUP_PROMPT_FIRST, context.getClass().getSimpleName());
    }

    private void delayDismissPopup() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, here the UI thread from the layout callback or the caller.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the bubble was already closed by a tap, dismissPopup finds a null window and
                // does nothing.
                dismissPopup();
            }
        }, mShowTime);
    }

    private void init(Context context) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(context);
        builder.setLayoutRes(R.layout.popup_prompt);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow = builder.build();
        mPopupWindow.setOnDismissListener(GuidePromptPopup.this);
        //设置点击popup外面结束弹出
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
    }

    @Override
    public void onDismiss() {
    }

    public void setTextPrompt(int id) {
        // Despite the name, the int is stored as the auto-dismiss delay in milliseconds.
        mShowTime = id;
    }

    public void dismissPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Clearing the reference after dismiss makes repeated calls, such as the delayed one,
            // no-ops.
            mPopupWindow = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismissPopup();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setBg(@DrawableRes int bgRes) {
        View view = mPopupWindow.getContentView();
        if (view != null) {
            view.findViewById(R.id.fl_root).setBackgroundResource(bgRes);
        }
    }

    public void showAsDropDown(final View anchor, final int xOff, final int yOff) {
        if (anchor != null) {
            // Deferring until a global layout pass lets the anchor have a position and a window
            // before the popup is attached to it.
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // removeOnGlobalLayoutListener exists from API 16; older levels use the
                        // deprecated name. Removing it makes the popup show only on the first
                        // layout pass.
                        anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    View view = mPopupWindow.getContentView();
                    if (view != null) {
                        view.setOnClickListener(GuidePromptPopup.this);
                    }
                    mPopupWindow.showAsDropDown(anchor, xOff, yOff);
                    delayDismissPopup();
                }
            });
        }
    }


    public void setTextPrompt(String text) {
        View view = mPopupWindow.getContentView();
        if (view != null) {
            TextView tv = view.findViewById(R.id.tv_prompt_first);
            tv.setText(text);
        }
    }

    public void showAsDropDown2(View anchor, int xOff, int yOff) {
        // hasWindowFocus signals the anchor's window is ready, so the popup can be attached
        // immediately.
        if (anchor.hasWindowFocus()) {
            View view = mPopupWindow.getContentView();
            if (view != null) {
                view.setOnClickListener(this);
            }
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            delayDismissPopup();
        } else {
            // Otherwise the show is postponed to the next layout pass of the anchor.
            showAsDropDown(anchor, xOff, yOff);
        }
    }
}
