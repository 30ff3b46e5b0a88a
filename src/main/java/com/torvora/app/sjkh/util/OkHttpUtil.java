package com.torvora.app.sjkh.util;

import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads of the account-opening module.
 */
public class OkHttpUtil {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posts the file as the multipart part "file" to url and reports on the activity's main thread:
     * successDo(json) with the server's answer, successDo(errorNo, errorInfo) when the answer
     * carries a non-zero "error_no", failDo(answer) when the answer is not JSON, and
     * failDo(errorNo, errorInfo) when the upload did not get through (no or a bad address, no
     * connection, an answer broken off, an HTTP error). fromZT does not change the upload.
     */
    public static void uploadFileStrengthen(final BaseFileUploadCallbackActivity activity, String url, File file, boolean fromZT) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            failOnMainThread(activity, -1, "上传地址无效");
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        Request request = new Request.Builder().url(httpUrl).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failOnMainThread(activity, -1, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String answer;
                try {
                    answer = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    failOnMainThread(activity, -1, "网络连接失败");
                    return;
                }
                if (!response.isSuccessful()) {
                    failOnMainThread(activity, response.code(), "上传失败(" + response.code() + ")");
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(answer);
                            int errorNo = json.optInt("error_no", 0);
                            if (errorNo != 0) {
                                activity.successDo(errorNo, json.optString("error_info"));
                            } else {
                                activity.successDo(answer);
                            }
                        } catch (JSONException e) {
                            activity.failDo(answer);
                        }
                    }
                });
            }
        });
    }

    private static void failOnMainThread(final BaseFileUploadCallbackActivity activity, final int errorNo, final String errorInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.failDo(errorNo, errorInfo);
            }
        });
    }
}
