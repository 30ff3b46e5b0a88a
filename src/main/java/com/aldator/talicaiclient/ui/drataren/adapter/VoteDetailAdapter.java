/*
 * Renders vote options as rows with an option label, a count, a check mark and a progress bar.
 * Results show only when the user is logged in and optionInfo is non-null; otherwise every row is
 * drawn neutral. voteCount is the total the rows are measured against and, like optionInfo, is
 * read on each bind. The setters do not notify the adapter, so rows change only when they are next
 * bound.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.R;

import java.math.BigDecimal;
import java.util.List;

public class VoteDetailAdapter extends BaseQuickAdapter<VoteOptionBean,BaseViewHolder> {
    private int voteCount ;
    /**
     * Only tested for null, as the switch between neutral rows and result rows.
     */
    private VoteOptionBean optionInfo;
    public VoteDetailAdapter(@Nullable List<VoteOptionBean> data,
                             int voteCnt, VoteOptionBean optionInfo) {
        super(R.layout.layout_vote_option_item, data);
        this.voteCount = voteCnt;
        this.optionInfo = optionInfo;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setOptionInfo(VoteOptionBean info) {
        this.optionInfo = info;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    @Override
    public void convert(BaseViewHolder helper, VoteOptionBean item) {
        boolean isLogin = AldatorApplication.isLogin();
        // Logged out or no optionInfo: blank count, dark text, hidden check mark and an empty bar
        // in the unselected style.
        if (!isLogin || optionInfo == null) {
            helper.setText(R.id.tv_count,"")
                    .setText(R.id.tv_option,item.getOption())
                    . setTextColor(R.id.tv_count, Color.parseColor("#424251"))
                    .setTextColor(R.id.tv_option,Color.parseColor("#424251"))
                    .setVisible(R.id.iv_select,false);

            ProgressBar progressBar = helper.getView(R.id.progress_vote);
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vote_progress_bar_unselect));
        } else {
            int selectColor = Color.parseColor("#FF71A6");
            // The count appears only once the total is above zero; voted options get pink text and
            // a visible check mark.
            helper.setText(R.id.tv_count, String.valueOf(voteCount>0?item.getCount():""))
                    .setText(R.id.tv_option,item.getOption())
                    .setTextColor(R.id.tv_count, item.isVoted()?selectColor:Color.parseColor("#424251"))
                    .setTextColor(R.id.tv_option, item.isVoted()?selectColor:Color.parseColor("#424251"))
                    .setVisible(R.id.iv_select,item.isVoted());
            ProgressBar progressBar = helper.getView(R.id.progress_vote);
            // A zero total leaves the bar empty and keeps the division below from running with a
            // zero divisor.
            if (voteCount == 0) {
                progressBar.setProgress(0);
            } else {
                // The share is rounded to two decimal places with half-up rounding, then scaled by
                // 100 to a whole-number bar value.
                double percent = new BigDecimal(item.getCount() / voteCount).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()*100;
                int progress = (int) Math.round(percent);
                progressBar.setProgress(progress);
            }
            // The drawable is reset on every bind so recycled rows do not keep another option's
            // highlight.
            if (item.isVoted()) {
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vote_progress_bar_select));
            } else {
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.vote_progress_bar_unselect));
            }
        }
    }

}
