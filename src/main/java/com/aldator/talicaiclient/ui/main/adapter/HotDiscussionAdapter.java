/*
 * Binds HomeProductBean items into one of three layouts: text post, post with image, or topic.
 * convert first fills the author header through setHeadInfo for any item whose post has an author,
 * then loads the first post image for image posts. Topic rows and unknown types stop at that
 * point. Post rows go on to bind the title, description, topic link, like, collect and comment
 * counts, and the author badge. getItemCount caps the list at three rows when the adapter is built
 * with showCount 3.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.HomeProductBean;

import app.image.ImageLoader2;
import app.util.DateUtils2;

import java.util.List;

/**
 * 热门讨论
 */
public class HotDiscussionAdapter extends BaseMultiItemQuickAdapter<HomeProductBean, BaseViewHolder> {
    /**
     * Holds the level badge for each level number: index i holds icon_lv i, for levels 0 to 10.
     */
    public final int[] levelInt = {R.drawable.icon_lv0, R.drawable.icon_lv1, R.drawable.icon_lv2, R.drawable.icon_lv3, R.drawable.icon_lv4, R.drawable.icon_lv5,
            R.drawable.icon_lv6, R.drawable.icon_lv7, R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10};
    private int mShowCount;//3对Item进行显示控制，其他值不对数量做限制

    public HotDiscussionAdapter(@Nullable List<HomeProductBean> data, int showCount) {
        super(data);
        this.mShowCount = showCount;
        addItemType();
    }

    public void addItemType() {
        addItemType(HomeProductBean.POST_CONTENT_NO_IMAGE, R.layout.item_hot_discussion_post_no_img);//纯文本帖子
        addItemType(HomeProductBean.POST_CONTENT_HAS_IMAGE, R.layout.item_hot_discussion_post_has_img);//带图帖子
        addItemType(HomeProductBean.TOPIC_CONTENT_HAS_IMAGE, R.layout.item_hot_discussion_topic);//推荐话题
    }

    /**
     * Caps the rows only when mShowCount is exactly 3: 10 items show 3 and 2 items show 2. With
     * any other showCount, such as 5, all 10 appear.
     */
    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        if (mShowCount == 3) {
            return Math.min(mShowCount, itemCount);
        }
        return itemCount;
    }

    /**
     * The avatar, name and follow button are bound only when avatar is non-null. The time line is
     * updated whenever tv_time exists. Followed authors get "已关注" in ARGB 0xFFA8A8B7, and others
     * get "+关注" in 0xFFFF71A6.
     */
    public void setHeadInfo(BaseViewHolder holder,String time,String avatar,String name,String reason,boolean isFollow) {
        if (avatar != null) {
            ImageLoader2.loadImageFromContext(mContext, avatar, (ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, name);
            // Layouts without a follow button skip this step, since getView returns null for an id
            // the layout lacks.
            if (holder.getView(R.id.tv_attention) != null) {
                holder.setText(R.id.tv_attention, isFollow ? "已关注" : "+关注")
                        .setTextColor(R.id.tv_attention, isFollow ? 0xFFA8A8B7 : 0xFFFF71A6)
                        .addOnClickListener(R.id.tv_attention);
            }

        }
        // a recommendation reason replaces the time when present
        if (!TextUtils.isEmpty(reason)) {
            time = reason;
        }

        if (holder.getView(R.id.tv_time) != null) {
            holder.setText(R.id.tv_time, time);
        }
    }

    /**
     * The level argument is a drawable resource id, not a level number; the caller passes
     * levelInt[level].
     */
    public void setUserLevel(ImageView imageView,int level) {
       if(imageView != null){
           imageView.setImageResource(level);
       }
    }

    @Override
    public void convert(BaseViewHolder holder, HomeProductBean item) {
        int itemViewType = holder.getItemViewType();
        PostInfo postInfo = item.getPost();
        UserBean author = null;
        if (postInfo != null) {
            author = postInfo.getAuthor();
        }
        // The relative time is computed from the post's create time. The header is skipped
        // entirely when the post or its author is null.
        if (author != null) {
            setHeadInfo(holder, DateUtils2.getRelativeTime(postInfo.getCreateTime()),
                    author.getAvatar(),author.getName(),
                    author.getRecommendReason(),
                    author.getIs_following());
        }

        if (holder.getView(R.id.ll_user) != null) {
            holder.addOnClickListener(R.id.ll_user);
        }
        switch (itemViewType) {
            case HomeProductBean.POST_CONTENT_NO_IMAGE:
                break;
            case HomeProductBean.POST_CONTENT_HAS_IMAGE:
                // split takes a regex, so the bar is escaped. Only the first entry is loaded, so
                // "a|b" shows a. An empty first entry clears the image.
                String[] icons = postInfo.getIcons().split("\\|");
                String imgUrl = icons[0];
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoader2.loadImageFromContext(mContext, imgUrl, (ImageView) holder.getView(R.id.iv_img));
                } else {
                    holder.setImageDrawable(R.id.iv_img, null);
                }
                break;
            default:
                // Topic rows and any unregistered type end here, after the header and the ll_user
                // click.
                return;
        }

        if (holder.getView(R.id.tv_title) != null) {
            // The prefix comes from the adapter position, which getTitlePrefix ignores in this
            // class.
            holder.setText(R.id.tv_title, getTitlePrefix(holder.getAdapterPosition()) + postInfo.getTitle());
        }

        TopicInfo topic = postInfo.getTopic();
        // Zero counts set null text, so no number is shown for them. The topic name is visible
        // only when a topic exists.
        holder.setText(R.id.tv_desc, postInfo.getDesc())
                .setText(R.id.tv_topic_name, topic == null ? null : topic.getName())
                .setVisible(R.id.tv_topic_name, topic == null ? false : true)
                .setText(R.id.tv_like_count, postInfo.getLikeCount() > 0 ? String.valueOf(postInfo.getLikeCount()) : null)
                .setSelected(R.id.tv_like_count, postInfo.isLiked())
                .setText(R.id.tv_collection_count, postInfo.getCollectCount() > 0 ? String.valueOf(postInfo.getCollectCount()) : null)
                .setSelected(R.id.tv_collection_count, postInfo.isCollected())
                .setText(R.id.tv_comment_count, postInfo.getCommentCount() > 0 ? String.valueOf(postInfo.getCommentCount()) : null)
                .addOnClickListener(R.id.tv_topic_name)
                .addOnClickListener(R.id.tv_like_count)
                .addOnClickListener(R.id.tv_collection_count);
        // Official authors get a fixed verified mark instead of a level icon. Other authors index
        // levelInt by their level, which must be 0 to 10.
        if (author != null) {
            if (author.isOfficial()) {
                holder.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
            } else {
                setUserLevel((ImageView) holder.getView(R.id.iv_level), levelInt[author.getLevel()]);
            }
        }
    }

    /**
     * Returns an empty string, so titles appear unchanged. Because it is public and non-final, a
     * subclass can override it to add a prefix based on position.
     */
    public String getTitlePrefix(int position) {
        return "";
    }

}
