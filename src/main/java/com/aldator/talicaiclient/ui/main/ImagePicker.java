/*
 * Callbacks a comment screen exposes: opening the image chooser, supplying upload bytes and a
 * saved image path, and receiving comment results.
 */
package com.aldator.talicaiclient.ui.main;

import app.dao.session.CommentExt;

import java.nio.ByteBuffer;
import java.util.List;

public interface ImagePicker {
    void showActionSheetDialog();//展示选择图片

    ByteBuffer getUploadImage();//获取上传图片

    void onCommentSuccess(List<CommentExt> comments, boolean isRefresh, boolean isError);//通知评论结果

    String getSaveImage();
}
