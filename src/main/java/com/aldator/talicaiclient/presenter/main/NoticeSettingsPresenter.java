/*
 * Manages the user's push-notification switches. It loads the list from the local store or the
 * server, and sends single switch changes to the server. The local copy lives under
 * "msg_push_settings" followed by TLCApp.getUserId_2(), so each user id has its own entry.
 * loadPushSettingsData writes that entry after showing a server result, and
 * loadPushSettingsDataFromLocal reads it, falling back to a built-in default list when nothing is
 * stored. changeSyncSwitchState leaves the local copy as it is.
 */
package com.aldator.talicaiclient.presenter.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.PushSettingsBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Description:<通知设置>
 */
public class NoticeSettingsPresenter extends BasePresenterImpl<NoticeSettingsContract.View> implements NoticeSettingsContract.Presenter {

    @Inject
    public NoticeSettingsPresenter(){

    }

    @Override
    public void loadPushSettingsDataFromLocal() {
        // The key format must match the one in showPushSettings, or local reads miss the cached
        // server list.
        String key = "msg_push_settings" + TLCApp.getUserId_2();
        String toAtCommentFansStr = localDataSource.queryByKey(key);
        // TextUtils.isEmpty is true for both null and "", so a missing entry and an empty stored
        // string both fall back to the defaults.
        if (TextUtils.isEmpty(toAtCommentFansStr)) {
            // The default list has six entries in two groups: group 1 with types 1 to 4 and group
            // 2 with types 5 and 6. Each entry has value 1, which is how changeSyncSwitchState
            // encodes a switch that is on.
            toAtCommentFansStr = "[{\"groupNo\":1,\"type\":1,\"value\":1,\"desc\":\"" + "@我" + "\"},{\"groupNo\":1,\"type\":2,\"value\":1,\"desc\":\"" + "回复我" + "\"},{\"groupNo\":1,\"type\":3,\"value\":1,\"desc\":\"" + "被点赞或被收藏" + "\"},{\"groupNo\":1,\"type\":4,\"value\":1,\"desc\":\"" + "关注我" + "\"},{\"groupNo\":2,\"type\":5,\"value\":1,\"desc\":\"" + "帖子投资相关提示" + "\"},{\"groupNo\":2,\"type\":6,\"value\":1,\"desc\":\"" + "创作或投资排行榜" + "\"}]";
        }
        // fastjson maps each array element onto PushSettingsBean by groupNo, type, value and desc.
        List<PushSettingsBean> toAtCommentFansBeanData = JSON.parseArray(toAtCommentFansStr, PushSettingsBean.class);
        view.setPushSettingsData(toAtCommentFansBeanData);
    }

    @Override
    public void loadPushSettingsData() {
        addSubscribe(remoteDataSource.getMsgApiService().getPushSettingsList()
                .compose(RxTransformers.<List<PushSettingsBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<PushSettingsBean>>(view) {
                    @Override
                    public void onNext(List<PushSettingsBean> pushSettingsBeanList) {
                        showPushSettings(pushSettingsBeanList);
                    }

                    /**
                     * 显示通知设置
                     */
                    public void showPushSettings(List<PushSettingsBean> pushSettingsBeanList) {
                        // The view is updated first, then the list is cached as JSON so the next
                        // local load shows it.
                        view.setPushSettingsData(pushSettingsBeanList);
                        String key = "msg_push_settings" + TLCApp.getUserId_2();
                        localDataSource.insertOrUpdate(key, JSON.toJSONString(pushSettingsBeanList));
                    }
                }));
    }

    @Override
    public void changeSyncSwitchState(int type, boolean isChecked) {
        // createPageParams(0) gives the base parameters, then type and value are added, with value
        // 1 when checked and 0 otherwise; for example, unchecking type 3 sends type=3 and value=0.
        Map<String, Object> params = createPageParams(0);
        params.put("type", type);
        params.put("value", (isChecked ? 1 : 0));
        addSubscribe(remoteDataSource.getMsgApiService().changePushSwitchState(params)
                .compose(RxTransformers.<Object>applySchedulersAndUnwrap())
                .subscribeWith(new ErrorHandlingSubscriber<Object>(view) {
                    // Success needs no view update, so the result is ignored; failures still go to
                    // ErrorHandlingSubscriber with the view.
                    @Override
                    public void onNext(Object o) {

                    }
                }));
    }

}
