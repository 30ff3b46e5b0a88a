/*
 * Shows a dated news feed on top of HotDiscussionAdapter's post binding. Item type 0 maps to a
 * layout without an image and type 1 to one with an image. After the parent fills a row, a date
 * header appears only where a new day starts, and the channel header and follow button are filled
 * from the post's channel.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.temporary.ChannelBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.HomeProductBean;
import com.aldator.talicaiclient.ui.main.adapter.HotDiscussionAdapter;

import app.util.DateUtils2;

import java.util.List;

public class InvestNewsAdapter extends HotDiscussionAdapter {
    public InvestNewsAdapter(@Nullable List<HomeProductBean> data) {
        super(data, 0);
    }

    @Override
    public void addItemType() {
        addItemType(0, R.layout.item_invest_news_post_no_img);
        addItemType(1, R.layout.item_invest_news_post_has_img);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeProductBean item, int position) {
        PostInfo post = item.getPost();
        super.convert(helper, item, position);//填充数据
        //填充日期
        if (position > 0 && DateUtils2.isSameDay(post.getCreateTime(), getItem(position - 1).getPost().getCreateTime())) {
            // The date header is hidden when this post falls on the same day as the previous one.
            // For example, posts at 09:00 and 15:00 on one day show the header only above the
            // first. Position 0 always shows it.
            helper.setVisible(R.id.ll_time, false);
        } else {
            // Slashes in the day label are replaced with dashes before display.
            helper.setVisible(R.id.ll_time, true)
                    .setText(R.id.tv_date, DateUtils2.formatDayLabel(post.getCreateTime()).replace("/", "-"))
                    .setText(R.id.tv_week, DateUtils2.getWeekdayNameOf(post.getCreateTime()));
        }
        //判断是否关注
        ChannelBean channel = post.getChannel();
        String tag = "";
        boolean isShow = false;
        if (channel != null) {
            // The follow button may show when the channel is not followed, or when the hasClicked
            // flag on the channel is set.
            if (channel.isHasClicked() || !channel.isFollowed()) {
                isShow = true;
            }
            tag = channel.getIcon();
            // The follower count fills "已有%d人关注"; for example, 120 followers give "已有120人关注".
            setHeadInfo(helper, null, tag, channel.getName(), String.format("已有%d人关注", channel.getFollowers()), channel.isFollowed());
        }
        // The button is shown only for posts from today or yesterday. Otherwise it becomes
        // INVISIBLE, so it keeps its space in the layout. When a post has no channel, isShow stays
        // false and the button is always hidden.
        helper.addOnClickListener(R.id.tv_attention)
                .setVisible(R.id.iv_level, false)
                .setVisible(R.id.tv_attention, isShow && (DateUtils2.isToday(post.getCreateTime()) || DateUtils2.isYesterday(post.getCreateTime())) ? View.VISIBLE : View.INVISIBLE);

    }
}
