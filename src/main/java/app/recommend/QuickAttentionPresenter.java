/*
 * Presenter for a quick-follow screen that loads recommended users of a given type and submits a
 * batch of user ids through UserApi.getFollowStatuses. That call uses a TypedCallback rather than
 * an Rx stream. Both of its outcomes log a NewUserFollow analytics event through
 * trackNewUserFollow before telling the view.
 */
package app.recommend;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.EmptyData;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.presenter.recommend.QuickAttentionContract;

import app.api.UserApi;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.network.TypedCallback;
import app.util.RxTransformers;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickAttentionPresenter extends RxPresenter<QuickAttentionContract.View> implements QuickAttentionContract.Presenter {

    @Override
    public void loadUsers(String type) {
        Map<String, Object> mDataMap = getPageParams(-1);
        // The type is added to the paging parameters from getPageParams(-1) before the request.
        mDataMap.put("type", type);
        addDisposable(apiManager.getMainApi()
                .getRecommendUser(mDataMap)
                .compose(RxTransformers.<List<UserBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<UserBean>>(view) {

                    @Override
                    public void onNext(List<UserBean> userBeen) {
                        view.setUserData(userBeen);
                    }
                }));

    }

    @Override
    public void follows(final List<Long> userIds) {
        UserApi.getFollowStatuses(userIds, new TypedCallback<EmptyData>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                // Tracking also runs on failure, so the analytics event is sent whether or not the
                // call succeeded.
                trackNewUserFollow(userIds);
                view.followsFalure();
            }

            @Override
            public void onSuccess(int code, EmptyData data) {
                trackNewUserFollow(userIds);
                view.followsSuccess();
            }
        });
    }

    /**
     * Builds the event properties: the current user id and each followed id as strings, plus the
     * count of ids. An exception during building is caught and printed, and the event is still
     * sent with whatever properties were set before it.
     */
    public final void trackNewUserFollow(List<Long> userIds) {
        JSONObject properties = new JSONObject();
        JSONArray followed_ids = new JSONArray();
        try {
            properties.put("t_user_id", String.valueOf(AldatorApplication.getUserId_2()));
            properties.put("following_count", userIds.size());
            for (Long id : userIds) {
                followed_ids.put(String.valueOf(id));
            }
            properties.put("followed_ids", followed_ids);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track("NewUserFollow", properties);
    }
}
