/*
 * Runs a callback once storage or camera permissions are available, showing an explanatory dialog
 * first when they are not. With every requested permission already held the listener runs at once;
 * otherwise only the dialog's confirm button runs it. Cancel closes the dialog without calling
 * back, and this class itself makes no system permission request.
 */
package com.aldator.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import permissions.dispatcher.PermissionUtils;

/**
 * desc  : 权限申请
 */

public class PermissionRequestHelper {

    /**
     * Ready-made groups for requestPermissions; callers may pass any other array.
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA_AND_STORAGE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public static void requestPermissions(final Context context, String[] permissions, final OnCheckListener listener) {
        // True only when every permission in the array is already held.
        if (PermissionUtils.hasSelfPermissions(context, permissions)) {
            if (listener != null) {
                listener.onCheck();
            }
        } else {
            // The title and message speak of files and camera whichever array is passed.
            new AlertDialog.Builder(context)
                    .setTitle("读写文件/照相机权限说明")
                    .setMessage("用于设置、上传、修改图片过程中拍摄、读取、写入相册")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onCheck();
                            }
                            // The analytics tracking call runs after the listener has been called.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Called when permissions are held or the user confirms the dialog; not called on cancel.
     */
    public interface OnCheckListener {
        void onCheck();
    }
}
