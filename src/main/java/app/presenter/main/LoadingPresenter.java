/*
 * Drives the loading screen: it resolves the API base URL, copies bundled assets to local storage,
 * and prefetches popup settings and an advertisement. loadBaseUrl asks the server for URLs and, on
 * success, stores the first one in shared preferences under "base_url". checkMainPage reuses that
 * stored value when it exists. Both paths end in applyBaseUrl, which sets the global base URL
 * through setBaseUrl and, when asked, tells the view to open the main page. Network subscriptions
 * are handed to addDisposable, while copyData runs on a plain background thread.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.AdvertisementInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.service.PopupsService;
import com.aldator.talicaiclient.presenter.main.LoadingContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.FileUtils;
import app.core.config.PrefKeys;
import app.network.TypedCallback;
import app.api.AdApi;
import aldator.db.cache.CacheHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;
import java.util.Map;

public class LoadingPresenter extends RxPresenter<LoadingContract.V> implements LoadingContract.P {

    @Override
    public void loadBaseUrl(final boolean isShowLoading) {
        if (isShowLoading && view != null) {
            view.showLoading();
        }
        ErrorHandlingObserver<List<String>> subscription = ApiClient.getApiService().getBaseUrl()
                .compose(RxTransformers.<List<String>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<String>>(view) {
                    @Override
                    public void onNext(List<String> data) {
                        // An empty list leaves no URL to store, so applyBaseUrl(null) makes
                        // setBaseUrl fall back to whatever value was stored earlier.
                        if (data.isEmpty()) {
                            applyBaseUrl(null, isShowLoading);
                        } else {
                            // Only the first URL is used and saved; any others in the list are
                            // ignored.
                            String baseUrl = data.get(0);
                            AldatorApplication.setSharedPreferences("base_url", baseUrl);
                            applyBaseUrl(baseUrl, isShowLoading);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still moves on: it closes the loading indicator shown
                        // earlier, then calls applyBaseUrl with null so that any cached URL is
                        // used.
                        if (isShowLoading && view != null) {
                            view.closeLoading();
                        }
                        applyBaseUrl(null, isShowLoading);
                    }
                });
        // The subscription is handed to the RxPresenter base through addDisposable, like every
        // request in this presenter.
        addDisposable(subscription);
    }

    @Override
    public void checkMainPage() {
        String baseUrl = AldatorApplication.getSharedPreferences("base_url");
        // With no cached URL, one is fetched with the loading indicator shown, and the main page
        // opens afterwards. With a cached URL, the main page opens at once and no network call is
        // made.
        if (TextUtils.isEmpty(baseUrl)) {
            loadBaseUrl(true);
        } else {
            applyBaseUrl(baseUrl, true);
        }
    }

    @Override
    public void copyData(final AssetManager assets, final File dataDir) {
        // The copy runs on a new thread so the caller does not wait on file I/O. Nothing reports
        // completion back to the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The "json" asset directory is copied first, then the single city.db file, both
                // into dataDir.
                FileUtils.copyAssetDir(assets, "json", dataDir.getAbsolutePath());
                copyAsset("city.db", dataDir , assets);
            }
        }).start();
    }

    @Override
    public void initPopupsConfigs() {
        PopupsService.loadPopupInfo(new TypedCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int status, Map<String, String> data) {
                // The popup map goes into a static application field. On failure that field is
                // left unchanged.
                AldatorApplication.mPopupConfig = data;
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {

            }
        });
    }

    public final void setBaseUrl(String url) {
        // A null or empty url falls back to the stored "base_url". If that is empty too, the
        // global base URL keeps its current value, e.g. setBaseUrl(null) with nothing stored only
        // writes a log line.
        if (TextUtils.isEmpty(url)) {
            url = AldatorApplication.getSharedPreferences("base_url");
        }
        if (!TextUtils.isEmpty(url)) {
            PrefKeys.ApiConfig.baseUrl = url;
        }
        Logger.d("base_url:" + url);
    }

    @Override
    public void loadAdvertisement() {
        // Calls getLocationAd with 1. A non-null result is serialized to JSON with fastjson and
        // cached under "advertisementinfo", and a failure leaves the cache untouched.
        AdApi.getLocationAd(1, new TypedCallback<AdvertisementInfo>() {
            @Override
            public void onSuccess(int status, AdvertisementInfo data) {
                if (data != null) {
                    String advertisementInfo = JSON.toJSONString(data);
                    CacheHelper.getInstance().put("advertisementinfo", advertisementInfo);
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
            }
        });
    }
    /**
     * 拷贝单个文件到指定目录
     */
    public final void copyAsset(String fileName, File dataDir, AssetManager mAssets) {
        // Any exception, such as a missing asset thrown by mAssets.open, is logged and swallowed
        // here, so it does not escape the copy thread.
        try {
            // copyStreamToFile deletes an existing file first, so the copy replaces it rather than
            // adds to it, and it closes both streams.
            if (FileUtils.copyStreamToFile(new File(dataDir, fileName).getPath(), mAssets.open(fileName))) {
                Logger.d("拷贝"+fileName+"成功");
            } else {
                Logger.d(fileName+"拷贝失败！");
            }
        } catch (Exception e) {
            Logger.d(fileName+"拷贝失败！");
            e.printStackTrace();
        }
    }

    public final void navigateToMain() {
        // When no view is set, no navigation happens.
        if (view != null) {
            view.jumpMainPage();
        }
    }

    public final void applyBaseUrl(String baseUrl, boolean jumpMainPage) {
        setBaseUrl(baseUrl);
        // setBaseUrl always runs before navigation, so the main page starts with the resolved URL.
        if (jumpMainPage) {
            navigateToMain();
        }
    }
}
