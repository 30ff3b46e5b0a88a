/*
 * Shows a guide view inflated from a layout resource until the user taps it once, tracked per
 * resource id in AppSharedPreferences. showGuideIfFirst checks the flag through isGuideShown,
 * inflates the layout and hands it to addGuideOverlay, which waits for the decor view's next
 * layout pass before adding the overlay. A tap removes the overlay and writes the flag, so a guide
 * that was never tapped shows again next time. The static prefs field is shared by the read and
 * write paths and is cleared after each write.
 */
package com.aldator.common.guide;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DisplayUtils;
import com.aldator.common.util.AppSharedPreferences;

public class GuideUtils {

    /**
     * Created lazily on the first read or write, and set back to null after each write, so the
     * next call builds a new instance.
     */
    public static AppSharedPreferences prefs;

    public static WindowManager.LayoutParams getGuideLayoutParams(Activity activity) {
        return createLayoutParams(activity);
    }

    public static void markGuideShown(Activity activity, int resId) {
        setGuideNotFirst(activity, resId);
    }

    public static void addGuideOverlay(final Activity activity, final View guideView, final int resId) {
        if (activity == null || guideView == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // Adding waits for a layout pass so the decor view has its size; the listener removes
        // itself first so the overlay is added only once.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                DisplayUtils.adjustView(guideView, 0.7F);
                // addView rejects a child that already has a parent, so an overlay that is already
                // attached is removed first.
                if (guideView.getParent() != null) {
                    ((ViewGroup)decorView).removeView(guideView);
                }
                ((ViewGroup)decorView).addView(guideView, GuideUtils.getGuideLayoutParams(activity));
            }
        });
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (guideView.getParent() != null) {
                    ((ViewGroup)decorView).removeView(guideView);
                }
                markGuideShown(activity, resId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @NonNull
    public static WindowManager.LayoutParams createLayoutParams(Activity activity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // Width and height equal the screen size, so with top-left gravity the overlay covers the
        // whole decor view.
        params.width = DisplayUtils.getScreenWidth(activity);
        params.height = DisplayUtils.getScreenHeight(activity);
        return params;
    }

    public static boolean showGuideIfFirst(Activity context, int layoutResId) {
        if (isGuideShown(context, layoutResId)) {
            return false;
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        addGuideOverlay(context, view, layoutResId);
        return true;
    }

    public static void setGuideNotFirst(Activity activity, int resId) {
        if (prefs == null) {
            prefs = new AppSharedPreferences(activity);
        }

        // For example, resId 5 gives the key "guild_not_first_5".
        prefs.setBoolean(String.format("%s_%d", "guild_not_first", resId), true);
        prefs = null;
    }

    public static boolean isGuideShown(Activity activity, int resId) {
        if (prefs == null) {
            prefs = new AppSharedPreferences(activity);
        }
        // Returns true, meaning skip the guide, when activity is null or the flag for this resId
        // is set.
        return activity == null || prefs.getBoolean(String.format("%s_%d", "guild_not_first", resId));
    }
}
