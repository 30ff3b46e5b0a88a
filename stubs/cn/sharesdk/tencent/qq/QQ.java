// Stand-in for ShareSDK's QQ platform (not served here): sharing and sign-in report that it is not available.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
