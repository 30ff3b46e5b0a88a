package com.torvora.app.sjkh.base;

import android.app.Activity;

/**
 * A screen that uploads a file through OkHttpUtil and hears how it went: successDo with the
 * server's answer, or with its error number and text when it refused the file; failDo when the
 * answer could not be read, or with an error number and text when the upload did not get through.
 */
public abstract class BaseFileUploadCallbackActivity extends Activity {

    public abstract void successDo(String json);

    public abstract void successDo(int errorNo, String errorInfo);

    public abstract void failDo(String errorMsg);

    public abstract void failDo(int errorNo, String errorInfo);
}
