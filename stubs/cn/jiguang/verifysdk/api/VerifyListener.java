// Stand-in for the JVerification SDK's login callback (not served here).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {

    void onResult(int code, String content, String operator, JSONObject extra);
}
