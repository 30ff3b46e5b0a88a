/*
 * Builds multipart form uploads on top of MediaTypes, with the body coming only from buildBody.
 * Each param becomes a plain text part. Each files entry becomes one or more file parts, with its
 * MIME type guessed from the file name. validate requires at least one of params or files to be
 * non-null.
 */
package com.aldator.network;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadRequest extends MediaTypes {
    private Map<String, Object> files;

    protected UploadRequest(String method, String url, Object tag, Map<String, Object> params, Map<String, String> headers, Map<String, Object> files) {
        // Media type, json, bytes and file are all null, because this subclass builds its own
        // multipart body.
        super(method, url, tag, params, headers, null, null, null, null);
        this.files = files;
    }

    @Override
    protected void validate() {
        // Only null maps fail; empty maps pass, which can yield a multipart body with no parts.
        if (params == null && files == null) {
            throw new IllegalArgumentException("params and files can't both null in upload request .");
        }
    }

    private void addFormFields(MultipartBody.Builder builder, Map<String, Object> params) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Each param is its own part with no content type; values go through
                // String.valueOf, so a null value is sent as the text "null".
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, String.valueOf(params.get(key))));
            }
        }
    }

    @Override
    public RequestBody buildBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        addFormFields(builder, params);
        if (files != null) {
            for (Map.Entry<String, Object> entry : files.entrySet()) {
                // Values other than byte[], File[] or File are skipped without any error.
                Object object = entry.getValue();
                String fieldName = entry.getKey();
                //如果不具有file的属性
                if (object instanceof byte[]) {
                    String fileName = " ";
                    // A raw byte array gets a file name of a single space and the
                    // MediaTypes.MEDIA_TYPE_BYTES type.
                    builder.addFormDataPart(fieldName, fileName, RequestBody.create(MediaTypes.MEDIA_TYPE_BYTES, (byte[]) object));
                } else if (object instanceof File[]) {
                    // Each file in the array becomes a separate part under the same field name.
                    for (File file : (File[]) object) {
                        String fileName = file.getName();
                        builder.addFormDataPart(fieldName, fileName, RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
                    }
                } else if (object instanceof File) {
                    File file = (File) object;
                    String fileName = file.getName();
                    builder.addFormDataPart(fieldName, fileName, RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
                }
            }
        }
        // Parts are in order: all params first, then the files in map iteration order.
        return builder.build();
    }

    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // Looks up the extension in the Java file name map; an unrecognised extension gives null,
        // which becomes application/octet-stream.
        String contentType = fileNameMap.getContentTypeFor(fileName);
        return contentType == null ? "application/octet-stream" : contentType;
    }
}
