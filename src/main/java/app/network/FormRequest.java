package app.network;

import java.io.File;
import java.util.Map;

import com.aldator.network.MediaTypes;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart form request: a byte[] or File value becomes a file part, any other value a text
 * field (no fields give an empty form); the query parameters go into the URL.
 */
public class FormRequest extends ContentTypes {
    public final Map<String, Object> formParams;

    public FormRequest(String method, String url, Object tag, Map<String, Object> queryParams, Map<String, String> headers,
                       Map<String, Object> formParams) {
        super(method, url, tag, queryParams, headers, null, null, null, null);
        this.formParams = formParams;
    }

    @Override
    public RequestBody buildBody() {
        if (formParams == null || formParams.isEmpty()) {
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : formParams.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                builder.addFormDataPart(entry.getKey(), entry.getKey(),
                        RequestBody.create(MediaTypes.MEDIA_TYPE_BYTES, (byte[]) value));
            } else if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaTypes.MEDIA_TYPE_BYTES, file));
            } else {
                builder.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        return builder.build();
    }
}
