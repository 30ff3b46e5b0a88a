/*
 * Builds the HTTP request headers and related client values for the networking layer. Each request
 * gets a fixed User-Agent, an X-Source header of pipe-separated device and app fields, and any
 * extra headers from the configuration held in the GHHttpGlobalVariable singleton. The same
 * configuration receives the token-failure callback, after which every activity except the main
 * one is closed.
 */
package com.lanbelio.guihua.webservice.utlis;

import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.common.utils.AppUtils;
import com.lanbelio.guihua.base.modules.http.GHRequestInterceptor;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.webservice.constants.GHHttpGlobalVariable;
import com.lanbelio.guihua.webservice.impl.GHHttpConfigureImpl;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class GHHttpUtils {

    public static void setRequeestHeader(GHRequestInterceptor.RequestFacade request) {
        request.addHeader("User-Agent", getUserAgentContent() );

        String channelName=AppUtils.getAppMetaData("UMENG_CHANNEL");
        String xsourceText=getXSource();
        if (StringUtils.isNotEmpty(xsourceText)) {
            request.addHeader("X-Source", xsourceText);
            L.i("X-Source:" + xsourceText);
        }
        HashMap<String,String> headers;
        GHHttpConfigureImpl httpConfigure = GHHttpGlobalVariable.getInstance().getHttpConfigure();
        // The header map is assigned inside the condition, so nothing is added when there is no
        // configuration, no map, or an empty map. These headers are added after User-Agent and
        // X-Source.
        if(httpConfigure != null &&(headers = httpConfigure.getHttpHeaderData()) != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }
    /**
     * Builds nine '|'-separated fields, and field 3 is always "1". A missing channel name leaves
     * field 0 empty, so the value starts with "|Android|". The literal platform and separators
     * mean the result is never empty, so the X-Source header is always added. The method is
     * synchronized on the class.
     */
    private static  synchronized String getXSource()
    {
        StringBuffer sb = new StringBuffer();
        GHHttpConfigureImpl httpConfigure = GHHttpGlobalVariable.getInstance().getHttpConfigure();
        String channelName = httpConfigure == null ? null : httpConfigure.getChannelName();
        sb.append(channelName==null? "":channelName).append("|");// 0:渠道名称
        sb.append("Android").append("|");// 1:平台
        sb.append(AppUtils.getVersion()).append("|");// 2:客户端版本
        sb.append("1").append("|");
        sb.append(AppUtils.getAndroidId()).append("|");// 4:设备ID
        sb.append(AppUtils.getModel()).append("|");// 5:终端型号
        sb.append(AppUtils.getOSVersion()).append("|");// 6:系统版本
        sb.append(AppUtils.getNetType()).append("|");// 7:网络类型
        sb.append(AppUtils.getImei());// 8:IMEI码

        return sb.toString();
    }
    public static String getUserAgentContent()
    {
        return "Guihua/2.7.0 (Android)";
    }
    /**
     * Maps the running package name to a channel label, and unknown packages give "Guihua".
     * Without a GHHelper instance the result is "". The package name must not be null, because
     * switching on a null String throws NullPointerException.
     */
    public  static String getPackageChannel()
    {
        String channel=GHHelper.getInstance()==null?"":"Guihua";
        if(GHHelper.getInstance()!= null) {
            String processName = GHHelper.getInstance().getPackageName();
            switch (processName)
            {
                case "com.aldator.talicaiclient":
                    channel= "Aldator";
                    break;
                case "com.jijindou.android.fund":
                    channel= "Jijindou";
                    break;
                case "com.aldator.timiclient":
                    channel= "Timi";
                    break;
                default:
                    channel= "Guihua";
                    break;
            }
        }
        return channel;
    }

    /**
     * The configured callback runs only when a configuration exists, but the activity stack is
     * always cleared down to the main activity.
     */
    public static void tokenFailure()
    {
        if(GHHttpGlobalVariable.getInstance().getHttpConfigure() != null) {
            GHHttpGlobalVariable.getInstance().getHttpConfigure().tokenFailure();
        }
        GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
    }

}
