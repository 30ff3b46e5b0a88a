/*
 * Scales a source image into a JPEG file on a background thread, runs ID card recognition on it
 * and reports the result on the UI thread. onPreExecute shows a progress dialog. doInBackground
 * writes the scaled image either to the caller's file or to a new timestamped file under saveDir,
 * derives the cut-image path and calls the shared IDCardManager, so IDCardManager.createInstance
 * must run first. onPostExecute dismisses the dialog and passes the result and cut path to the
 * callback. Any exception leaves the result null, and the callback still receives it.
 */
package com.torvora.app.recognize.id;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.AppLogger;
import com.torvora.app.recognize.Util;
import com.aldator.utils.PromptManager;
import com.yunmai.android.vo.IDCard;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 图像压缩和识别
 */
public class CompressAndRecognizeTask extends AsyncTask<String, Void, IDCard> {

    private Activity mContext;

    private IDCard result = null;

    private RecognizeCallback callback;

    private File file;

    private String resultPath;

    /**
     * Derived from resultPath; stays null if a failure happens before it is set, and that null
     * reaches the callback.
     */
    private String cutPath;

    /**
     * Directory used only when no target file was given to the constructor.
     */
    public static String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Without a file, doInBackground writes the scaled image to a new file from createFile.
     */
    public CompressAndRecognizeTask(Activity context, RecognizeCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public CompressAndRecognizeTask(Activity context, File file, RecognizeCallback callback) {
        this.mContext = context;
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PromptManager.showProgressDialog(mContext, "正在压缩和识别图片...");
    }

    @Override
    protected IDCard doInBackground(String... params) {
        try {
            // Only the first argument is read, so execute must be given the source image path.
            String path = params[0];
            AppLogger.log(">>>>>>>>>>doInBackground>>>>.path=" + path);

            if (file == null) {
                File f = createFile();

                Util.imageInProportion(path, f);

                resultPath = f.getAbsolutePath();

                //根据原图片路径获取裁剪图片路径;
                cutPath = resultPath.replace(".jpg", "_cut.jpg");

                result = IDCardManager.getInstance().recPhoto(resultPath, cutPath);
            } else {
                Util.imageInProportion(path, file);

                resultPath = file.getAbsolutePath();

                //根据原图片路径获取裁剪图片路径;
                cutPath = resultPath.replace(".jpg", "_cut.jpg");

                result = IDCardManager.getInstance().recPhoto(resultPath, cutPath);
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a name such as temp_123.jpg from the current time in milliseconds, deletes any
     * same-named file and creates the directory and an empty file. An IOException is only printed,
     * so the File is returned even when it was not created.
     */
    private File createFile() {
        StringBuffer buffer = new StringBuffer("temp");
        buffer.append("_").append(new Date().getTime()).append(".jpg");

        File f = new File(saveDir, buffer.toString());

        if (f.exists()) {
            f.delete();
        }

        // 创建目录和文件
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            f.createNewFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return f;
    }

    @Override
    protected void onPostExecute(final IDCard result) {
        super.onPostExecute(result);

        PromptManager.dismissProgressDialog();
        // Called for failed runs too, with a null result.
        callback.onSuccess(result, cutPath);
    }

    public interface RecognizeCallback {
        void onSuccess(IDCard result, String cutPath);
    }

}
