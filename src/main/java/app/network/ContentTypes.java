package app.network;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body (POST, PUT, DELETE): the JSON text, raw bytes or a file, in that order of
 * preference; the query parameters go into the URL.
 */
public class ContentTypes extends BaseRequest {
    public static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/jpeg");
    public static final MediaType MEDIA_TYPE_BYTES = MediaType.parse("application/octet-stream");

    public final String method;
    public final MediaType mediaType;
    public final String jsonBody;
    public final byte[] bytes;
    public final File file;

    public ContentTypes(String method, String url, Object tag, Map<String, Object> queryParams, Map<String, String> headers,
                        MediaType mediaType, String jsonBody, byte[] bytes, File file) {
        super(url, tag, queryParams, headers);
        this.method = method;
        this.mediaType = mediaType;
        this.jsonBody = jsonBody;
        this.bytes = bytes;
        this.file = file;
    }

    @Override
    public RequestBody buildBody() {
        if (jsonBody != null) {
            return RequestBody.create(mediaType, jsonBody);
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
    public Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        Request.Builder builder = new Request.Builder();
        applyHeaders(builder, headers);
        builder.url(withQuery(url, queryParams)).tag(tag).method(method, body);
        return builder.build();
    }

    public static String withQuery(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
