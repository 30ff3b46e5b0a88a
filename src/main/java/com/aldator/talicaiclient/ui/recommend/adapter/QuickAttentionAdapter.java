/*
 * Renders each recommended user as a row with name, post and engagement counts, a recommendation
 * reason, a follow checkbox and an avatar. Each checkbox toggle does two things: it updates the
 * activity's selection through setChecked, and it calls UserApi.setFollow right away, showing a
 * toast only when that call fails. Row clicks are only passed to the analytics tracker.
 */
package com.aldator.talicaiclient.ui.recommend.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.recommend.activity.QuickAttentionActivity;
import com.aldator.utils.PromptManager;

import app.image.ImageLoader2;
import app.network.TypedCallback;
import app.api.UserApi;

import java.util.List;

public class QuickAttentionAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    /**
     * Receives the checkbox toggles, so the activity can keep the enter button in step with the
     * selection.
     */
    public QuickAttentionActivity attentionActivity;

    public QuickAttentionAdapter(@Nullable List<UserBean> userDatas, QuickAttentionActivity attentionActivity) {
        super(R.layout.item_attention_quick,userDatas);
        this.attentionActivity = attentionActivity;
    }

    @Override
    public void convert(final BaseViewHolder helper, final UserBean item) {
        // The old listener is removed before setChecked runs. Otherwise binding a recycled row
        // would fire the previous item's listener with a stale position and user, and send a
        // spurious follow request.
        helper.setOnCheckedChangeListener(R.id.check_atten, null);
        // The second figure adds collected and liked counts together. For example, 3 collected and
        // 4 liked show as 7.
        helper.setText(R.id.tv_titles, item.getName())
                .setText(R.id.tv_post_num, item.getPostCount() + "篇帖子 • " + (item.getCollectedCount() + item.getLikedCount()) + "次收藏与赞")
                .setText(R.id.tv_detail, item.getRecommendReason())
                .setChecked(R.id.check_atten, item.getIs_following());
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
    // The position is captured at bind time and later used as an index into the activity's list,
    // which is the same list this adapter displays.
    final int position =helper.getPosition();
        helper.setOnCheckedChangeListener(R.id.check_atten, new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                attentionActivity.setChecked(position,isChecked);
                // Each toggle sends a follow or unfollow request immediately, separately from the
                // batch the activity sends on enter. Success is ignored.
                UserApi.setFollow(item.getUserId(), isChecked, new TypedCallback<UserBean>() {
                    @Override
                    public void onSuccess(int code, UserBean response) {

                    }

                    @Override
                    public void onFailure(int code, ErrorInfo info) {
                        PromptManager.showAppToast(mContext, info.getMessage());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // The row click does nothing except report the click to the analytics tracker.
        helper.setOnClickListener(R.id.ll_att_item, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
