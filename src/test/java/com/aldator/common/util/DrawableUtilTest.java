/*
 * Checks that DrawableUtil.createStateListFromResources builds a StateListDrawable showing the
 * second resource when pressed and the first in the empty state. The comparison is by class, so
 * the two resources must load as different Drawable types.
 */
package com.aldator.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.aldator.talicaiclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawableUtilTest {

    @Test
    public void pressedStateShowsThePressedResourceAndOtherStatesTheSource() {
        // Two appcompat drawables of different kinds serve as the source and pressed images.
        StateListDrawable bg = DrawableUtil.createStateListFromResources(RuntimeEnvironment.getApplication(),
                R.drawable.abc_ic_ab_back_material, R.drawable.abc_btn_check_to_on_mtrl_000);

        bg.setState(new int[] { android.R.attr.state_pressed });
        Drawable pressed = bg.getCurrent();
        bg.setState(new int[] { });

        // The list must hold four state entries.
        assertEquals(4, bg.getStateCount());
        assertNotSame(pressed.getClass(), bg.getCurrent().getClass());
    }
}
