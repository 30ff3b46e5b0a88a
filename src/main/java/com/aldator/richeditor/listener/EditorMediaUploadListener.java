package com.aldator.richeditor.listener;

import richtext.editor.core.media.model.EditorMediaItem;

/**
 * desc: 媒体文件上传过程的监听器
 */
public interface EditorMediaUploadListener {
    //上传网络中图片成功
    void onGalleryMediaUploadSucceeded(long galleryId, long localId, int localMediaId);

    //上传图片成功
    void onMediaUploadSucceeded(String localMediaId, EditorMediaItem media);

    //上传失败
    void onMediaUploadFailed(String localMediaId, String errorType);

    //上传进度更新
    void onMediaUploadProgress(String localMediaId, float progress);
}
