// Stand-in for ShareSDK's Sina Weibo platform (not served here): sharing and sign-in report that it is not available.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
