// Stand-in for the LinkedME SDK's error (not served here; the name the code calls).
package com.microquation.linkedme.android.referral;

public class b {

    private final String message;

    public b(String message) {
        this.message = message;
    }

    /** The error message. */
    public String a() {
        return message;
    }
}
