// Stand-in for the LinkedME deep-link SDK (not served here; members keep the names the code calls): no session can start, so each start reports an error.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.microquation.linkedme.android.callback.LMReferralCloseListener;
import com.microquation.linkedme.android.callback.a;
import com.microquation.linkedme.android.referral.b;

public class LinkedME {

    private static final LinkedME INSTANCE = new LinkedME();

    /** The singleton. */
    public static LinkedME a() {
        return INSTANCE;
    }

    /** Whether a session is open: never, here. */
    public boolean g() {
        return false;
    }

    /** Starts a session for the activity's link; here it ends in an error through the listener. */
    public void a(final a listener, Uri data, Activity activity) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(null, null, new b("LinkedME is not available here"));
            }
        });
    }

    /** Closes the session; there is none, so it is closed at once. */
    public void a(LMReferralCloseListener listener) {
        if (listener != null) {
            listener.onCloseFinish();
        }
    }
}
