/*
 * Builds and shows a three-page first-run guide for investment notes inside a CustomDialog. A
 * ViewPager holds three inflated layouts, three dots mark the current page, and one button either
 * moves to the next page or, on the last page, closes the dialog and records "show_note_first" in
 * shared preferences. The current page lives in a static field: initGuideDialog resets it, the
 * page listener writes it, and the button reads it. showFirstNoteGuide skips everything once the
 * preference is set, and otherwise builds a dialog that cannot be cancelled, wires it, shows it
 * and makes it full screen.
 */
package com.aldator.talicaiclient.ui.notes;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.ViewPagerAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class NoteGuideDialog {
    /**
     * Static, so a single value serves every guide dialog in the process. It is valid only while
     * one guide is open.
     */
    public static int currentPage = 0;

    public static int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the value it stores.
     */
    public static int setCurrentPage(int i) {
        currentPage = i;
        return i;
    }

    public static void initGuideDialog(final CustomDialog dialog) {
        // The reset is needed because the static value can still be 2 from an earlier guide, and
        // the first click would then close the dialog at page 0.
        setCurrentPage(0);

        final ViewPager viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
        final ImageView iv_dot_1 = (ImageView) dialog.findViewById(R.id.iv_dot_1);
        final ImageView iv_dot_2 = (ImageView) dialog.findViewById(R.id.iv_dot_2);
        final ImageView iv_dot_3 = (ImageView) dialog.findViewById(R.id.iv_dot_3);
        final TextView tvClose = (TextView) dialog.findViewById(R.id.tv_close);
        // Page 0 is shown without any page change, so its dot is marked here rather than by the
        // listener.
        iv_dot_1.setSelected(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
                // Position 2 is the last of the three pages, so the button shows the finishing
                // label there and "next" on the others.
                tvClose.setText(position == 2 ? "开启投资笔记" : "下一步");
                iv_dot_1.setSelected(position == 0);
                iv_dot_2.setSelected(position == 1);
                iv_dot_3.setSelected(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        dialog.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // For example, a click on page 1 scrolls to item 2; the listener then sets
                // currentPage to 2 and changes the label, and the next click closes the dialog and
                // stores the flag.
                if (getCurrentPage() == 2) {
                    dialog.dismiss();
                    AldatorApplication.setSharedPreferences("show_note_first", true);
                } else {
                    viewPager.setCurrentItem(getCurrentPage() + 1, true);
                }
                // The click is reported to the analytics helper after it has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // The order of these three views sets the positions that the listener and click handler
        // check, with index 2 as the last page.
        List<View> views = new ArrayList<>();
        View item1 = View.inflate(dialog.getContext(), R.layout.item_note_guide_1, null);
        View item2 = View.inflate(dialog.getContext(), R.layout.item_note_guide_2, null);
        View item3 = View.inflate(dialog.getContext(), R.layout.item_note_guide_3, null);
        views.add(item1);
        views.add(item2);
        views.add(item3);
        viewPager.setAdapter(new ViewPagerAdapter(views));
    }

    /**
     * 首次添加投资笔记引导对话框
     */
    public static void showFirstNoteGuide(Context context) {
        // True only after a user has finished the guide, so it is shown until then.
        boolean first = AldatorApplication.getSharedPreferencesBoolean("show_note_first");
        if (first)
            return;

        CustomDialog dialog = new CustomDialog(context, R.layout.dialog_home_note_first);
        // Back and outside taps cannot close the dialog, so the last-page button is the only way
        // out.
        dialog.setCancelable(false);

        initGuideDialog(dialog);

        dialog.show();
        // The guide fills the screen in width and height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
}
