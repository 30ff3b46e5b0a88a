// Stand-in for the old Umeng feedback SDK (not served here): the feedback service is not reachable, so no feedback screen opens.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
