/*
 * Switches the status bar between dark and light icons and sets its color across platform levels.
 * applyDarkStatusBarMode tries two reflection-based paths and then the API 23 light-status-bar
 * flag, and returns code 1, 2, 3 or 0. restoreStatusBar takes that same code to undo the path that
 * was used. The color setters use Window.setStatusBarColor from API 21; on API 19–20 they make the
 * bar translucent and paint a tint view behind it through SystemBarTintManager.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aldator.client.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtil {

    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // These fields exist only on some system builds. Elsewhere getDeclaredField
                // throws, the catch swallows it, and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence null. It is set or cleared in this
                // window's flags, and setAttributes applies the result.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result=true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static boolean setMiuiStatusBarDarkIcon(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The class is looked up by name because it is not in the public SDK. If any
                // lookup or invoke fails, the method returns false at once and skips the block
                // below.
                Class<?> layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags takes (value, mask). Passing the flag as both sets the bit,
                    // while 0 with the flag as mask clears it.
                    extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//设置黑色字体
                } else {
                    extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23+ the platform flag is applied as well. setSystemUiVisibility replaces
                // every visibility flag, and a failure here leaves the result true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
                    }
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /***
     * 恢复状态栏
     */
    public static void restoreStatusBar(final Activity activity, int state){
        // state is the code returned by applyDarkStatusBarMode; 0 or any other value leaves the
        // bar alone.
        if (state == 1) {
            setMiuiStatusBarDarkIcon(activity, false);
        } else if (state == 2) {
            setMeizuStatusBarDarkIcon(activity.getWindow(), false);
        } else if (state == 3) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears the fullscreen-layout and
            // light-status-bar flags set for code 3.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 设置状态栏字体为深色，返回所用的方式（1 MIUI，2 魅族，3 系统，0 未设置）
     */
    public static int applyDarkStatusBarMode(Activity activity) {
        // Below API 19 nothing is tried and the result is 0. On API 19–22, if neither reflection
        // path succeeds, the result is also 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiStatusBarDarkIcon(activity, true)) {
                return 1;
            } else if (setMeizuStatusBarDarkIcon(activity.getWindow(), true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return 0;
    }

    public static void applyDefaultStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only API 23+ gets white, and setStatusBarColorRes then also turns on the
            // light-status-bar flag for it.
            setStatusBarColorRes(activity, R.color.white);
        } else {
            setStatusBarColorRes(activity, R.color.gray);
        }
    }

    public static void setStatusBarColorRes(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // finally change the color
            window.setStatusBarColor(activity.getResources().getColor(colorResId));

            // This compares resource ids, so another resource whose value is white does not get
            // the flag.
            if(colorResId == R.color.white){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // API 19–20 has no setStatusBarColor, so the bar is made translucent and
            // SystemBarTintManager draws the color behind it.
            setTranslucentStatusBar(activity);
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(colorResId);
        }
    }

    public static void setStatusBarColorValue(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // finally change the color
            window.setStatusBarColor(color);

            // Only an exact, opaque Color.WHITE switches the icons to dark.
            if(color == Color.WHITE){
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            setTranslucentStatusBar(activity);
            SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintColor(color);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and drawing the bar background let setStatusBarColor
            // take effect. The layout flags let content extend under the bar, which the
            // transparent color then shows.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19–20 offers only the translucent flag, which overlays the bar on the content.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
