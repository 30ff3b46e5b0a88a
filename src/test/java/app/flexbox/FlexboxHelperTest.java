/*
 * resolveMeasureSize takes mode, content size and spec size: an exact spec gives 200 over content
 * 120, an unspecified one keeps 120, and an at-most spec of 100 caps 120 to 100.
 */
package app.flexbox;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class FlexboxHelperTest {

    @Test
    public void anExactSpecGivesItsSizeAndAnOpenSpecKeepsTheContentSize() {
        assertEquals(200, FlexboxHelper.resolveMeasureSize(View.MeasureSpec.EXACTLY, 120, 200));
        assertEquals(120, FlexboxHelper.resolveMeasureSize(View.MeasureSpec.UNSPECIFIED, 120, 0));
        assertEquals(100, FlexboxHelper.resolveMeasureSize(View.MeasureSpec.AT_MOST, 120, 100));
    }
}
