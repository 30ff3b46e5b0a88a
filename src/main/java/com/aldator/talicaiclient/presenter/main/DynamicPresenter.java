/*
 * Drives a feed of timeline entries. It loads pages of timeline maps from the user API and turns
 * taps on feed rows into navigation, group joins or user follows. Row identity travels on the
 * tapped views as tags: position, item type, and user, group or post ids. The network callbacks
 * later use these tags to flip an isJoined or isFollowed flag in the adapter's data. The static
 * DynamicAdapter.currentPosition is shared state: it is set by clicks and refreshItem, and read by
 * changeDataByPosition to pick the row. Join and follow successes are also announced on RxBus.
 */
package com.aldator.talicaiclient.presenter.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.core.analytics.Analytics;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.PostDetailActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.TLCHashMap;
import com.aldator.talicaiclient.ui.main.adapter.DynamicAdapter;
import com.aldator.talicaiclient.util.GsonUtils;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.DialogUtil;
import com.aldator.utils.UrlUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import app.events.RxBus;

public class DynamicPresenter extends BasePresenterImpl<DynamicContract.View> implements DynamicContract.Presenter {
    @Inject
    public DynamicPresenter() {
    }


    @Override
    public void loadDynamicData(final boolean isRefresh, long user_id, int page) {
        Map<String, Object> params = createPageParams(page);

        addSubscribe(apiManager.getUserApi().getPersonalDynamicList(params)
                .compose(RxTransformers.applySchedulersAndUnwrap())
                .subscribeWith(new ErrorHandlingSubscriber<JSONObject>(view) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        handleDynamicData(jsonObject);
                    }

                    public void handleDynamicData(JSONObject jsonObject) {
                        // The timelines array is turned back into text and reparsed with a Gson
                        // built for this list type, so each entry becomes a TLCHashMap.
                        JSONArray timelines = jsonObject.getJSONArray("timelines");
                        TypeToken<List<TLCHashMap<String, Object>>> typeToken = new TypeToken<List<TLCHashMap<String, Object>>>() {
                        };
                        Gson gson = GsonUtils.createGson(typeToken.getType());
                        final List<TLCHashMap<String, Object>> timelineList = gson.fromJson(timelines.toString(), typeToken.getType());
                        // An empty list shows the empty view only on a refresh. On a later page an
                        // empty list is still passed to setDanamicData.
                        if (isRefresh && timelineList.isEmpty()) {
                            DynamicPresenter.this.view.setEmptyView();
                        } else {
                            DynamicPresenter.this.view.setDanamicData(timelineList);
                        }
                    }
                }));
    }


    @Override
    public void dispatchUserPage(Activity activity, String full_url) {
        // TextUtils.isEmpty treats both null and "" as empty, so a view without a URL tag opens
        // nothing.
        if (!TextUtils.isEmpty(full_url)) {
            UrlUtil.openUrl(full_url, activity);
        }
    }

    @Override
    public void dispatchUserPage(Activity activity, View view, DynamicAdapter adapter) {
        // Each case reads its ids from tags on the tapped view. A view id not listed here does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                TLCApp.setSharedPreferences("status_adapter", true);
                dispatchUserPage(activity, (String) view.getTag(R.id.user_url));
                break;
            case R.id.ll_user:
                DynamicAdapter.currentPosition = (int) view.getTag(R.id.position);
                dispatchUserPage(activity, (String) view.getTag(R.id.user_url));
                break;
            case R.id.ll_post:
                try {
                    Object tag = view.getTag(R.id.post_id);
                    // A String tag is parsed, and any other tag is unboxed as an Integer and
                    // widened to long, so "42" and 42 both give 42. A non-numeric string is caught
                    // below and the post page is not opened.
                    long post_id = (tag instanceof String) ? Long.parseLong((String) tag) : (int) tag;
                    PostDetailActivity.invoke(activity, post_id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_group:
                // The tapped row is stored in the shared static position first, then the group id
                // is read by the same String-or-Integer rule and that group's post list is opened.
                DynamicAdapter.currentPosition = (int) view.getTag(R.id.position);
                Object tag = view.getTag(R.id.group_id);
                long group_id = (tag instanceof String) ? Long.parseLong((String) tag) : (int) tag;
                GroupPostActivity.invoke(activity, group_id);
                break;
            case R.id.iv_action:
                // tag and group_id are the locals declared in the ll_group case, reused because
                // the whole switch body is one scope.
                tag = view.getTag(R.id.group_id);
                group_id = (tag instanceof String) ? Long.parseLong((String) tag) : (int) tag;
                joinGroup(view, adapter, group_id);
                break;

            case R.id.tv_action:
                tag = view.getTag(R.id.user_id);
                long user_id = (tag instanceof String) ? Long.parseLong((String) tag) : (int) tag;
                //判断加关注的用户是否为自己
                long userId = TLCApp.getCurrentUserId();
                if (userId == user_id) {
                    DialogUtil.showToast(activity, "不能关注自己哦");
                    return;
                }
                followUser2(view, adapter, user_id);
                break;
        }
    }

    private void joinGroup(final View itemView, final DynamicAdapter adapter, long group_id) {
        // Both tags must be Integers set on the view; a missing tag fails on unboxing before any
        // request is made.
        final int clickPosition = (int) itemView.getTag(R.id.position);
        final int clickItemType = (int) itemView.getTag(R.id.item_type);
        addSubscribe(apiManager.getUserApi().joginGroup(group_id)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<GroupInfo>(view) {
                    @Override
                    public void onNext(GroupInfo groupInfo) {
                        handleGroupInfo(groupInfo);
                    }

                    public void handleGroupInfo(GroupInfo groupInfo) {
                        // Only a successful response marks the row joined and posts
                        // joinGroup_success; a failed request leaves the row as it was.
                        refreshItem(clickPosition, clickItemType, adapter);
                        RxBus.getInstance().post(EventType.joinGroup_success);
                    }
                }));
    }

    private void followUser2(final View itemView, final DynamicAdapter adapter, long user_id) {
        final int clickPosition = (int) itemView.getTag(R.id.position);
        final int clickItemType = (int) itemView.getTag(R.id.item_type);
        // Tracked before the request, so the click is counted even when the follow later fails.
        trackFollowClick(user_id, "关注", "用户");
        addSubscribe(apiManager.getUserApi().followUser(user_id)
                .compose(RxTransformers.applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        handleFollowResult(userBean);
                    }

                    public void handleFollowResult(UserBean userBean) {
                        refreshItem(clickPosition, clickItemType, adapter);
                        RxBus.getInstance().post(EventType.concern_cuccess);
                    }
                }));
    }


    /**
     * Position and item type are read from the view's tags at click time and passed in, so the
     * row that was tapped is the one changed when the response arrives.
     */
    private void refreshItem(int position, int type, DynamicAdapter adapter) {
        DynamicAdapter.currentPosition = position;
        changeDataByPosition(adapter, type, true);
    }


    /**
     * Updates one row of the adapter's data: type 2 writes flag to isJoined, type 3 writes it to
     * isFollowed, and any other type writes nothing. The row is found by counting entries until
     * the counter equals DynamicAdapter.currentPosition. With position 4 and type 3, the fifth map
     * gets isFollowed = flag. A position past the end changes no entry, but the adapter is still
     * notified.
     */
    @Override
    public void changeDataByPosition(DynamicAdapter adapter, int type, boolean flag) {
        if (adapter == null) {
            return;
        }
        int i = 0;
        if (type == 2) {
            for (TreeMap<String, Object> map : adapter.getData()) {
                if (i == DynamicAdapter.currentPosition) {
                    map.put("isJoined", flag);
                    break;
                }
                i++;
            }
        } else if (type == 3) {
            for (TreeMap<String, Object> map : adapter.getData()) {
                if (i == DynamicAdapter.currentPosition) {
                    map.put("isFollowed", flag);
                    break;
                }
                i++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends one FollowClick analytics event whose array alternates property names and values:
     * target id, action label, target label.
     */
    private void trackFollowClick(long targetId, String opAction, String followTarget) {
        Analytics.track("FollowClick", new Object[]{
                "target_id_follow",
                targetId,
                "op_action",
                opAction,
                "follow_target",
                followTarget});
    }

}
