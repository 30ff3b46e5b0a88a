// Stand-in for an internal class of the Xiaomi push SDK (not served here; the SDK's own obfuscated name, no public name known): the push service does not run, so there is nothing to do.
package com.xiaomi.push;

import android.content.Context;

public class em {

    public static void a_8(Context context) {
    }
}
