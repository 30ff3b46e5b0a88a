// Stand-in for youth Banner 1.4.x (not served here): indicator placement constants.
package com.youth.banner;

public class BannerConfig {
    /** Indicator dots centred at the bottom. */
    public static final int CENTER = 6;
}
