/*
 * Holds the parts of a request that carries a body and turns them into an OkHttp Request.
 * buildBody hands the media type, JSON text, bytes and file to MediaTypes.body. buildRequest adds
 * the headers, the URL with the query appended, the tag, the method and the inherited body.
 * FormRequest passes null for all four body values and builds its own body.
 */
package app.network;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import com.aldator.network.MediaTypes;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body (POST, PUT, DELETE): the JSON text, raw bytes or a file, in that order of
 * preference; the query parameters go into the URL.
 */
public class ContentTypes extends BaseRequest {
    public static final MediaType MEDIA_TYPE_IMAGE = MediaTypes.IMAGE;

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
        return MediaTypes.body(mediaType, jsonBody, bytes, file);
    }

    @Override
    public Request buildRequest() {
        // An empty or null url stops here with IllegalArgumentException, before any header or body
        // work.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        Request.Builder builder = new Request.Builder();
        applyHeaders(builder, headers);
        builder.url(MediaTypes.withQuery(url, queryParams)).tag(tag).method(method, body);
        return builder.build();
    }
}
