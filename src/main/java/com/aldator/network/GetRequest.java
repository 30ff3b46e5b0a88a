package com.aldator.network;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest {

    protected GetRequest(String url, Object tag, Map<String, Object> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        // The url field is left as it is, so building twice does not append the parameters again.
        String queryUrl = appendParams(url, params);

        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.url(queryUrl).tag(tag);
        return builder.build();
    }

    /**
     * Pairs are appended in map order, values percent-encoded, e.g. {a=1, b=2} gives "url?a=1&b=2".
     */
    private String appendParams(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(url + "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key)))).append("&");
            }
        }
        // Drops the trailing '&', or the lone '?' when there are no params.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
