/*
 * Handles the result of one image upload in a batch. Each successful key is added to a list that
 * every handler in the same batch shares. The batch's callback gets success once that list holds
 * one key per buffer, and gets a failure for each upload that fails.
 */
package app.api;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.aldator.domain.network.ErrorInfo;

import java.util.List;

import org.json.JSONObject;

public class ImageUploadHandler implements UpCompletionHandler {

    public final TokenKeysCallback outer;
    public final List keys;
    public final List photos;

    public ImageUploadHandler(TokenKeysCallback outerInstance, List keys, List photos) {
        this.outer = outerInstance;
        this.keys = keys;
        this.photos = photos;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            keys.add(key);
            UploadApi.finishUpload(photos, keys, outer.buffers, outer.callback);
        } else {
            // A failed upload adds no key, so the batch can never reach its count and success is
            // never reported after it.
            if (outer.callback != null) {
                outer.callback.onFailure(0, new ErrorInfo("图片上传失败~"));
            }
        }
    }
}
