// Stand-in for Tencent MTA analytics settings (not served here): there is nothing to configure.
package com.tencent.stat;

public class StatConfig {

    public static void setDebugEnable(boolean enable) {
    }
}
