/*
 * Base for request types. A subclass supplies buildBody and buildRequest, and execute runs
 * prepare, then hands the built Request to the shared ApiClient2.send. prepare builds the body
 * first, lets filterBody replace it, and only then builds the Request, so buildRequest can read
 * the final body field. The nested Builder collects url, tag, params, headers and payload, and
 * each verb method creates the matching subclass and executes it at once: GetRequest for get,
 * MediaTypes for post, put and delete, and UploadRequest for upload.
 */
package com.aldator.network;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {

    protected ApiClient2 apiClient;
    protected OkHttpClient httpClient;
    protected Request request;
    protected String url;
    protected Object tag;
    protected Map<String, Object> params;
    protected Map<String, String> headers;
    protected RequestBody body;

    protected BaseRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers) {
        // Every request uses the singleton client, so send and cancel go through the same
        // dispatcher.
        this.apiClient = ApiClient2.getInstance();
        this.httpClient = apiClient.getClient();
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract Request buildRequest();

    /**
     * The default returns the body unchanged; overrides get the callback along with the body.
     */
    protected RequestBody filterBody(RequestBody requestBody, ResponseCallback callback) {
        return requestBody;
    }

    protected abstract RequestBody buildBody();

    protected void prepare(ResponseCallback callback) {
        body = buildBody();
        body = filterBody(body, callback);
        request = buildRequest();
    }

    /**
     * Each execute rebuilds the body and Request from the current fields and returns once the call
     * is queued; outcomes arrive only through the callback.
     */
    public void execute(ResponseCallback callback) {
        prepare(callback);
        apiClient.send(request, callback);
    }

    protected void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        // A null or empty map leaves the builder untouched; otherwise builder.headers replaces any
        // headers already on it, with one value per key.
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                headerBuilder.add(key, headers.get(key));
            }
            builder.headers(headerBuilder.build());
        }
    }


    /**
     * cancel request
     */
    public void cancel() {
        // Without a tag nothing is cancelled, since cancelRequests matches calls only by tag.
        if (tag != null) {
            apiClient.cancelRequests(tag);
        }
    }

    public static class Builder {
        private String url;
        private Object tag;
        private Map<String, Object> params;
        private Map<String, String> headers;
        private Map<String, Object> files;
        private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        private byte[] bytes;
        private File file;
        private String json;
        private int retryCount = -1;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            // The caller's map is modified in place, and any existing "source" entry is
            // overwritten; for example {q=x} becomes {q=x, source=2}, and a null map becomes
            // {source=2}.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("source", 2);
            this.params = params;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setFiles(Map<String, Object> files) {
            this.files = files;
            return this;
        }

        public Builder setJson(String json) {
            this.json = json;
            return this;
        }

        public Builder setJsonParams(Map<String, Object> params) {
            // The map is serialised at once, so later changes to it are not sent.
            this.json = JSON.toJSONString(params);
            return this;
        }

        /**
         * Starts the network call immediately and returns the request, so the caller can keep it
         * and cancel it later.
         */
        public BaseRequest get(ResponseCallback callback) {
            BaseRequest request = new GetRequest(url, tag, params, headers);
            request.execute(callback);
            return request;
        }

        public BaseRequest post(ResponseCallback callback) {
            return request("POST", callback);
        }

        public BaseRequest put(ResponseCallback callback) {
            return request("PUT", callback);
        }

        public BaseRequest delete(ResponseCallback callback) {
            return request("DELETE", callback);
        }

        @NonNull
        private BaseRequest request(String method, ResponseCallback callback) {
            // MediaTypes gets the json string and the media type, which is application/json with
            // UTF-8 unless changed.
            BaseRequest request = new MediaTypes(method, url, tag, params, headers, mediaType, json, bytes, file);
            request.execute(callback);
            return request;
        }

        public BaseRequest upload(ResponseCallback callback) {
            // Uploads are always sent as POST, with a multipart body built by UploadRequest.
            BaseRequest request = new UploadRequest("POST", url, tag, params, headers, files);
            request.execute(callback);
            return request;
        }
    }


}
