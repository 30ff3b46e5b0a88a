// Stand-in for the LinkedME SDK's session-start listener (not served here; the name the code calls).
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.b;
import com.microquation.linkedme.android.util.LinkProperties;

public abstract class a {

    /** Called when the session start ends: with link data, or with an error. */
    public abstract void a(LMUniversalObject universalObject, LinkProperties linkProperties, b error);

    /** Called on a new intent; this listener keeps no state to clear. */
    public void a() {
    }
}
