/*
 * Watches the media store for new images and reacts when the newest one looks like a screenshot.
 * register subscribes the shared instance to the external and internal image URIs. Each change
 * runs onChange, then queryLatestScreenShot, then handleMediaChange: the app must be in the
 * foreground, the newest row is read, and three tests (name, age, size) must all pass before
 * notifyScreenShot. The public listener is shared state; when it is set, it receives the path
 * instead of the share dialog being shown. unregister removes both subscriptions at once.
 */
package app.screenshot;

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

import com.aldator.app.AldatorApplication;
import com.aldator.fragment.ScreenShotShareDialog;
import com.aldator.listener.OnScreenShotListener;
import com.aldator.talicaiclient.app.TLCActivityLifecycleCallbacks;

import com.orhanobut.logger.Logger;
import app.util2.ActivityStack;
import app.util2.DisplayUtils;

public class ScreenShotObserver extends ContentObserver {

    /**
     * This is read from the application when the observer is created, so the application context
     * must already be set by then.
     */
    public Context context = AldatorApplication.appContext;

    public static volatile ScreenShotObserver instance;

    public static final String[] COLUMNS = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * Lazy creation inside a class lock means concurrent callers all get one observer. It is built
     * with no Handler, so onChange is not posted to any particular thread.
     */
    public static ScreenShotObserver getInstance() {
        synchronized (ScreenShotObserver.class) {
            if (instance == null) {
                instance = new ScreenShotObserver(null);
            }
            return instance;
        }
    }

    public ScreenShotObserver(Handler handler) {
        super(handler);
    }

    public OnScreenShotListener listener;

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        queryLatestScreenShot(uri);
    }

    public final boolean isScreenShot(String path, long dateTime) {

        // The && short-circuits, so the cheap name check runs first and the file is decoded only
        // for a recent match.
        return this.nameMatchesScreenShot(path) && this.isRecent(dateTime)
                && this.isLargeEnough(path);
    }

    public final void queryLatestScreenShot(Uri uri) {

        // Changes that arrive while the app is in the background are dropped without querying.
        if (!ActivityStack.isAppForeground(this.context)) {
            Logger.i("TLC is not on foreground!");
            return;
        }

        Cursor cursor = null;
        try {

            // Adding "limit 1" to the sort order makes the query return only the newest row,
            // ordered by DATE_ADDED descending.
            cursor = context.getContentResolver().query(
                    uri,
                    COLUMNS,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED
                            + " desc limit 1"
            );
            if (cursor == null) {
                Logger.d("Deviant logic.");
                return;
            }
            // An empty result, such as after a deletion, ends here.
            if (!cursor.moveToFirst()) {
                Logger.i("Cursor no data.");
                return;
            }
            int dataIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            int dateTakenIndex = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);
            handleMediaChange(path, dateTaken);
        } catch (Exception e) {
            // Any query or column error is only printed, and the cursor is still closed in
            // finally.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public final void handleMediaChange(String path, long dateTaken) {

        if (this.isScreenShot(path, dateTaken)) {
            Logger.i("ScreenShot: path = " + path + "; dateTime = " + dateTaken);
            this.notifyScreenShot(path);
        } else {
            Logger.v("Media content changed, but not screenshot: path = " + path + "; dateTime = "
                    + dateTaken);
        }
    }

    public final boolean isRecent(long dateAdded) {
        // DATE_ADDED is in seconds, so it is scaled to milliseconds and must be under 10 s old.
        // For example, at now = 1000015000 ms with dateAdded = 1000008 s, the gap is 7000 ms, so
        // the image counts as recent.
        return System.currentTimeMillis() - dateAdded * 1000L < 1000L * 10;
    }

    public final boolean nameMatchesScreenShot(String path) {
        String lowercasePath = path.toLowerCase();
        // The path is lowercased, so a match does not depend on case; the Chinese term for screen
        // capture is checked as given.
        return lowercasePath.contains("screenshot") || lowercasePath.contains("截屏");
    }

    /**
     * Only the bounds are decoded, not the pixels. Both sides are compared with the screen height:
     * on a 1920-high screen, 1080×1920 passes and 1080×2400 fails.
     */
    public final boolean isLargeEnough(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Logger.d("size = " + options.outWidth + " * " + options.outHeight);
        return DisplayUtils.getScreenHeight() >= options.outWidth
                && DisplayUtils.getScreenHeight() >= options.outHeight;
    }

    public final void notifyScreenShot(String path) {
        // An empty path ends the call with no listener call and no dialog.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (this.listener != null) {
            this.listener.OnScreenShot(path);
        } else {
            showShareDialog(path);
        }
    }

    public void showShareDialog(String imgPath) {
        // With no current activity, the screenshot is dropped quietly.
        if (TLCActivityLifecycleCallbacks.getCurrentActivity() == null) return;
        FragmentManager fragmentManager = TLCActivityLifecycleCallbacks.getCurrentActivity().getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("dialogFragment");
        // An existing dialog under the same tag is removed in its own commit. A fresh transaction
        // is then opened because the first one is already committed and can't be used by show.
        if (prev != null) {
            ft.remove(prev);
            ft.detach(prev);
            ft.commitAllowingStateLoss();
            ft = fragmentManager.beginTransaction();
        }
        ScreenShotShareDialog dialogFragment = ScreenShotShareDialog.newInstance(imgPath);
        // show adds the dialog to ft and commits it under the tag that the check above searches
        // for.
        dialogFragment.show(ft, "dialogFragment");
    }

    public void register() {
        ContentResolver cr = context.getContentResolver();
        // Both image volumes are watched, so a screenshot saved to either one triggers onChange.
        cr.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
        cr.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, this);
    }

    public void unregister() {
        // A single call drops both registrations because they share this observer.
        this.context.getContentResolver().unregisterContentObserver(this);
    }

}
