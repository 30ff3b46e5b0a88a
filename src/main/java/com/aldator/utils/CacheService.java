/*
 * Reads and clears this app's cache through hidden PackageManager methods reached by reflection.
 * The constructor requests the package size stats; the answer arrives later on
 * PackageSizeObserver, which stores cacheSize, so getCacheSizeText shows 0.00MB until that
 * callback has run. clearAllCache asks the system to free nearly the whole data partition's size
 * and only logs on completion.
 */
package com.aldator.utils;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.StatFs;

import app.util2.AppLogger;

import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class CacheService {

    public PackageManager packageManager;
    public long cacheSize;

    public CacheService(Context context) {
        packageManager = context.getPackageManager();
        try {
            // Any reflection failure is printed and leaves cacheSize at 0.
            Method method = PackageManager.class.getDeclaredMethod(
                    "getPackageSizeInfo", new Class[]{String.class,
                            IPackageStatsObserver.class});
            method.invoke(packageManager, new Object[]{context.getPackageName(),new PackageSizeObserver()});
            AppLogger.logForClass(CacheService.class, "getPackageSizeInfo()方法被调用了");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PackageSizeObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            cacheSize = pStats.cacheSize;
            AppLogger.logForClass(CacheService.class, "缓存大小：" + cacheSize);
        }
    }

    public static long getDataStorageSize() {
        String path = Environment.getDataDirectory().getPath();
        android.os.StatFs sf = new android.os.StatFs(path);
        long blockSize;
        long blockCount;
        blockSize = sf.getBlockSize();
        blockCount = sf.getBlockCount();
        // Total bytes of the data partition, e.g. 1,000,000 blocks × 4096 bytes = 4,096,000,000;
        // both factors are long, so the product does not wrap at int range.
        return blockCount * blockSize;
    }

    public void clearAllCache() {
        try {
            Method method = PackageManager.class.getDeclaredMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
            // Requests the partition total minus one byte of free space.
            method.invoke(packageManager, (getDataStorageSize() - 1), new PackageDataObserver());
            AppLogger.logForClass(CacheService.class, "freeStorageAndNotify()方法被调用了");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PackageDataObserver extends IPackageDataObserver.Stub {
        @Override
        public void onRemoveCompleted(String pkgName, boolean succeeded) {
            AppLogger.logForClass(CacheService.class, "clear");
        }
    }

    public String getCacheSizeText() {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Bytes over 1,048,576 (1024 × 1024) with two decimals, e.g. 5,767,168 bytes gives
        // "5.50MB".
        String cacheSizeText = df.format(cacheSize / 1048576.0) + "MB";
        return cacheSizeText;
    }
}
