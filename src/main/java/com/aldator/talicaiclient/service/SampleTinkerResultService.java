/*
 * Handles the outcome of a Tinker patch attempt. It logs the result, kills the patch service
 * process and posts a toast to the main thread. On success it deletes the raw patch file. If the
 * patch still needs a restart, it either kills the process at once or waits for the screen to turn
 * off, depending on TinkerUtil.getInitialized().
 */
package com.aldator.talicaiclient.service;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.aldator.talicaiclient.util.TinkerUtil;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import java.io.File;

/**
 * optional, you can just use DefaultTinkerResultService
 * we can override some pathResult for our purpose
 */

public class SampleTinkerResultService extends DefaultTinkerResultService {
    private static final String TAG = "SampleTinkerResultService";

    /**
     * 补丁加载后会执行的回调
     */
    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result ends the callback early, so there is no toast, no file deletion and no
        // restart.
        if (result == null) {
            Logger.t(TAG).e("SampleTinkerResultService received null result!!!!");
            return;
        }
        Logger.t(TAG).i("SampleTinkerResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        com.tencent.tinker.lib.util.TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // is success and newPatch, it is nice to delete the raw file, and restart at once

        //使用Toast显示补丁的加载结果
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    Toast.makeText(getApplicationContext(), "patch success, please restart process", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "patch fail, please check reason", Toast.LENGTH_LONG).show();
                }
            }
        });
        if (result.isSuccess) {
            //加载完补丁后删除,结果和原始的补丁文件
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            // checkIfNeedKill, inherited from the parent service, decides whether the process must
            // restart for the new patch to take effect.
            if (checkIfNeedKill(result)) {
                //如果补丁加载完成后,app处于后台,可以直接关闭进程.
                if (TinkerUtil.getInitialized()) {
                    Logger.t(TAG).i("it is in background, just restart process");
                    restartProcess();
                } else {
                    //we can restart when the screen off
                    Logger.t(TAG).i("tinker wait screen to restart process");
                    // The callback kills the process only once ScreenState reports that the screen
                    // has turned off.
                    new TinkerUtil.ScreenState(getApplicationContext(), new TinkerUtil.ScreenState.IOnScreenOff() {
                        @Override
                        public void onScreenOff() {
                            restartProcess();
                        }
                    });
                }
            } else {
                Logger.t(TAG).i("I have already install the newly patch version!");
            }
        }
    }

    private void restartProcess() {
        Logger.t(TAG).i("app is background now, i can kill quietly");
        // Killing the process with its own pid ends the app, and the installed patch takes effect
        // at the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
