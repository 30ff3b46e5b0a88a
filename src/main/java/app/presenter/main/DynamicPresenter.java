/*
 * Drives a timeline feed of user activity: it loads pages of items, routes taps on feed rows to
 * user, post and group screens, and sends follow and join-group requests. Taps and responses share
 * the static DynamicAdapter.currentPosition, which picks the row that changeDataByPosition edits.
 * Follow and join requests read the row's position and item-type tags at tap time and, on success,
 * write that position back before setting the row's flag, then post an event on RxBus. Every
 * request subscription is registered through addDisposable.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;
import app.util2.LinkRouter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldator.app.AldatorApplication;
import com.aldator.client.GroupPostActivity;
import com.aldator.client.PostDetailActivity;
import com.aldator.domain.EventType;
import com.aldator.domain.network.GroupInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TLCHashMap;
import com.aldator.talicaiclient.presenter.main.DynamicContract;
import com.aldator.talicaiclient.ui.main.adapter.DynamicAdapter;
import com.aldator.talicaiclient.util.JsonUtils;
import com.aldator.utils.PromptManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import app.core.analytics.Analytics;
import app.events.RxBus;

public class DynamicPresenter extends RxPresenter<DynamicContract.View> implements DynamicContract.Presenter {

    @Override
    public void loadDynamicData(final boolean isRefresh, long user_id, int page) {

        Map<String, Object> params = getPageParams(page);
        addDisposable(ApiClient.userApi()
                .getPersonalDynamicList(params)
                .compose(RxTransformers.<JSONObject>unwrapResponse2Flowable())
                .subscribeWith(new ErrorHandlingObserver<JSONObject>(view) {

                    @Override
                    public void onNext(JSONObject object) {
                        // The "timelines" array is turned back into text and re-parsed by a Gson
                        // built by JsonUtils for the list-of-maps type, so each row becomes a
                        // TLCHashMap.
                        JSONArray array = object.getJSONArray("timelines");
                        TypeToken token = new TypeToken<List<TLCHashMap<String, Object>>>() {
                        };
                        Gson gson = JsonUtils.createGson(token.getType());
                        List<TLCHashMap<String, Object>> dynamicList = gson.fromJson(array.toString(), token.getType());
                        // Only a refresh with no rows shows the empty view; an empty later page,
                        // for example page 3 with isRefresh false, still goes to setDanamicData as
                        // an empty list.
                        if (isRefresh && dynamicList.isEmpty()) {
                            view.setEmptyView();
                        } else {
                            view.setDanamicData(dynamicList);
                        }
                    }
                }));

    }

    @Override
    public void dispatchUserPage(Activity activity, View view,DynamicAdapter adapter) {
        long id = 0;
        // Dispatches on the tapped view's id; ids not listed here do nothing. Ids arrive as view
        // tags that may be a String or an Integer, so each is turned into a long.
        switch (view.getId()) {
            case R.id.ll_user:
                // Remembers which row was tapped, so a later changeDataByPosition call targets it.
                DynamicAdapter.currentPosition = (int) view.getTag(R.id.position);
                dispatchUserPage(activity, (String) view.getTag(R.id.user_url));
                break;
            case R.id.iv_head_portrait:
                // Unlike a row tap, the avatar sets the "status_adapter" preference to true and
                // leaves currentPosition unchanged.
                AldatorApplication.setSharedPreferences("status_adapter", true);
                dispatchUserPage(activity, (String) view.getTag(R.id.user_url));
                break;
            case R.id.ll_post:
                try {
                    Object objectId = view.getTag(R.id.post_id);
                    // A String tag is parsed with Long.parseLong; a malformed one throws
                    // NumberFormatException, which is caught below, so no detail screen opens.
                    id = objectId instanceof String ? Long.parseLong((String) objectId):(Integer)objectId;
                    PostDetailActivity.invoke(activity, id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }
                break;
            case R.id.ll_group:
                DynamicAdapter.currentPosition = (int) view.getTag(R.id.position);
                Object objectGroupId = view.getTag(R.id.group_id);
                // There is no catch here, so a malformed String group id lets
                // NumberFormatException leave this method.
                long groupId = objectGroupId instanceof String ? Long.parseLong((String) objectGroupId):(Integer) objectGroupId;
                GroupPostActivity.invoke(activity, groupId);
                break;
            case R.id.tv_action:
                Object userObject = view.getTag(R.id.user_id);
                long userId = userObject instanceof String ? Long.parseLong((String) userObject) : (int) userObject;
                // Following yourself is refused locally with a toast, and no request is sent.
                if (AldatorApplication.getUserId_2() == userId) {
                    PromptManager.showAppToast(activity, "不能关注自己哦");
                    return;
                }
                followUser2(view,adapter,userId);
                break;
            case R.id.iv_action:
                Object objectId = view.getTag(R.id.group_id);
                long fid = objectId instanceof String ? Long.parseLong((String) objectId): (int) objectId;
                joinGroup(view, adapter, fid);
                break;
        }
    }

    @Override
    public void dispatchUserPage(Activity activity, String scheme) {
        // A null or empty scheme is ignored; otherwise LinkRouter opens it as an in-app link.
        if (!TextUtils.isEmpty(scheme)) {
            LinkRouter.openUri(scheme, activity);
        }
    }

    /**
     * Sets a boolean on the row at index DynamicAdapter.currentPosition: type 2 writes "isJoined",
     * type 3 writes "isFollowed", and any other type changes nothing but still refreshes the
     * adapter. The row is found by counting through getData(), so a position outside the list
     * updates no row. For example, currentPosition 1 with type 3 sets isFollowed on the second
     * row.
     */
    @Override
    public void changeDataByPosition(DynamicAdapter adapter,int type, boolean isOperated) {
        if (adapter == null)return;
        if (type == 2) {
            int i =0;
            for (TreeMap<String,Object> data : adapter.getData()){
                if (i == DynamicAdapter.currentPosition){
                    data.put("isJoined",isOperated);
                    break;
                }
                i++;
            }
        } else if (type == 3) {
            int i =0;
            for (TreeMap<String,Object> data : adapter.getData()){
                if (i == DynamicAdapter.currentPosition){
                    data.put("isFollowed",isOperated);
                    break;
                }
                i++;
            }
       }
        adapter.notifyDataSetChanged();
    }

    //关注用户
    public final void followUser2(final View itemView,final DynamicAdapter adapter,final long userId) {
        // Position and item type are read from the tags at tap time, so the response updates the
        // row that was tapped even if currentPosition changes in the meantime.
        final int position = (int) itemView.getTag(R.id.position), type = (int) itemView.getTag(R.id.item_type);
        // The analytics event is sent before the request, so it is recorded whether or not the
        // follow succeeds.
        trackFollowClick(userId,"关注", "用户");
        // Inside the observer, view is the presenter's view field, not the tapped row, which this
        // method calls itemView.
        addDisposable(ApiClient.userApi()
                .followUser(userId)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
                    @Override
                    public void onNext(UserBean userBean) {
                        // The item-type tag doubles as changeDataByPosition's type, so a row
                        // tagged 3 gets isFollowed set and a row tagged 2 gets isJoined set.
                        applyItemTagState(position,type,adapter);
                        RxBus.getInstance().post(EventType.concern_cuccess);
                    }
                }));
    }

    /*关注动作埋点*/
    public final void trackFollowClick(long userId, String op_action, String follow_target) {
        // Records a FollowClick analytics event as alternating key and value arguments.
        Analytics.track("FollowClick", "target_id_follow", userId, "op_action", op_action, "follow_target", follow_target);
    }

    /**
     * currentPosition is set from the item's tags read at click time first, because
     * changeDataByPosition reads only the static value.
     */
    public final void applyItemTagState(int position,int type,DynamicAdapter adapter){
        DynamicAdapter.currentPosition = position;
        changeDataByPosition(adapter,type, true);
    }

    //加入社区
    public final void joinGroup(final View itemView,final DynamicAdapter adapter,long fid) {
        // The tags are captured the same way as in followUser2, but no analytics event is
        // recorded, and success posts joinGroup_success instead of concern_cuccess.
        final int position = (int) itemView.getTag(R.id.position), type = (int) itemView.getTag(R.id.item_type);
        addDisposable(ApiClient.userApi()
                .joginGroup(fid)
                .compose(RxTransformers.<GroupInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<GroupInfo>(view) {
                    @Override
                    public void onNext(GroupInfo groupInfo) {
                        applyItemTagState(position,type,adapter);
                        RxBus.getInstance().post(EventType.joinGroup_success);
                    }
                }));
    }

}
