// Stand-in for the JVerification SDK's auth-page event callback (not served here): no auth page is shown, so no event comes.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
