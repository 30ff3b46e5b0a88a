/*
 * Sets up Bugly crash reporting. readProcessName reads the current process name from /proc so that
 * initCrashReport can allow uploads only in the main process. The strategy then carries the
 * channel, version, package, tracking id and device model. Its report delay depends on whether the
 * privacy policy was accepted, and the development flag is set before the SDK is started.
 */
package app.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanbelio.trace.Track;
import com.aldator.talicaiclient.service.PrivacyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class CrashReportHelper {


    /**
     * Returns the first line of /proc/<pid>/cmdline, trimmed. It returns null when the file can't
     * be opened or read, and also when the file is empty, because readLine then yields null.
     */
    public static String readProcessName(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            String cmdlineFile = String.format(Locale.ENGLISH, "/proc/%d/cmdline", pid);
            cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
            String processName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // The cmdline ends in NUL bytes, and trim strips them because it drops leading and
                // trailing chars at or below U+0020; without this the name would never equal the
                // package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing sits in finally so the reader is released on both the success and the error
            // path; a failed close is only printed.
            try {
                if (null != cmdlineReader) {
                    cmdlineReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化Crash收集
     *
     * @param context       Context
     * @param appId         bugly申请到的appid
     * @param debug         是否是测试模式
     * @param channel       渠道
     * @param versionName   版本信息
     */
    public static void initCrashReport(Context context, String appId, boolean debug, String channel, String versionName) {

        // The application context is used for every SDK call, so the strategy never holds on to an
        // activity passed in.
        Context appContext = context.getApplicationContext();

        String mainPackageName = appContext.getPackageName();
        // A null name counts as the main process below, so uploads are not switched off when /proc
        // can't be read.
        String processName = readProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // 只在主进程（或读不到进程名时）上报Crash
        strategy.setUploadProcess(processName == null || processName.equals(mainPackageName));
        // 设置BUG上传渠道
        strategy.setAppChannel(channel);
        // 设置APP的版本名
        strategy.setAppVersion(versionName);
        // 设置APP的包名
        strategy.setAppPackageName(mainPackageName);
        strategy.setDeviceID(Track.getRefId());
        strategy.setDeviceModel(Build.MODEL);
        // With the policy accepted, reports go out 3000 after start; otherwise the wait is 60000,
        // twenty times as long.
        if (PrivacyService.getInstance().isPolicyAccepted()) {
            strategy.setAppReportDelay(3000);
        } else {
            strategy.setAppReportDelay(60000);
        }

        // This must run before initCrashReport so that the SDK starts with the development flag
        // already applied.
        CrashReport.setIsDevelopmentDevice(appContext,debug);
        CrashReport.initCrashReport(appContext, appId, debug, strategy);
    }
}
