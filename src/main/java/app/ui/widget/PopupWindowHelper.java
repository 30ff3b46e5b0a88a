package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Sets up a popup window from its {@link Builder}: the content view (a layout resource or a
 * view), the size, and how much the screen behind is dimmed.
 */
public class PopupWindowHelper {

    private final Context context;
    private final PopupWindow popupWindow;
    public View contentView;

    public PopupWindowHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /** Alpha of the host activity's window: 1 shows it fully, lower values dim it. */
    public void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        public final Context context;
        public int contentViewRes;
        public View contentView;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean hasAlpha;
        public float alpha = 1.0f;

        public Builder(Context context) {
            this.context = context;
        }

        /** Gives the popup its content and size; it closes on a touch outside it. */
        public void apply(PopupWindowHelper helper) {
            if (contentView == null && contentViewRes != 0) {
                contentView = LayoutInflater.from(context).inflate(contentViewRes, null);
            }
            helper.contentView = contentView;
            helper.popupWindow.setContentView(contentView);
            helper.popupWindow.setWidth(width);
            helper.popupWindow.setHeight(height);
            helper.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            helper.popupWindow.setOutsideTouchable(true);
            helper.popupWindow.setFocusable(true);
            if (hasAlpha) {
                helper.setBackgroundAlpha(alpha);
            }
        }
    }
}
