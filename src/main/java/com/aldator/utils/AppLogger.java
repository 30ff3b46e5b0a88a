/*
 * Writes tagged log messages either to logcat or to an appended text file on external storage.
 * Which one it uses depends on a level read once from the application's manifest meta-data when
 * the class loads. log and logWithClassTag derive a tag and pass it to writeLog, which writes
 * through the static stream the initializer opened.
 */
package com.aldator.utils;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.aldator.app.AldatorApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static logger. The initializer reads AldatorApplication.appContext, so the application context
 * must be set before the first log call.
 */
public class AppLogger {
    private static File logFile;
    private static FileOutputStream logStream;
    private static String logDir;
    /**
     * Level 3 matches no case in writeLog, so nothing is output unless the CURRENT_STAGE meta-data
     * supplies another level.
     */
    private static int logLevel = 3;
    private static String dateFormat = "yyyy-MM-dd HH:mm:ss";

    static {
        try {
            ApplicationInfo info = AldatorApplication.appContext.getPackageManager()
                    .getApplicationInfo(AldatorApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
            // -1 marks a missing key, so only an explicit CURRENT_STAGE value replaces the default
            // level.
            int stage = info.metaData.getInt("CURRENT_STAGE", -1);
            if (stage != -1) {
                logLevel = stage;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, logging stays off at level 3.
            logLevel = 3;
            e.printStackTrace();
        }

        // Without mounted external storage, logStream stays null, and file-level messages are then
        // dropped or reported as "file is null".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zcw/";
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            logFile = new File(new File(logDir), "log.txt");
            Log.i("SDCAEDTAG", logDir);
            try {
                // Append mode keeps earlier entries across process starts. If opening fails, the
                // exception is ignored and logStream stays null.
                logStream = new FileOutputStream(logFile, true);
            } catch (FileNotFoundException e) {
            }
        }
    }

    public static void log(String logMsg) {
        logWithClassTag(AppLogger.class, logMsg);
    }

    @SuppressLint("SimpleDateFormat")
    public static void logWithClassTag(Class clazz, String logMsg) {
        // log passes AppLogger.class, so its entries carry the tag "AppLogger".
        String defaultTag = clazz.getSimpleName();
        writeLog(defaultTag, logMsg);
    }

    /**
     * 级别0输出到logcat，级别1、2写入日志文件，其他级别不输出
     */
    @SuppressLint("SimpleDateFormat")
    public static void writeLog(String defaultTag, String message) {
        // Example: with CURRENT_STAGE 2, each call appends the timestamp, four spaces and the tag
        // on one line, then the message on the next, each ended by CRLF.
        switch (logLevel) {
            case 0:
                Log.i(defaultTag, message);
                break;
            case 1:
            case 2:
                Date now = new Date();
                // A fresh formatter per call means no SimpleDateFormat instance is shared between
                // threads.
                SimpleDateFormat format = new SimpleDateFormat(dateFormat);
                String time = format.format(now);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (logStream != null) {
                        try {
                            logStream.write(time.getBytes());
                            logStream.write(("    " + defaultTag + "\r\n").getBytes());
                            logStream.write(message.getBytes());
                            logStream.write("\r\n".getBytes());
                            logStream.flush();
                        } catch (IOException e) {
                        }
                    } else {
                        Log.i("SDCAEDTAG", "file is null");
                    }
                }
                break;
        }

    }

}
