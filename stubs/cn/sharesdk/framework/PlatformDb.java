// Stand-in for the ShareSDK account store (not served here): no platform is ever authorized, so it holds no account.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public long getExpiresIn() {
        return 0;
    }
}
