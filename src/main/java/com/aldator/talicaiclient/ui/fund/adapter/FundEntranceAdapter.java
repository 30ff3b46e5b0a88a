/*
 * Shows the funds on the fund entrance page, one row per fund. Each row has name and code,
 * category and risk level, one-year yield, and up to three avatars of recent buyers. setBuyUser
 * decides how many avatar slots are visible and tags each one with its buyer's user id. The
 * position-aware convert hides the divider under the last row. Avatar clicks are registered as
 * child clicks and also routed to onClick, which only reports the click to analytics.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundEntranceBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import app.image.ImageLoader2;

import java.util.List;

/**
 * 基金进入页面的基金列表展示
 */

public class FundEntranceAdapter extends BaseQuickAdapter<FundEntranceBean, BaseViewHolder> implements View.OnClickListener{
    public FundEntranceAdapter(List<FundEntranceBean> datas) {
        super(R.layout.item_fund_list_entrance,datas);
    }

    /**
     * 根据收益率设置颜色
     * @param rate 收益率
     * @return 颜色
     */
    private int getRateColor(float rate){
        // Exactly one of three colors is chosen from the sign of the rate, and an exact 0 takes
        // the third branch.
        int color;
        if (rate > 0f){
            color = Color.parseColor("#E05C5C");
        }else if(rate < 0f){
            color = Color.parseColor("#67A575");
        }else {
            color = Color.parseColor("#757584");
        }
        return color;
    }

    /**
     * 设置购买记录的头像
     * @param helper
     * @param users
     */
    private void setBuyUser(BaseViewHolder helper , List<FundEntranceBean.BuyUser> users){
        // With a null or empty buyer list, all three avatar views are hidden.
        if (users == null || users.size() <= 0){
            helper.setVisible(R.id.iv_user_head_0,View.GONE)
                    .setVisible(R.id.iv_user_head_1,View.GONE)
                    .setVisible(R.id.iv_user_head_2,View.GONE);
            return;
        }
        // The first slot is always shown once there is at least one buyer. The others depend on
        // the list size; for example, two buyers show slots 0 and 1 and hide slot 2. Buyers beyond
        // the third are ignored.
        helper.setVisible(R.id.iv_user_head_0,View.VISIBLE)
                .setVisible(R.id.iv_user_head_1,users.size() >= 2?View.VISIBLE:View.GONE)
                .setVisible(R.id.iv_user_head_2,users.size() >= 3?View.VISIBLE:View.GONE);
        // The buyer's user id is stored under the R.id.position tag key, so a click handler can
        // read which user was tapped from the view itself.
        helper.getView(R.id.iv_user_head_0).setTag(R.id.position,users.get(0).getUser_id());
        ImageLoader2.loadImageFromContext(mContext,users.get(0).getAvatar(), (ImageView) helper.getView(R.id.iv_user_head_0));
        if (users.size() >= 2){
            helper.getView(R.id.iv_user_head_1).setTag(R.id.position,users.get(1).getUser_id());
            ImageLoader2.loadImageFromContext(mContext,users.get(1).getAvatar(), (ImageView) helper.getView(R.id.iv_user_head_1));
        }
        if (users.size() >= 3){
            helper.getView(R.id.iv_user_head_2).setTag(R.id.position,users.get(2).getUser_id());
            ImageLoader2.loadImageFromContext(mContext,users.get(2).getAvatar(), (ImageView) helper.getView(R.id.iv_user_head_2));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tapping an avatar only records an analytics event here; any navigation is left to the
        // child-click listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void convert(BaseViewHolder helper, FundEntranceBean item) {
        helper.setText(R.id.tv_fund_name, item.getFund().getNickname()+"  "+item.getFund().getCode())
                .addOnClickListener(R.id.iv_user_head_0)
                .addOnClickListener(R.id.iv_user_head_1)
                .addOnClickListener(R.id.iv_user_head_2)
                .setText(R.id.tv_cat, item.getFund().getCat_name()+"基金    "+ RiskAbility.getValue(item.getFund().getRisk_level()));
        ((MultiColorTextView)helper.getView(R.id.tv_month_yeild)).setPercentText(item.getFund().getYield_1_year());
        // This runs on every bind, so slots left over from a recycled row are reset to match the
        // current buyer list.
        setBuyUser(helper,item.getUsers());
        helper.getView(R.id.iv_user_head_0).setOnClickListener(this);
        helper.getView(R.id.iv_user_head_2).setOnClickListener(this);
        helper.getView(R.id.iv_user_head_1).setOnClickListener(this);
    }

    @Override
    public void convert(BaseViewHolder helper, FundEntranceBean item, int position) {
        super.convert(helper, item, position);
        // The divider is hidden only under the final data row.
        helper.setVisible(R.id.v_line,position == getData().size()-1?View.GONE:View.VISIBLE);
    }
}
