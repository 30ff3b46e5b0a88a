// Stand-in for FlycoTabLayout 2.1.x (not served here): builds one tab (title with a badge) for the two tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

final class TabHelper {

    static final int TEXT_SELECTED = 0xFF333333;
    static final int TEXT_UNSELECTED = 0xFF999999;
    static final int INDICATOR = 0xFF2E53B3;

    private TabHelper() {
    }

    static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A tab: a FrameLayout holding the title (child 0) and a hidden badge (child 1). */
    static FrameLayout newTab(Context context, CharSequence title) {
        FrameLayout tab = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText(title);
        int pad = (int) dp(context, 10);
        text.setPadding(pad, 0, pad, 0);
        tab.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MsgView msg = new MsgView(context);
        msg.setVisibility(View.GONE);
        tab.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return tab;
    }

    static TextView title(View tab) {
        return (TextView) ((ViewGroup) tab).getChildAt(0);
    }

    static MsgView msg(View tab) {
        return (MsgView) ((ViewGroup) tab).getChildAt(1);
    }

    /** Shows num on the badge; 0 or less shows a plain dot. */
    static void showMsg(View tab, int num) {
        MsgView msg = msg(tab);
        Context context = tab.getContext();
        ViewGroup.LayoutParams lp = msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = lp.height = (int) dp(context, 8);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.height = (int) dp(context, 16);
            lp.width = num < 10 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            int pad = (int) dp(context, 4);
            msg.setPadding(num < 10 ? 0 : pad, 0, num < 10 ? 0 : pad, 0);
        }
        msg.setLayoutParams(lp);
        msg.setVisibility(View.VISIBLE);
    }

    /** Moves the badge leftPadding dp left of the tab's right edge and bottomPadding dp down from its top. */
    static void setMsgMargin(View tab, float leftPadding, float bottomPadding) {
        MsgView msg = msg(tab);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        lp.rightMargin = (int) dp(tab.getContext(), leftPadding);
        lp.topMargin = (int) dp(tab.getContext(), bottomPadding);
        msg.setLayoutParams(lp);
    }
}
