/*
 * Shows and changes the user's push-notification switches. Settings are fetched from the server,
 * cached per user as a JSON string through realmHelper, and read back from that cache for offline
 * display.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.model.bean.PushSettingsBean;
import com.aldator.talicaiclient.presenter.main.NoticeSettingsContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.List;
import java.util.Map;

public class NoticeSettingsPresenter extends RxPresenter<NoticeSettingsContract.View> implements NoticeSettingsContract.Presenter {

    @Override
    public void loadPushSettingsData() {
        addDisposable(ApiClient.pushApi()
                .getPushSettingsList()
                .compose(RxTransformers.<List<PushSettingsBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<PushSettingsBean>>(view) {
                    @Override
                    public void onNext(List<PushSettingsBean> pushSettingsBeans) {
                        view.setPushSettingsData(pushSettingsBeans);
                        // The cache key appends the current user id to "msg_push_settings", so
                        // each account keeps its own copy; the copy is written after the view gets
                        // the list.
                        realmHelper.insertOrUpdate("msg_push_settings" + AldatorApplication.getUserId_2(), JSON.toJSONString(pushSettingsBeans));
                    }
                }));
    }

    @Override
    public void changeSyncSwitchState(int id, boolean isOpen) {
        Map<String, Object> params = getPageParams(0);
        // The switch id goes as "type" and the state as a value of 1 or 0, added to the parameters
        // from getPageParams(0).
        params.put("type", id);
        params.put("value", isOpen ? 1 : 0);// 1:true(打开),0:false(关闭)

        addDisposable(
                ApiClient.pushApi()
                        .changePushSwitchState(params)
                        .compose(RxTransformers.unwrapResponse2Flowable())
                        .subscribeWith(new ErrorHandlingObserver<Object>(view) {
                            // A successful response needs no handling, and nothing is updated
                            // locally.
                            @Override
                            public void onNext(Object object) {

                            }
                        }));
    }

    @Override
    public void loadPushSettingsDataFromLocal() {
        String settings = realmHelper.queryByKey("msg_push_settings"+AldatorApplication.getUserId_2());
        // With no cached copy, a built-in default is used: four group-1 switches, types 1 to 4
        // (mentions, replies, likes or favourites, new followers), all set to 1, meaning on.
        if (TextUtils.isEmpty(settings)) {
            settings = "[{\"groupNo\":1,\"type\":1,\"value\":1,\"desc\":\"@我\"},{\"groupNo\":1,\"type\":2,\"value\":1,\"desc\":\"回复我\"},{\"groupNo\":1,\"type\":3,\"value\":1,\"desc\":\"被点赞或被收藏\"},{\"groupNo\":1,\"type\":4,\"value\":1,\"desc\":\"关注我\"}]";
        }
        view.setPushSettingsData(JSON.parseArray(settings, PushSettingsBean.class));
    }

}
