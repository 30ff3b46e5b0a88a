/*
 * Watches the media store's external and internal image tables and, when the app is in the
 * foreground, reads the newest row from the changed URI to decide whether it is a fresh
 * screenshot. onChange feeds queryLatestImage, which passes the file path and add time to a chain
 * of checks (name, age, pixel size) before handing the path to a listener or opening a share
 * dialog on the current activity. One shared instance is reached through getInstance, and
 * registerObserver must run before any change is delivered.
 */
package com.aldator.talicaiclient.receiver;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.aldator.app.AldatorApplication;
import com.aldator.fragment.ScreenShotShareDialog;
import com.aldator.listener.OnScreenShotListener;
import com.aldator.talicaiclient.app.TLCActivityLifecycleCallbacks;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.DisplayUtils;

/**
 * 截屏检测
 */
public class ScreenShotObserver extends ContentObserver {

    /**
     * Shared instance created lazily by getInstance; volatile so other threads see the assigned
     * object.
     */
    private static volatile ScreenShotObserver instance;
    private Context context = AldatorApplication.appContext;
    private OnScreenShotListener screenShotListener;

    public ScreenShotObserver(Handler handler) {
        super(handler);
    }

    public static ScreenShotObserver getInstance() {
        // The lock is taken on every call, not only the first; the instance is built with a null
        // handler, so change callbacks are not posted to any handler.
        synchronized (ScreenShotObserver.class) {
            if (instance == null) {
                instance = new ScreenShotObserver(null);
            }
            return instance;
        }
    }

    public void registerObserver() {
        ContentResolver resolver = context.getContentResolver();
        // Registered on both image tables; one unregisterContentObserver call in
        // unregisterObserver removes both registrations.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, this);
    }

    public void unregisterObserver() {
        ContentResolver resolver = context.getContentResolver();
        resolver.unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // The URI from the notification is queried directly, so only the table or item that
        // changed is examined.
        queryLatestImage(uri);
    }

    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
    };

    private void queryLatestImage(Uri uri){
        // Screenshots taken while the app is in the background are ignored.
        if (!ActionLauncher.isAppOnForeground(context)){
            Logger.d("TLC is not on foreground!");
            return ;
        }

        Cursor cursor = null;
        try {
            // The sort clause also appends "limit 1", so the cursor holds at most the single most
            // recently added row.
            cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " desc limit 1");

            if (cursor == null) {
                Logger.i("Deviant logic.");
                return ;
            }

            if (!cursor.moveToFirst()) {
                Logger.d("Cursor no data.");
                return ;
            }

            int dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTimeIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

            String path = cursor.getString(dataIdx);
            long dateTime = cursor.getLong(dateTimeIdx);


            handleNewImage(path, dateTime);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every exit path, including the early returns above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void handleNewImage(String path, long dateTime){
        if (isRecentScreenShot(path, dateTime)) {
            Logger.d("ScreenShot: path = " + path + "; dateTime = " + dateTime);
            notifyScreenShot(path);
        } else {
            Logger.w("Media content changed, but not screenshot: path = " + path + "; dateTime = " + dateTime);
        }
    }

    private boolean isRecentScreenShot(String path, long dateAdded) {
        // Checks run in order of cost, so the file is decoded only when the name and age already
        // match.
        return isScreenShotName(path) && isWithinTenSeconds(dateAdded)
                && fitsScreenSize(path);
    }

    private boolean isScreenShotName(String path) {
        String lowercasePath = path.toLowerCase();
        return lowercasePath.contains("screenshot") || lowercasePath.contains("截屏");
    }

    private boolean isWithinTenSeconds(long dateAdded) {
        // DATE_ADDED is in seconds, so it is scaled to milliseconds: an add time of 1000 s is
        // 1,000,000 ms, and a current time of 1,005,000 ms gives 5,000 ms, which passes.
        return (System.currentTimeMillis() - dateAdded * 1000) < 10 * 1000;
    }

    private boolean fitsScreenSize(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        Logger.i("size = " + options.outWidth + " * " + options.outHeight);
        // Both image width and image height are compared against the screen height.
        return DisplayUtils.getScreenHeight() >= options.outWidth && DisplayUtils.getScreenHeight() >= options.outHeight;
    }

    private void notifyScreenShot(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        // A registered listener takes the path instead of the built-in share dialog.
        if (screenShotListener != null) {
            screenShotListener.OnScreenShot(imgPath);
        } else {
            showShareDialog(imgPath);
        }
    }

    public void showShareDialog(String imgPath) {
        if(TLCActivityLifecycleCallbacks.getCurrentActivity() == null) return;
        FragmentManager fragmentManager = TLCActivityLifecycleCallbacks.getCurrentActivity().getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("dialogFragment");
        // A dialog already shown under the same tag is removed and committed first; a committed
        // transaction cannot be reused, so a new one is started for showing the dialog.
        if (prev != null) {
            ft.remove(prev);
            ft.detach(prev);
            ft.commitAllowingStateLoss();
            ft = fragmentManager.beginTransaction();
        }
        ScreenShotShareDialog.newInstance(imgPath).show(ft, "dialogFragment");
    }
}
