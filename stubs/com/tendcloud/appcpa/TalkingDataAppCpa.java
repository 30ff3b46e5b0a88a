// Stand-in for TalkingData AdTracking (not served here): register and login events are sent nowhere.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {

    public static void onRegister(String accountId) {
    }

    public static void onLogin(String accountId) {
    }
}
