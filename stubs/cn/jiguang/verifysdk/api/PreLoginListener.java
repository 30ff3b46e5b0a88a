// Stand-in for the JVerification SDK's pre-login callback (not served here).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {

    void onResult(int code, String message, JSONObject extra);
}
