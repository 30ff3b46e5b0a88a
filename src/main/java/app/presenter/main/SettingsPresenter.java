/*
 * Backs the settings screen: it builds the list of setting rows, toggles switches kept in shared
 * preferences, clears caches and signs the user out. loadData fetches extra rows from the server
 * and merges them into the locally built list through buildSettingItems, which also records in
 * apiDataSize how many server rows were added. Each toggle flips the row's checked flag, persists
 * it and asks the view to redraw that row. logout calls the server, then clears login-related
 * preferences and caches and posts the logout on EventBus, whether the call succeeds or fails.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.model.bean.ItemLabelBean;
import com.aldator.talicaiclient.presenter.main.SettingsContract;
import com.aldator.utils.CacheService;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.FileCacheUtils;
import app.core.config.PrefKeys;
import app.model.NoticeTabPage;
import app.util2.AppLogger;
import app.util2.AppUtils;
import app.util2.CookieUtils;
import app.network.HttpClient2;
import aldator.db.cache.CacheHelper;
import app.core.data.cache.CourseCache;

public class SettingsPresenter extends RxPresenter<SettingsContract.V> implements SettingsContract.P {
    /**
     * Holds the number of server-supplied rows from the last logged-in build. It is readable
     * through getApiDataSize and left unchanged when a signed-out build runs.
     */
    public int apiDataSize;

    @Override
    public void changePushState(ItemLabelBean item) {
        // The flip must come first, because the row's new checked value is the one that gets
        // persisted.
        item.setChecked(!item.isChecked());
        AppUtils.setPushAlertEnabled(item.isChecked());
        view.notifyDataChange(item);
    }

    @Override
    public void changeWifiImg(ItemLabelBean item) {
        item.setChecked(!item.isChecked());
        AppLogger.log("sb_wifi_state:" + item.isChecked());
        // Stored under "sb_wifi_state", the same key buildSettingItems reads to set this row's
        // checked state.
        AldatorApplication.setSharedPreferences("sb_wifi_state", item.isChecked());
        view.notifyDataChange(item);
    }

    @Override
    public void cleanCache(ItemLabelBean item) {
        try {
            // The app's own cache, the file cache directories and the HTTP client's response cache
            // are cleared in that order. An IOException from any step skips the rest and reports
            // failure.
            CacheService cacheService = new CacheService(AldatorApplication.appContext);
            cacheService.clearAllCache();
            String imageLoaderPath = StorageUtils.getCacheDirectory(AldatorApplication.appContext).getAbsolutePath();
            FileCacheUtils.clearCacheDirs(AldatorApplication.appContext, PrefKeys.CACHE_PATH, imageLoaderPath, AldatorApplication
                    .appContext.getCacheDir().getAbsolutePath());
            HttpClient2.getInstance().getClient().cache().evictAll();
            // Only reached when clearing finished, so the size label and success message are accurate.
            item.setLabel2("0.0 MB");
            view.notifyDataChange(item);
            view.showErrorMsg("清除成功");
        } catch (IOException e) {
            e.printStackTrace();
            view.showErrorMsg("清除失败");
        }
    }

    @Override
    public int getApiDataSize() {
        return apiDataSize;
    }

    @Override
    public void initSharedPreferences() {
        //注销后清空sharedpreferences、cookies
        AldatorApplication.setSharedPreferences("louout_login", true);
        AldatorApplication.setSharedPreferences("isLogout", true);
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0L);
        AldatorApplication.setSharedPreferencesLong("userId", 0L);
        AldatorApplication.setSharedPreferences("bind_phone", "");
        AldatorApplication.setSharedPreferences("login_others", false);
        AldatorApplication.setSharedPreferences("user_avatar", "");
        AldatorApplication.setSharedPreferences("is_support", false);
        AldatorApplication.setSharedPreferences("isThreeLogin", false);

        CookieUtils.clearWebViewCookies();
    }

    @Override
    public void loadData() {
        view.showLoading();
        addDisposable(ApiClient.getAppService().getSettingsList()
                .compose(RxTransformers.unwrapFlowable())
                .map(new Function<List<ItemLabelBean>, List<ItemLabelBean>>() {
                    @Override
                    public List<ItemLabelBean> apply(List<ItemLabelBean> FeatureBeen) throws Exception {
                        return buildSettingItems(FeatureBeen);
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<ItemLabelBean>>(view) {
                    @Override
                    public void onNext(List<ItemLabelBean> itemLabelBeen) {
                        view.setData(itemLabelBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is still built, with local rows only, so the screen
                        // is not left empty.
                        view.setData(buildSettingItems(null));
                    }

                }));
    }

    @Override
    public void logout() {
        view.showLoading();
        addDisposable(ApiClient.getAppService().logout()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                    @Override
                    public void onNext(Object obj) {
                        // Success and error end in the same local cleanup, so the user is signed
                        // out on this device even when the server call fails.
                        clearLoginPrefs();
                        completeLogout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        clearLoginPrefs();
                        completeLogout();
                    }
                }));
    }

    public String getCacheSize() {
        CacheService cacheService = new CacheService(AldatorApplication.appContext);
        AppLogger.log("cache_number" + cacheService.getCacheSizeText());
        try {
            File appCacheDir = StorageUtils.getCacheDirectory(AldatorApplication.appContext)
                    .getAbsoluteFile();
            // The size shown is the combined size of the external cache directory and the image
            // loader's cache directory. Any exception falls back to a zero label.
            return FileCacheUtils.getCacheDirsSize(AldatorApplication.appContext.getExternalCacheDir(), appCacheDir);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0 M";
        }
    }

    public final List<ItemLabelBean> buildSettingItems(List<ItemLabelBean> FeatureBeen) {
        List<ItemLabelBean> list = new ArrayList<>();
        // Account rows appear only when logged in. The phone row gets a bind link only if no phone
        // is stored yet.
        if (AldatorApplication.isLogin()) {
            String bindPhone = AldatorApplication.getSharedPreferences("bind_phone");
            list.add(new ItemLabelBean("绑定手机", null, bindPhone,
                    TextUtils.isEmpty(bindPhone) ? "aldator://login?next=aldator://bindmobile" : null));
            list.add(new ItemLabelBean("修改密码", "aldator://login?next=aldator://app/modify/pwd"));
            list.add(new ItemLabelBean("启用安全密码", "手势", null, "aldator://login?next=aldator://gesture/pwd"));
            apiDataSize = 0;
            if (FeatureBeen != null) {
                apiDataSize = FeatureBeen.size();
                // Server rows are inserted at index 3, right after the three account rows. Two
                // server rows, for example, give three fixed rows, then the two server rows, then
                // the common rows starting with the cache row.
                list.addAll(3, FeatureBeen);
            }
        }
        list.add(new ItemLabelBean("清除缓存", null, getCacheSize(), "action://clean_cache"));
        list.add(new ItemLabelBean("无wifi不显示图片", "action://wifi_img",
                AldatorApplication.getSharedPreferencesBoolean("sb_wifi_state")));
        list.add(new ItemLabelBean("消息推送", "action://push",
                AldatorApplication.getSharedPreferencesBoolean("push_alert_state")));
        // The recommend switch shows as checked when the stored "recommend_alert_state" is false,
        // so that preference holds the opposite of the displayed state.
        list.add(new ItemLabelBean("个性化推荐", "action://recommend", !
                AldatorApplication.getSharedPreferencesBoolean("recommend_alert_state")));
        list.add(new ItemLabelBean("把悦账本介绍给好友", "action://share_app"));
        list.add(new ItemLabelBean("帮助与反馈", "aldator://help_and_report"));
        list.add(new ItemLabelBean("关于我们", "aldator://about"));
        if (AldatorApplication.isLogin()) {
            // The account-deletion page is built from the configured base URL and offered only to
            // logged-in users.
            list.add(new ItemLabelBean("注销账户", PrefKeys.ApiConfig.baseUrl + "/mobile/log_off/index.html"));
        }
        return list;
    }

    public final void clearLoginPrefs() {
        // Resets the in-memory message count and selected tags, clears the stored tag ids, tokens
        // and real-name flag, and drops the cached "hobbies_label".
        AldatorApplication.mMsGCount = 0;
        AldatorApplication.selectedTagIds = null;
        AldatorApplication.setSharedPreferences("selected_tag_ids", null);
        AldatorApplication.setSharedPreferences("gh_access_token", null);
        AldatorApplication.setSharedPreferences("gh_refresh_token", null);
        AldatorApplication.setSharedPreferences("realz_name_authentication", false);
        CacheHelper.getInstance().remove("hobbies_label");
    }

    public void signOffAnalytics() {
        MobclickAgent.onProfileSignOff();
    }

    public final void completeLogout() {
        AldatorApplication.setSharedPreferences("islogin_home", false);
        CourseCache.getInstance(AldatorApplication.appContext).clear();
        // Listeners receive a NoticeTabPage with both values 0, then the analytics sign-off runs,
        // and logout_action is posted last.
        EventBus.getDefault().post(new NoticeTabPage(0, 0));
        signOffAnalytics();
        EventBus.getDefault().post(EventType.logout_action);
    }
}
