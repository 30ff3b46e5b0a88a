/*
 * Builds NormalDialog through its fluent setters, shows it on a bare activity and walks the
 * window's view tree to check which texts are visible and which callback a button tap fires. One
 * test uses a titled two-button dialog and its right button. The other uses a one-button dialog
 * without a title, whose single button reports as the middle one.
 */
package com.aldator.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalDialogTest {

    /**
     * Depth-first search for a visible TextView whose text equals the given string. A view that is
     * not VISIBLE ends the search of its whole subtree, so text under a hidden parent counts as
     * absent.
     */
    private static TextView findShownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findShownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTitleMessageAndButtonsAndReportsTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> pressed = new ArrayList<>();
        NormalDialog dialog = new NormalDialog(activity);
        // With two button texts, the first goes to the left button and the second to the right.
        dialog.title("安全设置未完成").content("请立即前往设置").style(1).btnText("取消", "立即设置");
        // OnClickListenerAdapter lets each test override only the callbacks it expects, so pressed
        // names just the ones that fired.
        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onLeftBtnClick() {
                pressed.add("left");
            }

            @Override
            public void onRightBtnClick() {
                pressed.add("right");
            }
        });
        dialog.show();

        View root = dialog.getWindow().getDecorView();
        assertNotNull(findShownText(root, "安全设置未完成"));
        assertNotNull(findShownText(root, "请立即前往设置"));
        assertNotNull(findShownText(root, "取消"));
        TextView confirm = findShownText(root, "立即设置");
        assertNotNull(confirm);

        // The right button must report exactly once and must also dismiss the dialog.
        confirm.performClick();

        assertEquals("[right]", pressed.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleButtonDialogHidesTitleAndReportsTheMiddleButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> pressed = new ArrayList<>();
        NormalDialog dialog = new NormalDialog(activity);
        // btnNum(1) leaves one button, which reports through onMiddleBtnClick.
        dialog.content("已领取").isTitleShow(false).btnText("知道了").btnNum(1);
        dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onMiddleBtnClick() {
                pressed.add("middle");
            }
        });
        dialog.show();

        View root = dialog.getWindow().getDecorView();
        // Neither this title text nor the first test's left-button text may be visible.
        assertTrue(findShownText(root, "温馨提示") == null);
        assertTrue(findShownText(root, "取消") == null);
        // If the button text is not shown, the search returns null and this call throws, which
        // fails the test.
        findShownText(root, "知道了").performClick();

        assertEquals("[middle]", pressed.toString());
    }
}
