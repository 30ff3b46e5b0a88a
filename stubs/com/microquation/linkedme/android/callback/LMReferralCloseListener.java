// Stand-in for the LinkedME SDK's session-close listener (not served here).
package com.microquation.linkedme.android.callback;

public interface LMReferralCloseListener {

    void onCloseFinish();
}
