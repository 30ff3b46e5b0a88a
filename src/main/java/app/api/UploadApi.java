/*
 * Uploads images and files by two routes. The batch route asks /fs/upload_token for one token per
 * buffer; TokenKeysCallback then uploads each buffer through the shared static uploader, and
 * ImageUploadHandler reports back through finishUpload, which answers the caller once every key
 * has arrived. The single route fetches one token for a given key from /fs/token/image, and
 * uploadBytes sends the bytes while reporting progress. File and raw-buffer uploads go instead
 * through uploadForm with the data placed under the file key.
 */
package app.api;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.QiNiuInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.network.HttpClient;
import com.aldator.network.ResponseCallback;
import app.network.TypedCallback;
import app.util2.AppLogger;

public class UploadApi {
    /**
     * Shared by this class and TokenKeysCallback, so every upload goes through this one
     * UploadManager instance.
     */
    public static UploadManager uploader = new UploadManager();

    public static void getUploadToken(int count, ResponseCallback<QiNiuInfo> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // count must equal the number of buffers, since TokenKeysCallback pairs the returned
        // tokens with buffers by index.
        params.put("count", count);
        HttpClient.postWithParams("/fs/upload_token", params, callback);

    }

    // sends the file held in params to /fs/upload
    public static void uploadForm(Map<String, Object> params, ResponseCallback<PhotoInfo> callback) {
        HttpClient.delete("/fs/upload", params, callback);
    }

    public static void uploadFile(File file, ResponseCallback<PhotoInfo> callback) {
        // A null or missing file returns without calling the callback.
        if (file == null) return;
        if (!file.exists()) return;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("file", file);
        uploadForm(params, callback);
    }

    public static void uploadFileByName(String filename, ResponseCallback<PhotoInfo> callback) {
        if (filename == null) return;
        // The name is resolved inside the app's private files directory, so "a.jpg" becomes
        // getFilesDir()/a.jpg.
        File file = new File(AldatorApplication.appContext.getFilesDir(), filename);
        uploadFile(file, callback);
    }

    public static void uploadBuffer(ByteBuffer buffer, ResponseCallback<PhotoInfo> callback) {
        if (buffer == null) return;
        Map<String, Object> params = new HashMap<String, Object>();
        // array() hands over the whole backing array, ignoring position and limit, and throws for
        // buffers with no accessible array.
        params.put("file", buffer.array());
        uploadForm(params, callback);
    }

    public static void uploadImage(ByteBuffer buffer, ResponseCallback<PhotoInfo> callback) {
        if (buffer == null) return;
        List<ByteBuffer> buffers = new ArrayList<ByteBuffer>();
        // One buffer is wrapped in a one-element list so it takes the same token-per-buffer route
        // and the callback gets the same PhotoInfo wrapper.
        buffers.add(buffer);
        uploadImages(buffers, callback);
    }

    public static void uploadImages(List<ByteBuffer> buffers, ResponseCallback<PhotoInfo> callback) {
        // Null or empty input returns silently and the callback never hears back.
        if (buffers == null || buffers.isEmpty()) return;
        getUploadToken(buffers.size(), new TokenKeysCallback(buffers, callback));
    }


    public static void callbackPhotos(List<PhotoInfo> photos, List<String> keys, List<ByteBuffer> buffers, ResponseCallback<PhotoInfo> callback) {
        // This is called after each successful upload, and only the call whose key count reaches
        // the buffer count reports. With three buffers, the first two calls see 1 and 2 keys and
        // return, and the third calls onSuccess once. photos follow token order, not completion
        // order.
        if (keys.size() != buffers.size()) return;
        if (callback != null) {
            PhotoInfo info = new PhotoInfo(photos);
            callback.onSuccess(0, info);
        }
    }


    public static void finishUpload(List<PhotoInfo> photos, List<String> keys, List<ByteBuffer> buffers, ResponseCallback callback) {
        callbackPhotos(photos, keys, buffers, callback);
    }

    public static void fetchTokenAndUpload(final byte[] bytes, final String key, final ResponseCallback<QiNiuInfo> callback){
        List<List<String>> imageInfos = new ArrayList<>();
        if(!TextUtils.isEmpty(key)){
            // A key such as x_y is split on underscores and sent as one inner list, giving images
            // = [[x, y]]. A null or empty key sends an empty outer list.
            String[] keys = key.split("_");
            imageInfos.add(Arrays.asList(keys));
        }
        fetchImageTokens(imageInfos, new TypedCallback<QiNiuInfo>() {
            @Override
            public void onSuccess(int i, QiNiuInfo qiniuInfo) {
                List<QiNiuInfo> data = qiniuInfo.getData();
                // Only the first returned token is used; null or empty data ends here without
                // calling the callback.
                if(data != null && !data.isEmpty()){
                    QiNiuInfo imageInfo = data.get(0);
                    uploadBytes(imageInfo.getToken(), imageInfo.getKey(), bytes, callback);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                String logs = "statusCode:" + code + "--errorInfo:" + error.getError_code() + "---" + error.getMessage();
                if(callback != null){
                    // The status and error from the token request are forwarded as received.
                    callback.onFailure(code, error);
                }
            }
        });
    }

    public static void fetchImageTokens(List<List<String>> keys, ResponseCallback<QiNiuInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("images", keys);
        HttpClient.getAutoAuthWithParams("/fs/token/image", params, callback);
    }

    public static void uploadBytes(String token, final String key, byte[] bytes, final ResponseCallback<QiNiuInfo> callback) {
        // Only a progress handler is set in the upload options; the other arguments stay null or
        // false.
        uploader.put(bytes, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The key reported back is the one given to the completion handler, wrapped in
                    // a new QiNiuInfo.
                    callback.onSuccess(0, new QiNiuInfo(key));
                } else {
                    callback.onFailure(0, new ErrorInfo("图片上传失败~"));
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                AppLogger.logForClass(UploadApi.class, key + ": " + percent);
                if(callback != null){
                    // The reported percent is multiplied by 100 before reaching onStatus, so 0.25
                    // arrives as 25.0.
                    callback.onStatus(key, percent * 100);
                }
            }
        }, null));

    }
}
