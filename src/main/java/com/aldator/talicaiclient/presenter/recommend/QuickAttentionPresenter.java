/*
 * Loads recommended users of a given type for the quick-follow screen and follows a chosen set of
 * them. loadUsers goes through remoteDataSource and an Rx subscription registered with
 * addSubscribe. follows uses the callback-based UserService instead. Either outcome of a follow
 * request records a NewUserFollow analytics event before the view is told.
 */
package com.aldator.talicaiclient.presenter.recommend;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.EmptyData;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuickAttentionPresenter extends BasePresenterImpl<QuickAttentionContract.View> implements QuickAttentionContract.Presenter {
    
    @Inject
    public QuickAttentionPresenter() {
    }
    
    @Override
    public void loadUsers(String type) {
        // The page parameters come from createPageParams(-1), and the type is added to the same
        // map, so the request carries both.
        Map<String,Object> params = createPageParams(-1);
        params.put("type",type);

        addSubscribe(remoteDataSource.getUserApiService().getRecommendUser(params)
                .compose(RxTransformers.<List<UserBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> typedDatas) {
                        setUsers(typedDatas);
                    }
                    
                    void setUsers(List<UserBean> datas) {
                        view.setUserData(datas);
                    }
                })
        );

    }
    
    @Override
    public void follows(final List<Long> ids) {
        UserService.followUsers(ids, new ResponseCallback<EmptyData> () {
            
            @Override
            public void onSuccess(int code, EmptyData msg) {//成功信息

                // The event is tracked on both success and failure, so it records attempts rather
                // than confirmed follows; only the view callback that follows differs.
                trackFollowEvent(ids);
                view.followsSuccess();
            }

            @Override
            public void onFailure(int errCode, ErrorInfo errMsg) {//请求失败时候的提示信息
                trackFollowEvent(ids);
                view.followsFalure();
            }

        });
    }

    /**
     * Builds the analytics properties from the current user id and every followed id, both as
     * strings, plus the count of ids. For ids [3, 7] this gives following_count 2 and followed_ids
     * ["3", "7"]. Any exception inside the try is only printed, and track still runs with whatever
     * properties were set before it. For example, a null list fails at ids.size(), which leaves
     * only t_user_id set.
     */
    private void trackFollowEvent(List<Long> ids) {
        JSONObject properties = new JSONObject();
        JSONArray ids_array = new JSONArray();
        try{
            properties.put("t_user_id",String.valueOf(AldatorApplication.getCurrentUserId()));
            properties.put("following_count",ids.size());
            for(Long id: ids){
                ids_array.put(String.valueOf(id));
            }
            properties.put("followed_ids",ids_array);

        }catch (Exception e){
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("NewUserFollow",properties);
    }
}
