/*
 * Lets JavaScript in a WebView open a WeChat mini program: the page passes the program id, page
 * path and program type as strings, and the method builds a launch request for the WeChat SDK.
 */
package app.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatMiniProgramBridge {

    public Context context;

    public WeChatMiniProgramBridge(Context context){
        this.context = context;
    }

    /**
     * Page script can call the method only once the object is added as a JavaScript interface.
     */
    @JavascriptInterface
    public void openLaunchWeChatMP(String username, String path, String type){
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName  = username; // 小程序原始id
        req.path      = path;     // 拉起小程序页面的路径
        // The type arrives as text from script, so a non-numeric value makes parseInt throw before
        // any request is sent.
        req.miniprogramType = Integer.parseInt(type);// 小程序版本类型
        api.sendReq(req);

    }
}
