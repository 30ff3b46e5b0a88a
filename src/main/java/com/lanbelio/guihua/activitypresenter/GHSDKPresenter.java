/*
 * Shared base for these presenters that turns HTTP, network and unexpected failures from the
 * parent presenter into toasts. For an error response other than 401, errorHttp tries to read the
 * body as a failure bean and shows one toast per message key, joining that key's messages with
 * newlines, then returns the view to its content.
 */
package com.lanbelio.guihua.activitypresenter;

import com.lanbelio.guihua.account.activitypresenter.GHAccountPresenter;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.GHIView;
import com.lanbelio.guihua.webservice.apibean.CallBackFailureApiBean;
import com.lanbelio.guihua.webservice.constants.GHHttpContantsConfig;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能：对http网络请求错误，进行拦截，显示错误信息
 */
public abstract class GHSDKPresenter<T extends GHIView> extends GHAccountPresenter<T> {
       @Override
    public void errorHttp(GHError error) {
        // Parent handling runs first; everything after it applies only when isCallBack is true.
        super.errorHttp(error);
        if (isCallBack()){
            if (error.getResponse().code()!=401) {
            CallBackFailureApiBean callBackFailureApi = null;
            // A body that cannot be parsed leaves the bean null, so no field messages are shown,
            // but showContent still runs.
            try {
                callBackFailureApi = error.getBodyAs(CallBackFailureApiBean.class);
            } catch (RuntimeException ignored) {

            }
            String errorStr;
            if (callBackFailureApi != null && !callBackFailureApi.success) {
                for (Map.Entry<String, ArrayList<String>> entry : callBackFailureApi.messages.entrySet()) {
                    if ((entry.getValue() != null) && (entry.getValue().size() > 0)) {
                        errorStr = "";
                        for (String errorMessage : entry.getValue()) {
                            // Each message gets a trailing newline and the substring drops the
                            // last one; two messages a and b produce a, a newline, then b.
                            errorStr += errorMessage + "\n";
                        }
                        if (errorStr.length() > 0) {
                            GHToast.show(errorStr.substring(0, errorStr.length() - 1));
                        }
                    }
                }
            }

            if (error.getResponse().code() == 410) {
                if (isCallBack()) {
                }
            }
        }
                // Runs for every error when isCallBack is true, 401 included.
                getView().showContent();
        }
    }
/**
     * 功能：网络异常回掉
     */
@Override
    public void errorNetWork() {
        super.errorNetWork();
        GHToast.show("加载失败，请检查网络后重试");
    }
/**
     * 功能：网络错误回掉
     */
@Override
    public void errorUnexpected() {
        super.errorUnexpected();
        GHToast.show("网路连接错误请重试");
    }

    @Override
    public void methodCodingError(String message, Throwable e) {
        super.methodCodingError(message, e);
         // In debug builds the cause is rethrown wrapped in a RuntimeException, so a coding error
         // crashes the app instead of passing silently.
         if (GHHttpContantsConfig.isDebug){
             throw new RuntimeException(e);
         }
    }
}
