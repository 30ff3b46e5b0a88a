// Stand-in for a display helper of an unidentified library (not served; only its obfuscated name is known): converts dp to pixels.
package e.r.m;

import android.content.Context;

public class f_2 {

    /** dp in pixels for the context's screen density, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
