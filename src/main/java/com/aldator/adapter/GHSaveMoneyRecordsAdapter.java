/*
 * Shows savings records as a timeline grouped by week. The two-argument convert fills each row's
 * week label, total, description and guide. The positional convert compares each item with the one
 * before it, so only the first row of a run with the same week shows the label and total; it also
 * sets the dot state, divider and padding. Grouping relies on records of the same week being next
 * to each other in the list. finishThisWeek, set from outside, changes the first row's dot and
 * appends a coloured link text to its description.
 */
package com.aldator.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.utils.OtherUtil;

import app.util2.DisplayUtils;

import java.util.List;

public class GHSaveMoneyRecordsAdapter extends BaseQuickAdapter<GHTradeRecordInfo, BaseViewHolder> {

    private int padding;
    /**
     * With week 3 this formats as "第 3 周  ", while WEEK_NEW gives "第3周共参与".
     */
    public static final String WEEK = "第 %d 周  ";//第1轮
    public static final String WEEK_NEW = "第%d周共参与";
    private boolean isFirstRound = false;
    public GHSaveMoneyRecordsAdapter(List<GHTradeRecordInfo> data) {
        this(data,-1);
    }
    private boolean finishThisWeek;
    public boolean isFinishThisWeek() {
        return finishThisWeek;
    }

    public void setFinishThisWeek(boolean finishThisWeek) {
        // Only the flag changes; rows already on screen reflect it after they are bound again.
        this.finishThisWeek = finishThisWeek;
    }

    public GHSaveMoneyRecordsAdapter(List<GHTradeRecordInfo> data, int mSaveRound) {
        super(R.layout.gh_item_save_money_record, data);
        // Ten dp converted to pixels once and reused as item padding.
        padding = DisplayUtils.dpToPx(AldatorApplication.appContext, 10.0F);
    }

    public void setFirstRound(boolean isFirstRound) {
    }

    @Override
    public void convert(BaseViewHolder helper, GHTradeRecordInfo item) {
        // "%.0f元" drops the fraction, e.g. 1500.0 becomes "1500元".
        helper.setText(R.id.tv_week, String.format(isFirstRound?WEEK:WEEK_NEW, item.getWeek()))
                .setText(R.id.tv_total_money, String.format("%.0f元", item.getTotalAmount()))//元
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_guide, item.getGuide())
                .setVisible(R.id.tv_total_money,!isFirstRound);
    }

    @Override
    public void convert(BaseViewHolder helper, GHTradeRecordInfo item, int position) {
        super.convert(helper, item, position);
        //给每一周添加总金额
        List<GHTradeRecordInfo> list = getData();
        // Position 0 is clamped to compare with itself, so isSameWeek is true there; the position
        // == 0 checks below override that.
        GHTradeRecordInfo cachedInfo = list.get(position - 1 < 0 ? 0 : position - 1);
        boolean isSameWeek = (cachedInfo.getWeek() == getData().get(position).getWeek());
        // Example: weeks [1, 1, 2] show the label on rows 0 and 2 and hide it on row 1; INVISIBLE
        // keeps the row's height.
        helper.setVisible(R.id.tv_week, position == 0 ? View.VISIBLE : (isSameWeek ? View.INVISIBLE : View.VISIBLE));
        helper.setVisible(R.id.tv_total_money, position == 0 ? View.VISIBLE : (isSameWeek ? View.INVISIBLE : View.VISIBLE));
        helper.setVisible(R.id.tv_current_week, false);
        helper.setVisible(R.id.tv_guide, !TextUtils.isEmpty(item.getGuide()));
        // Hides the connecting line under the last row.
        helper.setVisible(R.id.line, position != getItemCount() - 1);
        if (position == 0 || !isSameWeek) {//第一个,或某一周的第一个
            if (position == 0) {
                //第一个,是否有完成的文案
                helper.setSelected(R.id.iv_dot_state, !TextUtils.isEmpty(item.getGuide()) || finishThisWeek);
                helper.setChecked(R.id.iv_dot_state, false);
            } else {
                //某一周的第一个，是否有文案出现
                helper.setSelected(R.id.iv_dot_state, !TextUtils.isEmpty(item.getGuide()));
                helper.setChecked(R.id.iv_dot_state, false);
            }
        }else{
            helper.setSelected(R.id.iv_dot_state, false);
            // Within this branch position is never 0, so rows after the first of a week are always
            // checked and unselected.
            helper.setChecked(R.id.iv_dot_state, position != 0 ? true : false);
        }
        // Only the last row gets bottom padding, so gaps between rows come from top padding alone.
        if (position == (getItemCount() - 1)) {
            helper.getView(R.id.item).setPadding(padding, padding, padding, padding);
        } else {
            helper.getView(R.id.item).setPadding(padding, padding, padding, 0);
        }

        // 本周已完成时，第一条描述后追加“我的历程”
        if (finishThisWeek && position==0 ) {
            helper.setText(R.id.tv_desc, OtherUtil.buildColoredSpannable(item.getDesc(), "我的历程>>", "#DE5881"));
        } else {
            // Sets plain text because a reused holder may still carry the coloured text from the
            // first row.
            helper.setText(R.id.tv_desc,item.getDesc());
        }
    }
}
