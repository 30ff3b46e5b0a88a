/*
 * Appends timestamped entries to a log.txt file in a folder under the app's external cache
 * directory, which is opened once in append mode when the class is first loaded. The static
 * initializer settles the level first, then creates the folder and the shared stream. writeEntry,
 * reached directly or through log and logForClass, writes only when the level is 1 or 2 and the
 * stream opened. With the default level of 3, nothing is written.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.aldator.app.AldatorApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger {

    public static File logFile;
    public static FileOutputStream logStream;
    public static String logDir;
    /**
     * Replaced during class loading by the CURRENT_STAGE manifest meta-data, but only when the
     * privacy-policy flag is stored as true and the key is present (-1 marks it absent).
     */
    public static int level = 3;
    public static String dateFormat = "yyyy-MM-dd HH:mm:ss";

    static {
        // 获取日志的等级
        try {
            // 判断是否显示过隐私协议
            if (AldatorApplication.getSharedPreferencesBoolean("showed_privacy_Policy_dialog")) {
                // 已经显示过隐私政策
                ApplicationInfo appInfo = AldatorApplication.appContext.getPackageManager()
                        .getApplicationInfo(AldatorApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
                int currentStage = appInfo.metaData.getInt("CURRENT_STAGE", -1);
                if (currentStage != -1)
                    level = currentStage;
            }
        } catch (PackageManager.NameNotFoundException e) {
            level = 3;
            e.printStackTrace();
        }
        // 日志文件夹
        logDir = AldatorApplication.appContext.getExternalCacheDir().getAbsolutePath() + "/zcw/";
        File dirFile = new File(logDir);
        if (!dirFile.exists())
            dirFile.mkdirs();
        // 日志文件
        logFile = new File(logDir, "log.txt");
        try {
            // Append mode keeps earlier entries across launches; if opening fails, the stream
            // stays null and writeEntry silently skips every entry.
            logStream = new FileOutputStream(logFile, true);
        } catch (FileNotFoundException e) {
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static void logForClass(Class clazz, String content) {
        writeEntry(clazz.getSimpleName(), content);
    }

    public static void log(String content) {
        logForClass(AppLogger.class, content);
    }

    @SuppressLint("SimpleDateFormat")
    public static void writeEntry(String TAG, String content) {

        // Any level other than 1 or 2, including the default 3, drops the entry.
        if (!(level == 1 || level == 2))
            return;
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        String dateString = formatter.format(currentTime);
        boolean write = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (write && logStream != null) {
            try {
                // Entry layout is timestamp, four spaces, tag and CRLF, then content and CRLF;
                // flushing each time keeps the file current without closing the shared stream.
                logStream.write(dateString.getBytes());
                logStream.write(("    " + TAG + "\r\n").getBytes());
                logStream.write(content.getBytes());
                logStream.write("\r\n".getBytes());
                logStream.flush();
            } catch (IOException e) {
            }
        }
    }
}
