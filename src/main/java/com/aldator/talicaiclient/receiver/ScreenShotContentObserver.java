/*
 * Watches the external and internal MediaStore image tables and reacts to new screenshots while
 * the app is in the foreground. On each change it queries the newest image row and accepts it only
 * if three tests pass: the path contains a screenshot keyword, the image was added within the last
 * ten seconds, and neither side is larger than the screen size. An accepted path goes to the
 * listener if one is set, otherwise to a share dialog in the current activity. One shared instance
 * is used, and it is switched on and off with startObserve and stopObserve.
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
import com.aldator.utils.ScreenUtils;

/**
 * 分享截屏功能，可以自定义Activity 或 Fragment
 */
public class ScreenShotContentObserver extends ContentObserver {
    /**
     * Volatile, so the instance written inside the lock is visible to threads that read it later.
     */
    private static volatile ScreenShotContentObserver screenShotContentObserver = null;

    /**
     * Only DATA, the file path, and DATE_ADDED are read from the row; MediaStore stores DATE_ADDED
     * in seconds.
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,

            MediaStore.Images.Media.DATE_ADDED,
    };

    private Context mContext;
    private OnScreenShotListener mListener;

    /**
     * The null check runs inside the class lock, so concurrent first calls cannot create two
     * instances; every call takes the lock.
     */
    public static ScreenShotContentObserver getInstance() {
        synchronized (ScreenShotContentObserver.class) {
            if (screenShotContentObserver == null)
                screenShotContentObserver = new ScreenShotContentObserver(null);
        }
        return screenShotContentObserver;
    }

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public ScreenShotContentObserver(Handler handler) {
        super(handler);
        mContext = AldatorApplication.appContext;
    }

    /**
     * While a listener is set, screenshots go to it instead of the share dialog; setting null
     * brings the dialog back.
     */
    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * 监听截屏
     */
    public void startObserve() {
        // The same observer is registered on both tables, and the single unregister call in
        // stopObserve detaches it from both.
        ContentResolver localContentResolver = mContext.getContentResolver();
        Uri externalMediaUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        localContentResolver.registerContentObserver(externalMediaUrl, false, this);

        Uri localMediaUrl = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        localContentResolver.registerContentObserver(localMediaUrl, false, this);
    }

    /**
     * 停止监听截屏
     */
    public void stopObserve() {
        mContext.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        handleMediaContentChange(uri);
    }

    private void handleMediaContentChange(Uri contentUri) {
        // Changes seen while the app is in the background are dropped, not queued.
        if (!ActivityUtils.isAppInForeground(mContext)) {
            // app不在前台时不处理
            Logger.d((Object) "TLC is not on foreground!");
            return;
        }
        Cursor cursor = null;
        try {
            // Appending "limit 1" to the sort order returns only the most recently added row for
            // the changed uri.
            cursor = mContext.getContentResolver().query(
                    contentUri, MEDIA_PROJECTIONS, null, null, "date_added desc limit 1");

            if (cursor == null) {
                Logger.i("Deviant logic.");
                return;
            }

            if (!cursor.moveToFirst()) {
                Logger.d((Object) "Cursor no data.");
                return;
            }

            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            // Any exception while reading the row is caught below and printed, and that change is
            // ignored.
            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            handleMediaRowData(path, dateTaken);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns above, so the cursor is always
            // released.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    private void handleMediaRowData(String path, long dateTaken) {
        if (checkScreenShot(path, dateTaken)) {
            Logger.d((Object) ("ScreenShot: path = " + path + "; dateTime = " + dateTaken));
            screenshot(path);
        } else {
            Logger.d("Media content changed, but not screenshot: path = " + path + "; dateTime = " + dateTaken);
        }
    }

    /**
     * All three tests must pass, and && stops at the first failure, so the file is decoded in
     * matchSize only when the path and time already match.
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        // 路径、加入时间和尺寸都符合时, 则认为当前截屏了
        if (matchPath(data) && matchAddTime(dateTaken) && matchSize(data)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean matchPath(String data) {
        // Lowercasing makes the Latin keyword case-insensitive, so "/Pictures/Screenshots/a.png"
        // matches.
        String path = data.toLowerCase();
        boolean screenshot = path.contains("screenshot");
        boolean screenshot_zh = path.contains("截屏");
        return screenshot || screenshot_zh;
    }

    private boolean matchAddTime(long dateTaken) {
        // 判断图片是否是在最近时间加入, 如果是, 则认为当前截屏了
        return System.currentTimeMillis() - dateTaken * 1000 < 10000;
    }

    /**
     * 确保获取的的图片尺寸是截屏，防止从相册获取
     */
    private boolean matchSize(String data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(data, options);
        Logger.i("size = " + options.outWidth + " * " + options.outHeight);

        // Both dimensions are compared with the same single value, so an image passes only if
        // neither side exceeds it.
        return ScreenUtils.getScreenSize() >= options.outWidth && ScreenUtils.getScreenSize() >= options.outHeight;
    }

    private void screenshot(final String data) {
        // An empty path stops here, before both the listener and the dialog.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (mListener != null) {
            mListener.OnScreenShot(data);
        } else {
            showDialogFragment(data);
        }
    }

    public void showDialogFragment(final String data) {
        // With no current activity there is no FragmentManager to show the dialog in, so the
        // screenshot is dropped.
        if (TLCActivityLifecycleCallbacks.getCurrentActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = TLCActivityLifecycleCallbacks.getCurrentActivity().getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A dialog still present under the same tag is removed in its own committed transaction
        // first, so at most one share dialog holds this tag.
        Fragment oldFragment = fragmentManager.findFragmentByTag("dialogFragment");
        if (oldFragment != null) {
            ft.remove(oldFragment);
            ft.detach(oldFragment);
            ft.commitAllowingStateLoss();
            // A fresh transaction is needed because the earlier one was already committed.
            ft = fragmentManager.beginTransaction();
        }

        ScreenShotShareDialog dialogFragment = ScreenShotShareDialog.newInstance(data);
        dialogFragment.show(ft, "dialogFragment");
    }

}
