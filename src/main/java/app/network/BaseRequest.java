/*
 * Builds and sends HTTP requests over one shared OkHttp client. A subclass supplies the body
 * through buildBody and the finished Request through buildRequest. execute runs prepare, which
 * builds the body, passes it through wrapBody and then builds the Request, and it hands the result
 * with the callback to HttpClient2.send. The nested RequestBuilder2 collects url, parameters,
 * headers and body data through chained setters. Its get, post, put, delete and postWithBody
 * methods each create a concrete request, execute it at once and return it.
 */
package app.network;

import com.aldator.network.ResponseCallback;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {

    public String url;
    public Map<String, Object> queryParams;
    public Map<String, String> headers;
    public Object tag;
    public RequestBody body;
    public Request request;
    public HttpClient2 client;

    public BaseRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers) {
        // Obtains the process-wide client and creates it on first use; the getClient result is not
        // kept.
        client = HttpClient2.getInstance();
        client.getClient();
        this.url = url;
        this.tag = tag;
        this.queryParams = params;
        this.headers = headers;
    }

    public abstract Request buildRequest();

    public abstract RequestBody buildBody();

    /**
     * prepare runs this hook on the freshly built body. By default it returns the body unchanged,
     * so a subclass can wrap it with something that reports to the callback.
     */
    public RequestBody wrapBody(RequestBody body, ResponseCallback callback) {
        return body;
    }

    public void applyHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            Iterator iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                headersBuilder.add(key, headers.get(key));
            }
            // Replaces all headers already on the builder; with a null or empty map the builder is
            // left as it was.
            builder.headers(headersBuilder.build());
        }
    }


    public void execute(ResponseCallback callback) {
        prepare(callback);
        client.send(request, callback);
    }


    /**
     * Order matters: the body is built and stored in this.body before buildRequest runs, so
     * buildRequest can read it.
     */
    public void prepare(ResponseCallback callback) {
        this.body = wrapBody(buildBody(), callback);
        this.request = buildRequest();
    }

    public static class RequestBuilder2 {

        public String url;
        public Map<String, Object> queryParams;
        public Map<String, Object> formParams;
        public Map<String, String> headers;
        public Object tag;
        public MediaType mediaType;
        public String jsonBody;
        public byte[] bytes;
        public File file;

        public RequestBuilder2() {
            // Defaults to JSON in UTF-8; request passes it to the body-carrying request it builds.
            mediaType = MediaType.parse("application/json; charset=utf-8");
        }

        public RequestBuilder2 setJsonBody(Map<String, Object> jsonMap) {
            // Serialized at once with fastjson, so later edits to jsonMap are not sent.
            this.jsonBody = JSON.toJSONString(jsonMap);
            return this;
        }

        public RequestBuilder2 setFormParams(Map<String, Object> formParams) {
            this.formParams = formParams;
            return this;
        }

        public RequestBuilder2 setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestBuilder2 setQueryParams(Map<String, Object> queryParams) {

            Map<String, Object> map = queryParams;
            if (null == queryParams) {
                map = new HashMap<>();
            }
            // When a map is given, this writes into the caller's map, so that map gains source=2.
            // A null map becomes a new map holding only source=2. If this setter is never called,
            // queryParams stays null and no source parameter is added.
            map.put("source", 2);
            this.queryParams = map;
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }


        public BaseRequest get(ResponseCallback callback) {

            BaseRequest request = new GetRequest(url, tag, queryParams, headers);
            // The request has already been sent when it is returned; the callback learns the
            // result later, through HttpClient2.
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
        public final BaseRequest request(String method, ResponseCallback callback) {
            BaseRequest request;
            request = new ContentTypes(method, url, tag, queryParams, headers, mediaType, jsonBody, bytes, file);
            request.execute(callback);
            return request;
        }


        public BaseRequest postWithBody(ResponseCallback callback) {
            BaseRequest request;
            request = new FormRequest("POST", url, tag, queryParams, headers, formParams);
            request.execute(callback);
            return request;
        }
    }
}
