/*
 * Keeps content visible above the soft keyboard. After attach(), an instance switches the window
 * to resize mode and pads the content view's bottom by the height the visible frame has lost.
 * detach() switches to pan mode and removes that same listener. The static helpers detect a
 * navigation bar and its height, hide the keyboard, and scroll a view so its footer stays visible.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * 键盘布局适配工具类
 * - 判断有无底部导航   getNavigationBarHeight、hasNavigationBar
 * - 调整键盘弹出时底部的顶起高度
 */

public class KeyboardAdjuster {

    public Activity activity;

    public View decorView;

    public View contentView;

    public KeyboardAdjuster(Activity activity, View contentView) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    /**
     * The listener is kept in a field so that detach() can remove the exact instance attach()
     * added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            // Obtain the top, bottom, left or right the decor view is visible.
            decorView.getWindowVisibleDisplayFrame(r);
            // Example: heightPixels 2340 with a visible bottom of 1500 gives a bottom padding of
            // 840. When the frame reaches the screen bottom the value is 0 and the padding is
            // cleared.
            int usableHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
            if (usableHeight != 0) {
                // Keyboard shows, set padding to content parent of DecorView.
                if (contentView.getPaddingBottom() != usableHeight) {
                    // setPadding requests a new layout, which fires this listener again, so
                    // comparing first keeps that from repeating.
                    contentView.setPadding(0, 0, 0, usableHeight);
                }
            } else {
                // Keyboard hiden, reset padding of content parent of DecorView.
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    /**
     * 判断是否有虚拟底栏
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's config_showNavigationBar flag. The system property
        // qemu.hw.mainkeys, read through reflection, then overrides it: "1" means no bar and "0"
        // means a bar. If reflection fails, the resource value stands.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    // 隐藏键盘
    public static void hideKeyboard(Activity activity) {
        int i = activity.getWindow().getAttributes().softInputMode;
        // The whole softInputMode value is compared, so a mode combining STATE_HIDDEN with an
        // adjust flag still passes. Nothing happens without a focused view, whose window token the
        // hide call needs.
        if (i != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        // Returns 0 when the dimension resource is missing or no bar is detected.
        if (resourceId > 0) {
            if (KeyboardAdjuster.hasNavigationBar(context)) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 监听布局变化，键盘弹出时滚动主 view，使底部 view 可见
     */
    public static void adjustScrollForKeyboard(final View mainContent, final View footerContent) {
        mainContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                mainContent.getWindowVisibleDisplayFrame(r);
                final int heightDiff = mainContent.getRootView().getHeight() - r.bottom;
                if (heightDiff > 200) { // if more than 200 pixels, its probably a keyboard...
                    // Example: root height 2000 and visible bottom 1200 give a heightDiff of 800.
                    // With mainContent 1000 tall, a footer of 400 and a 100-pixel bar, offset =
                    // 800 - 600 - 100 = 100, so the view scrolls 100 pixels. A negative offset
                    // leaves the scroll as it is.
                    int offset = heightDiff - (mainContent.getHeight() - footerContent.getHeight()) - getNavigationBarHeight(mainContent.getContext());
                    if (offset > 0) {
                        mainContent.scrollTo(0, offset);
                    }

                } else {
                    // A difference of 200 pixels or less counts as the keyboard being hidden, and
                    // the scroll is reset.
                    mainContent.scrollTo(0, 0);
                }
            }
        });

    }

    public void detach() {
        // The activity attached should set windowSoftInputMode to flags(SOFT_INPUT_STATE_HIDDEN|SOFT_INPUT_ADJUST_PAN)
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The listener is removed under the same version check that attach() used when adding it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public void attach() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
