/*
 * Colors an activity's status bar and picks its icon style, or lets a screen draw under a
 * translucent bar. setStatusBarColorMode acts only from Lollipop on: it clears translucency, has
 * the window draw bar backgrounds, sets the color, and then applies layout flags that extend
 * content under the bar. setStatusBarColor calls it with dark icons off.
 */
package app.util;

import android.app.Activity;

import app.util2.StatusBarUtil;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * activity改变状态栏颜色
     *
     * @param activity
     * @param statusColor
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int statusColor) {
        setStatusBarColorMode(activity, statusColor, false);
    }

    /**
     * activity改变状态栏颜色
     *
     * @param activity
     * @param statusColor
     * @param isBlackMode
     */
    public static void setStatusBarColorMode(Activity activity, @ColorRes int statusColor, boolean isBlackMode) {
        Window window = activity.getWindow();
        //设置状态栏颜色
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below Lollipop nothing changes, because Window.setStatusBarColor exists only from API
        // 21.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The status bar color is drawn only while this flag is set and
            // FLAG_TRANSLUCENT_STATUS is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (sdkVersion >= Build.VERSION_CODES.M) { //android 6.0 以上
                if (isBlackMode) {
                    // LIGHT_STATUS_BAR, available from API 23, draws dark icons for a light bar
                    // color. setSystemUiVisibility below replaces the decor view's previous flags
                    // rather than adding to them.
                    flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                }
                window.setStatusBarColor(ContextCompat.getColor(activity, statusColor));
            } else {
                //android 6.0以下不区分模式
                window.setStatusBarColor(ContextCompat.getColor(activity, statusColor));
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Lets a screen draw under a see-through status bar; the screen keeps its own top margin for
     * the bar (DisplayUtils.getStatusBarHeight).
     */
    public static void setTranslucentStatusBar(Context context, View contentView) {
        if (context instanceof Activity) {
            StatusBarUtil.setTranslucentStatusBar((Activity) context);
        }
        if (contentView != null) {
            // With fitsSystemWindows off, the view gets no padding for the bar, so the layout must
            // reserve that space itself.
            contentView.setFitsSystemWindows(false);
        }
    }
}
