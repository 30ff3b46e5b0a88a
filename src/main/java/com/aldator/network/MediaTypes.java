package com.aldator.network;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body (POST, PUT, DELETE): the JSON text, raw bytes or a file, in that order of
 * preference; the parameters go into the query string.
 */
public class MediaTypes extends BaseRequest {
    public static final MediaType MEDIA_TYPE_BYTES = MediaType.parse("application/octet-stream");
    public static final MediaType IMAGE = MediaType.parse("image/jpeg");

    private final String method;
    private final MediaType mediaType;
    private final String json;
    private final byte[] bytes;
    private final File file;

    protected MediaTypes(String method, String url, Object tag, Map<String, Object> params, Map<String, String> headers,
                         MediaType mediaType, String json, byte[] bytes, File file) {
        super(url, tag, params, headers);
        this.method = method;
        this.mediaType = mediaType;
        this.json = json;
        this.bytes = bytes;
        this.file = file;
    }

    /**
     * Checks the parts before the body is built.
     */
    protected void validate() {
    }

    @Override
    protected RequestBody buildBody() {
        validate();
        return body(mediaType, json, bytes, file);
    }

    /**
     * The JSON text, else the raw bytes (as octet-stream), else the file, else an empty body.
     */
    public static RequestBody body(MediaType mediaType, String json, byte[] bytes, File file) {
        if (json != null) {
            return RequestBody.create(mediaType, json);
        }
        if (bytes != null) {
            return RequestBody.create(MEDIA_TYPE_BYTES, bytes);
        }
        if (file != null) {
            return RequestBody.create(mediaType, file);
        }
        return RequestBody.create(mediaType, "");
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.url(withQuery(url, params)).tag(tag).method(method, body);
        return builder.build();
    }

    public static String withQuery(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key)))).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
