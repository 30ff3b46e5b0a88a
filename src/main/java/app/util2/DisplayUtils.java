/*
 * Static screen helpers: dp, sp and px conversion by display density, screen and system bar sizes,
 * measuring a detached view, and showing or hiding the soft keyboard. The conversion helpers
 * return 0 for a null context. The no-argument screen size methods read the display through the
 * application-wide context field rather than a passed context.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.aldator.app.AldatorApplication;

public class DisplayUtils
{
    public static int dpToPx(Context context, float fDp)
    {
        if (context == null)
        {
            return 0;
        }
        
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input: 10 dp
        // at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28 px.
        return (int) (fDp * scale + 0.5f);
    }
    
    // 获取屏幕高度（px）-- 单位是像素
    public static int getScreenHeight()
    {
        DisplayMetrics metric = new DisplayMetrics();
        // Uses the application context, so this works without an Activity.
        // AldatorApplication.appContext must already be set.
        WindowManager wm = (WindowManager) AldatorApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; // 屏幕高度（像素）
        return height;
    }
    
    public static int getScreenWidth()
    {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) AldatorApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        return width;
    }
    
    /**
     * Does nothing unless the context is an Activity. Hiding needs the focused view's window
     * token, so it only happens while an input method is active and a view has focus.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null) {

                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive() && activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        }
    }
    
    public static int pxToDp(Context context, float fPx)
    {
        if (context == null)
        {
            return 0;
        }
        
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 100 px at density 3 is 33.33, plus 0.5 truncates to 33 dp.
        return (int) (fPx / scale + 0.5f);
    }
    
    public static float pxToDpFloat(Context context, float fPx) {
        if (context == null)
        {
            return 0;
        }
        
        float scale = context.getResources().getDisplayMetrics().density;
        // No rounding here: 100 px at density 3 returns 33.333.
        return (fPx / scale);
    }
    
    public static void showKeyboard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity != null) {
                try {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Asks for the keyboard on whatever view currently has focus; any exception
                    // from the call is printed and ignored.
                    imm.showSoftInput(activity.getCurrentFocus(),
                            InputMethodManager.SHOW_FORCED);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static int spToPx(Context context, float scaledPixels) {
        if (context == null) {
            return 0;
        }

        // scaledDensity includes the user's font scale, so sp sizes follow the system text size:
        // 14 sp at scaledDensity 3 gives 42 px.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (scaledPixels * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Reads the given context's resource metrics instead of the window manager used by the
        // no-argument overloads.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system status bar in px, 0 when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        // Looks up the dimension by name in the platform "android" package. getIdentifier returns
        // 0 when no such resource exists, which maps to a height of 0.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Measures a view that is not attached yet, so its measured size can be read before it is
     * shown.
     */
    public static void adjustView(View view) {
        adjustView(view, 1f);
    }

    /**
     * Measures a detached view with at most widthRatio of the screen width and its natural height.
     */
    public static void adjustView(View view, float widthRatio) {
        // AT_MOST lets the view be narrower than the cap, and UNSPECIFIED height lets it take its
        // natural height. With ratio 0.8 on a 1080 px wide screen, the cap is 864 px. Read the
        // result afterwards with getMeasuredWidth and getMeasuredHeight.
        int maxWidth = (int) (getScreenWidth(view.getContext()) * widthRatio);
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
