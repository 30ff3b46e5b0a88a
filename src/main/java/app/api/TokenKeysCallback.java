/*
 * Handles the upload-token response for a batch. Each returned token and key is paired by position
 * with the buffer at the same index, recorded as a PhotoInfo, and uploaded with an
 * ImageUploadHandler. All handlers in the batch share one photo list and one key list, and read
 * buffers and callback from this object.
 */
package app.api;

import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PhotoInfo;
import com.aldator.domain.network.QiNiuInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.aldator.network.ResponseCallback;
import app.network.TypedCallback;

public class TokenKeysCallback extends TypedCallback<QiNiuInfo> {
    public final List buffers;
    public final ResponseCallback callback;

    public TokenKeysCallback(List buffers, ResponseCallback callback) {
        this.buffers = buffers;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, ErrorInfo errorInfo) {
        // The server's status and error are dropped, so callers always see status 0 and the fixed
        // failure message.
        if (callback != null) {
            callback.onFailure(0, new ErrorInfo("图片上传失败~"));
        }
    }

    @Override
    public void onSuccess(int statusCode, QiNiuInfo imageInfo) {
        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        List<QiNiuInfo> info_list = imageInfo.getTokenKeys();
        final List<String> keys = new ArrayList<String>();
        int number = 0;
        for (QiNiuInfo item : info_list) {
            PhotoInfo photo = new PhotoInfo();
            photo.setUrl("https://image.example/" + item.getKey());
            photo.setKey(item.getKey());
            photos.add(photo);
            // The token at index number goes with buffers.get(number), so more tokens than buffers
            // throws IndexOutOfBoundsException. Fewer tokens than buffers means the key count
            // never matches the buffer count, and success is never reported.
            UploadApi.uploader.put(((ByteBuffer) buffers.get(number)).array(), item.getKey(), item.getToken(), new ImageUploadHandler(this, keys, photos), null);
            number++;
        }

    }
}
