/*
 * Checks a version service for a newer build of the running package and, when the caller agrees,
 * offers it in a dialog whose button queues the APK with the system DownloadManager. checkUpdate
 * sends the package name, version name and channel on an io thread and handles the answer on the
 * main thread. There the OnCheckUpdate callback decides whether the dialog is shown, and then it
 * receives a status. checkGlobalGrayStatus fetches one flag for its listener. Both calls use the
 * single IUpdate instance that service() builds on first use.
 */
package com.lanbelio.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.lanbelio.android.PackageUtils;

import app.net.converter.GsonConverterFactory;
import app.network.interceptor.DomainInterceptor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Asks the version service whether a newer build is offered for this package and channel, offers
 * it in a dialog (a forced update cannot be dismissed) and downloads it with the DownloadManager.
 * The service follows the configured server (DomainInterceptor).
 */
public class UpdateUtils {

    /** No answer from the service. */
    public static final int STATUS_FAILED = -1;
    /** An update is offered but the app may not write to storage to download it. */
    public static final int STATUS_NO_STORAGE = 2000;

    private static final String BASE_URL = "https://v.fundgate.example/";

    private static IUpdate service;

    public interface OnCheckUpdate {
        /** The service's status, e.g. 10002 when this is already the latest version. */
        void onFinish(int status);

        /** A newer version is offered; return true to show the update dialog. */
        boolean onUpdate(String version, String description);
    }

    public interface onGrayStatusListener {
        boolean onChangeGrayStatus(boolean isGray);
    }

    /**
     * Body of the grey status answer as the Gson converter fills it; when data is absent the
     * listener is not told anything.
     */
    public static class GrayStatus {
        public int status;
        public Data data;

        public static class Data {
            public boolean gray;
        }
    }

    /**
     * An automatic check: manual is 0.
     */
    public static void checkUpdate(Activity activity, String channel, OnCheckUpdate callback) {
        checkUpdate(activity, 0, channel, callback);
    }

    /**
     * @param manual 1 when the user asked for the check
     */
    public static void checkUpdate(final Activity activity, final int manual, String channel, final OnCheckUpdate callback) {
        // Each branch of accept below ends in one onFinish call, so the caller learns that a check
        // has ended. Observing on the main thread lets the callbacks and the dialog touch views.
        service().checkUpdate(activity.getPackageName(), PackageUtils.getVersionName(), channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseCheckUpdate>>() {
                    @Override
                    public void accept(Response<ResponseCheckUpdate> response) {
                        ResponseCheckUpdate body = response.body();
                        // An HTTP error code or an empty body is treated like no answer at all.
                        if (!response.isSuccessful() || body == null) {
                            callback.onFinish(STATUS_FAILED);
                            return;
                        }
                        ResponseCheckUpdate.Data data = body.data;
                        // The order of the && terms matters. onUpdate is only asked when the
                        // service named a download url, and the finishing check comes after it
                        // because a dialog cannot be shown on a finishing activity. For example,
                        // an empty data.url means the caller is not asked and gets the service
                        // status straight away.
                        if (data != null && !TextUtils.isEmpty(data.url)
                                && callback.onUpdate(data.version, data.desc) && !activity.isFinishing()) {
                            // Storage is checked only after the caller wants the update. Without
                            // the permission no dialog appears, and the caller gets
                            // STATUS_NO_STORAGE instead of the service status.
                            if (activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                callback.onFinish(STATUS_NO_STORAGE);
                                return;
                            }
                            showDialog(activity, data);
                        }
                        // Reached after the dialog was shown, and also when no update was offered
                        // or the caller declined it.
                        callback.onFinish(body.status);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and conversion errors end in the same status as an unsuccessful
                        // response.
                        callback.onFinish(STATUS_FAILED);
                    }
                });
    }

    /** Tells the listener whether the app is to be shown in grey (e.g. on a day of mourning). */
    public static void checkGlobalGrayStatus(String app, final onGrayStatusListener listener) {
        service().grayStatus(app)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<GrayStatus>>() {
                    @Override
                    public void accept(Response<GrayStatus> response) {
                        GrayStatus body = response.body();
                        // Only a successful answer with a data object reaches the listener;
                        // anything else leaves the current look unchanged.
                        if (response.isSuccessful() && body != null && body.data != null) {
                            listener.onChangeGrayStatus(body.data.gray);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped: the listener is not called and nothing is reported.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private static void showDialog(final Activity activity, final ResponseCheckUpdate.Data data) {
        // force is 1 for a forced update. The dialog then ignores back and outside taps and has no
        // negative button, so only the update button remains.
        boolean force = data.force == 1;
        // Without a title from the service, the title is a fixed text followed by the version.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(data.title) ? "发现新版本 " + data.version : data.title)
                .setMessage(data.desc)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, data);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private static void download(Context context, ResponseCheckUpdate.Data data) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a download service the tap does nothing and nothing is reported.
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.url));
        request.setTitle(PackageUtils.getAppName() + " " + data.version);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the public Downloads folder as the package name, a dash, the version
        // and .apk. For example, version 2.1.0 of package a.b gives a.b-2.1.0.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                context.getPackageName() + "-" + data.version + ".apk");
        manager.enqueue(request);
    }

    /**
     * The method is synchronized so that two first callers on different threads cannot build two
     * clients. Later calls just return the stored instance.
     */
    private static synchronized IUpdate service() {
        if (service == null) {
            // Every request goes through DomainInterceptor. The Gson converter reads bodies into
            // ResponseCheckUpdate and GrayStatus, and the RxJava2 adapter gives the observables
            // that both checks subscribe to.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DomainInterceptor()).build();
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create2())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IUpdate.class);
        }
        return service;
    }
}
