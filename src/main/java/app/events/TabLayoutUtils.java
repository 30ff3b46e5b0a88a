package app.events;

import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Gives every tab of a fixed-mode TabLayout the same width and keeps the row centred, so a few
 * short tabs do not spread over the whole screen.
 */
public class TabLayoutUtils {

    public static void centerTabs(TabLayout tabLayout, int tabWidth) {
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        strip.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = 0;
            }
            params.width = tabWidth;
            tab.setLayoutParams(params);
        }
    }
}
