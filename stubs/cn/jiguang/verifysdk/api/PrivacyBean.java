// Stand-in for the JVerification SDK's privacy-link entry (not served here): no auth page shows it.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    public PrivacyBean(String name, String url, String separator) {
    }
}
