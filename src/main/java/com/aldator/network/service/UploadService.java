/*
 * Uploads images either through the app server's /fs/upload endpoint or directly to Qiniu storage
 * with tokens fetched from /fs/upload_token. The direct route runs in two steps. fetchUploadTokens
 * asks for one key/token pair per payload. Each payload is then put through the shared
 * UploadManager, and completions are counted until every payload has finished. Results and
 * failures reach the caller only through the ResponseCallback, and calls with null or missing
 * input return without calling back. The log-report helpers send nothing over the network.
 */
package com.aldator.network.service;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.network.ApiClient;
import com.aldator.network.ResponseCallback;
import com.aldator.statistics.domain.StatisticalData;
import com.aldator.utils.AppLogger;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadService {
    /**
     * A single UploadManager, created when the class loads and shared by every direct upload.
     */
    public static UploadManager uploadManager;

    static {
        uploadManager = new UploadManager();
    }

    /**
     * A null path returns without calling back; otherwise uploadFile checks that the file exists.
     */
    public static void uploadFromPath(String filePath, ResponseCallback<PhotoInfo> apiCallback) {
        if (filePath == null) {
            return;
        }
        uploadFile(new File(filePath), apiCallback);
    }

    /**
     * A missing file is skipped silently; the File object itself goes into the request parameters
     * under "file".
     */
    public static void uploadFile(File file, ResponseCallback<PhotoInfo> apiCallback) {
        if (file == null || !file.exists()) {
            return;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("file", file);
        uploadToQiniu(requestParams, apiCallback);
    }

    /**
     * array() hands over the whole backing array, ignoring position and limit, and throws for a
     * buffer without an accessible array, such as a direct or read-only one.
     */
    public static void uploadBuffer(ByteBuffer byteBuffer, ResponseCallback<PhotoInfo> apiCallback) {
        if (byteBuffer == null) {
            return;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("file", byteBuffer.array());
        uploadToQiniu(requestParams, apiCallback);
    }

    /**
     * Sends through ApiClient.upload to the server endpoint, not through the UploadManager.
     */
    private static void uploadToQiniu(Map<String, Object> requestParams, ResponseCallback<PhotoInfo> apiCallback) {
        ApiClient.upload("/fs/upload", requestParams, apiCallback);
    }

    // Only logs locally; nothing is sent.
    public static void reportEmptyLog(String key, ResponseCallback<StatisticalData> apiCallback) {
        // The key and callback are ignored, so the callback is never invoked.
        AppLogger.logWithClassTag(SyncService.class , "log is empty!");
    }

    public static void reportDefaultLog(ResponseCallback<StatisticalData> apiCallback) {
        reportEmptyLog(null, apiCallback);
    }

    /**
     * count tells the server how many key/token pairs to return; uploadBuffers asks for one per
     * buffer.
     */
    public static void fetchUploadTokens(int requestCount, ResponseCallback<QiNiuInfo> apiCallback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("count", requestCount);
        ApiClient.get("/fs/upload_token", paramsMap, apiCallback);
    }

    /**
     * Wraps one buffer in a list so it takes the token-based route of uploadBuffers rather than
     * the /fs/upload route of uploadBuffer.
     */
    public static void uploadBufferList(ByteBuffer byteBuffer, ResponseCallback<PhotoInfo> apiCallback) {
        if (byteBuffer == null) {
            return;
        }
        List<ByteBuffer> buffers = new ArrayList<>();
        buffers.add(byteBuffer);
        uploadBuffers(buffers, apiCallback);
    }

    /**
     * Null or empty lists return without calling back. A failed token fetch is reported with code
     * 0 and a fixed message rather than the server's error.
     */
    public static void uploadBuffers(final List<ByteBuffer> buffers, final ResponseCallback<PhotoInfo> apiCallback) {
        if (buffers == null || buffers.isEmpty()) {
            return;
        }
        fetchUploadTokens(buffers.size(), new ResponseCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int code, QiNiuInfo response) {
                // photos is filled in token order before any upload finishes, so the final
                // PhotoInfo keeps that order even when completions arrive out of order;
                // uploadedKeys serves only as a counter.
                final List<PhotoInfo> photos = new ArrayList<>();
                final List<String> uploadedKeys = new ArrayList<>();
                int index = 0;
                for (QiNiuInfo qiNiuInfo : response.getTokenKeys()) {
                    final PhotoInfo photoInfo = new PhotoInfo();
                    // The public URL is the fixed image host plus the key the server assigned.
                    photoInfo.setUrl("https://images.example/" + qiNiuInfo.getKey());
                    photoInfo.setKey(qiNiuInfo.getKey());
                    photos.add(photoInfo);
                    // Buffers are paired with tokens by position: the first token uploads
                    // buffers.get(0), the second buffers.get(1), and so on.
                    uploadManager.put(buffers.get(index++).array(), qiNiuInfo.getKey(), qiNiuInfo.getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // Each failing upload sends its own onError, so two failures
                                    // in one batch report twice. A failed upload never adds its
                                    // key, so the count cannot reach the total and onSuccess does
                                    // not run.
                                    if (info.isOK()) {
                                        uploadedKeys.add(key);
                                        notifyIfAllUploaded(photos, uploadedKeys, buffers, apiCallback);
                                    } else if (apiCallback != null) {
                                        apiCallback.onError(0, new ErrorInfo("图片上传失败~"));
                                    }
                                }
                            }, null);
                }
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                if (apiCallback != null) {
                    apiCallback.onError(0, new ErrorInfo("图片上传失败~"));
                }
            }
        });
    }

    private static void notifyIfAllUploaded(List<PhotoInfo> photos, List<String> uploadedKeys,
                                            List<ByteBuffer> buffers, ResponseCallback<PhotoInfo> apiCallback) {
        // Fires when the number of finished uploads equals the number of buffers; with three
        // buffers, the third successful completion triggers it. Every photo is passed, not only
        // the keys seen so far.
        if (uploadedKeys.size() == buffers.size() && apiCallback != null) {
            apiCallback.onSuccess(0, new PhotoInfo(photos));
        }
    }

    /**
     * Puts data under a caller-supplied key and token without contacting the app server; on
     * success the callback gets a QiNiuInfo built from the key the completion handler reports.
     */
    public static void uploadBytesWithToken(String token, String key, byte[] data, final ResponseCallback<QiNiuInfo> apiCallback) {
        uploadManager.put(data, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (apiCallback == null) {
                            return;
                        }
                        if (info.isOK()) {
                            apiCallback.onSuccess(0, new QiNiuInfo(key));
                        } else {
                            apiCallback.onError(0, new ErrorInfo("图片上传失败~"));
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // percent is multiplied by 100 before reaching the callback, so 0.42
                        // arrives as 42.0.
                        AppLogger.logWithClassTag(UploadService.class , key + ": " + percent);
                        if (apiCallback != null) {
                            apiCallback.onProgress(key, percent * 100);
                        }
                    }
                }, null));
    }

    /**
     * Requests one token and uploads data with it. An empty token list ends the call without any
     * callback. A token error is passed on with the server's own code and ErrorInfo, unlike
     * uploadBuffers.
     */
    public static void fetchTokenAndUpload(final byte[] data, final ResponseCallback<QiNiuInfo> apiCallback) {
        fetchUploadTokens(1, new ResponseCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int code, QiNiuInfo response) {
                List<QiNiuInfo> list = response.getTokenKeys();
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first pair is used, even if more come back.
                uploadBytesWithToken(list.get(0).getToken(), list.get(0).getKey(), data, apiCallback);
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                if (apiCallback != null) {
                    apiCallback.onError(code, errorInfo);
                }
            }
        });
    }
}
