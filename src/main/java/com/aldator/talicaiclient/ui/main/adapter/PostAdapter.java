/*
 * Binds PostInfo items to rows of a multi-type list, with the layout chosen by view type: posts
 * without or with an image, topic types, and a placeholder type that stays empty. The
 * three-argument convert first calls the superclass and returns early for the placeholder. It then
 * collapses anonymous posts by other users to zero height and fills in the author or topic
 * details, counts and image in one of two branches. Last, it applies shared title and description
 * styling. Ids and the adapter position are stored as view tags on the row and its children, next
 * to the child click listeners.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.ImageSpanUtil;

import java.util.List;

public class PostAdapter extends BaseMultiItemQuickAdapter<PostInfo,BaseViewHolder> {

    /**
     * When false, the time view of post rows is hidden; the one-argument constructor passes true.
     */
    private boolean isShowTime;

    public PostAdapter(List<PostInfo> data) {
        this(data,true);
    }

    @Override
    public int getDefItemViewType(int position) {
        // A position past the last index takes the type of the previous position; for example,
        // position 5 with getItemCount() of 5 uses the type of position 4. Other positions are
        // passed through unchanged.
        return super.getDefItemViewType(position > getItemCount() -1 ? position - 1 : position);
    }

    public static final int POST_CONTENT_NO_IMAGE = 0;
    public static final int POST_CONTENT_HAS_IMAGE = 1;
    public static final int TOPIC_CONTENT_NO_IMAGE = 2;
    public static final int TOPIC_CONTENT_HAS_IMAGE = 3;

    /**
     * Aliases: TYPE_POST is the with-image post value 1 and TYPE_TOPIC is the no-image topic value
     * 2, so the later TYPE_POST check covers post rows with images.
     */
    public static final int TYPE_POST= POST_CONTENT_HAS_IMAGE;
    public static final int TYPE_TOPIC= TOPIC_CONTENT_NO_IMAGE;
    /**
     * Format patterns for topic rows: the title gets a leading '# ', the group name fills
     * TOPIC_FROM, and TOPIC_COUNT takes the posts count and then the comments count as two
     * integers.
     */
    public static final String TOPIC_TITLE = "# %s";
    public static final String TOPIC_FROM = "%s 有了新的话题";
    public static final String TOPIC_COUNT = "%d篇帖子・%d人参与";

    /**
     * Registers the no-image and image post layouts plus a placeholder layout for
     * PostInfo.TYPE_OTHER.
     */
    public PostAdapter(List<PostInfo> data, boolean isShowTime) {
        super(data);
        addItemType(POST_CONTENT_NO_IMAGE, R.layout.item_personal_homepage_post_noimage);
        addItemType(POST_CONTENT_HAS_IMAGE, R.layout.item_personal_homepage_post);
        addItemType(PostInfo.TYPE_OTHER,R.layout.layout_list_item_placeholder);
        this.isShowTime = isShowTime;
    }

    /**
     * Only sizes the left icons of the like, collect and comment count views to 16 by 16 dp.
     */
    @Override
    public void convert(BaseViewHolder helper, PostInfo item) {
        setCompoundDrawables(((TextView) helper.getView(R.id.tv_likenum_int)), 16, 16);
        setCompoundDrawables(((TextView) helper.getView(R.id.tv_private_int_fcount)), 16, 16);
        setCompoundDrawables(((TextView) helper.getView(R.id.tv_comment_count)), 16, 16);
    }

    /**
     * Gives the left compound drawable bounds of width by height dp, converted to pixels and
     * anchored at (0,0), then reapplies all four drawables. TextView.setCompoundDrawables draws
     * each drawable with the bounds already set on it, so the new size only shows after this call.
     * A null view is ignored.
     */
    public void setCompoundDrawables(TextView view, int width, int height) {
        if (view == null) {
            return;
        }
        // The array order is left, top, right, bottom, and only index 0 is resized.
        Drawable[] drawables = view.getCompoundDrawables();
        int widthIntPx = DisplayUtils.dpToPx(view.getContext(), width);
        int heightIntPx = DisplayUtils.dpToPx(view.getContext(), height);
        Rect rect = new Rect(0, 0, widthIntPx, heightIntPx);
        drawables[0].setBounds(rect);
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Binds one row. The view type comes from the holder rather than the item, and the placeholder
     * type returns right after the superclass call with nothing else bound.
     */
    @Override
    public void convert(BaseViewHolder holder, PostInfo item, int position) {
        super.convert(holder, item, position);
        String bigImgUrl = null;
        CharSequence title;
        String nickName = "";
        String address = "";
        long groupId = 0;
        int type = holder.getItemViewType();
        if(type == PostInfo.TYPE_OTHER){
            return;
        }

        // 匿名且不是本人的帖子不占高度
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        // Rows are recycled, so the else branch restores WRAP_CONTENT; without it, a row that once
        // showed an anonymous post would stay at zero height. Nothing changes when the row has no
        // layout params.
        if (item.isAnonymous() && !item.getIsAuthor()) {
            if (layoutParams != null) {
                layoutParams.height = 0;
            }
        } else if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Items with temptType 2 get a null title, which later hides the title view and switches
        // the description to the larger, darker style. Other items have HTML stripped from the
        // title.
        if (item.getTemptType() != 2) {
            title = ClipboardHelper.stripHtml(item.getTitle());
        } else {
            title = null;
        }

        // Topic rows show the fixed topic icon as the head portrait, take the large image from the
        // topic avatar and prefix the title with '# '. The group id and position go into tags on
        // the head, nickname and join views, and the row itself carries topic id, group id,
        // position and type.
        if ((type == TOPIC_CONTENT_HAS_IMAGE) || (type == TOPIC_CONTENT_NO_IMAGE)) {
            bigImgUrl = item.getTopic().getAvatar();//话题图片
            title = String.format(TOPIC_TITLE, title);
            nickName = String.format(TOPIC_FROM, item.getGroupName());//来自
            groupId = item.getGroupId();
            String count = String.format(TOPIC_COUNT, item.getTopic().getPostsCount(), item.getTopic().getCommentsCount());//发帖和参与数
            holder.setImageResource(R.id.iv_head_portrait, R.drawable.icon_topic);
            if (bigImgUrl != null) {
                ImageLoader2.loadImageFromContext(mContext, bigImgUrl.toString(),
                        (ImageView) holder.getView(R.id.iv_hotchoice_image));
            }
            holder.setTag(R.id.iv_head_portrait, R.id.from_id, groupId)
                    .setTag(R.id.tv_hotchoice_nickname, R.id.from_id, groupId)
                    .setTag(R.id.tv_hotchoice_nickname, R.id.position, position)
                    .setTag(R.id.iv_head_portrait, R.id.position, position)
                    .setTag(R.id.tv_join_topic, R.id.position, position);
            View convertView = holder.getConvertView();
            convertView.setTag(R.id.topic_id, item.getTopic().getTopicId());
            convertView.setTag(R.id.group_id, groupId);
            convertView.setTag(R.id.position, position);
            convertView.setTag(R.id.item_type, type);
        } else if ((type == POST_CONTENT_NO_IMAGE) || (type == POST_CONTENT_HAS_IMAGE)) {
            // The icons string holds image URLs separated by '|', escaped because split takes a
            // regex. For "a.jpg|b.jpg" the large image is "a.jpg".
            if (type == POST_CONTENT_HAS_IMAGE) {
                String icons = item.getIcons();
                String[] split = icons.split("\\|");
                bigImgUrl = split[0];
            }

            // Post rows take nickname and avatar from the author and the group name and id from
            // the post. The avatar is loaded only when its URL is non-empty.
            UserBean user = item.getAuthor();
            String imageUrl = user.getAvatar();//来自发帖作者
            nickName = user.getName();
            address = item.getGroupName();
            groupId = item.getGroupId();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.loadImageFromContext(mContext, imageUrl.toString(),
                        (ImageView) holder.getView(R.id.iv_head_portrait));
            }
            //发帖作者ID
            long uid = item.getAuthor().getUserId();

            //话题ID
            long topicId = item.getTopic() != null ? item.getTopic().getTopicId() : 0;
            // A count of zero is set as null text so the view shows only its icon: 0 likes shows
            // nothing, 12 shows "12". Selected state mirrors liked and collected, and the author
            // id and name go into the head and nickname tags. The topic row shows only for a topic
            // with a non-empty name, and its tag holds topic id 0 when there is no topic.
            holder.setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(item.getCreateTime()))
                    .setText(R.id.tv_likenum_int, item.getLikeCount() == 0 ? null : String.valueOf(item.getLikeCount()))
                    .setText(R.id.tv_private_int_fcount, item.getCollectCount() == 0 ? null : String.valueOf(item.getCollectCount()))
                    .setText(R.id.tv_comment_count, item.getCommentCount() == 0 ? null : String.valueOf(item.getCommentCount()))
                    .setText(R.id.tv_hotchoice_description, Html.fromHtml(ClipboardHelper.stripHtml(item.getDesc())))
                    .setSelected(R.id.tv_likenum_int, item.isLiked())
                    .setSelected(R.id.tv_private_int_fcount, item.isCollected())
                    .addOnClickListener(R.id.tv_likenum_int)
                    .addOnClickListener(R.id.tv_private_int_fcount)
                    .setTag(R.id.ll_hotchoice_from, R.id.from_id,topicId)  //话题ID
                    .setTag(R.id.iv_head_portrait, R.id.from_id,uid)    //设置作者的ID
                    .setTag(R.id.tv_hotchoice_nickname, R.id.from_id,uid)    //设置作者的ID
                    .setTag(R.id.tv_hotchoice_nickname, R.id.user_name, user.getName())
                    .setVisible(R.id.tv_time, isShowTime)
                    .setVisible(R.id.ll_hotchoice_from, !(item.getTopic() == null || TextUtils.isEmpty(item.getTopic().getName())));
            holder.getConvertView().setTag(R.id.group_id,groupId);//帖子所在的group id
        }
        // TYPE_POST equals POST_CONTENT_HAS_IMAGE, so this covers both post types. Without a topic
        // the spacer view is shown; otherwise the topic name, its click listener and the topic id
        // tag are set and the spacer is removed.
        if (type == TYPE_POST||type == POST_CONTENT_NO_IMAGE) {
            if (item.getTopic() == null) {
                holder.setVisible(R.id.v_placeholder, View.VISIBLE);
            } else {
                holder.setText(R.id.tv_hotchoice_from, item.getTopic().getName())
                        .addOnClickListener(R.id.ll_hotchoice_from)
                        .setTag(R.id.ll_hotchoice_from, R.id.topic_id, item.getTopic().getTopicId())
                        .setVisible(R.id.v_placeholder, View.GONE);
            }
        }

        // TextUtils.isEmpty treats null as empty, so a null title is never decorated. Only
        // featured items that have a title get the essence drawable added through ImageSpanUtil.
        if (!TextUtils.isEmpty(title) && item.isIsFeatured()) {
            title = ImageSpanUtil.buildInterleavedImageTextDefault(mContext, title, R.drawable.essence_new);
        }
        holder.setText(R.id.tv_hotchoice_title, title);
        // This applies to every non-placeholder type: nickName stays empty for types outside both
        // branches, the title view is visible only for a non-null title, and the topic container
        // is visible only when the item has a topic.
        holder.setText(R.id.tv_hotchoice_nickname, nickName)
                .setText(R.id.tv_hotchoice_from, item.getTopic() != null ? item.getTopic().getName() : "")
                .setVisible(R.id.tv_hotchoice_title, title != null)
                .setVisible(R.id.ll_hothoice, item.getTopic() != null)
                .addOnClickListener(R.id.tv_hotchoice_nickname)
                .setTag(R.id.ll_hotchoice_from, R.id.position, position);
        TextView textView = holder.getView(R.id.tv_hotchoice_description);
        // Both colors are opaque ARGB: a lighter grey at 15sp under a title, and a darker grey at
        // 17sp when the description stands alone.
        textView.setTextColor(title != null ? 0xFF757584 : 0xFF424251);
        textView.setTextSize(title != null ? 15 : 17);

        // The view is checked because a no-image layout may not contain the image view.
        if (bigImgUrl != null && holder.getView(R.id.iv_hotchoice_image) != null) {
            ImageLoader2.loadImageFromContext(mContext, bigImgUrl.toString(),
                    (ImageView) holder.getView(R.id.iv_hotchoice_image));
        }
        // Position tags and the head click listener are set on every non-placeholder row, on top
        // of the tags set in each branch.
        holder.setTag(R.id.tv_hotchoice_nickname, R.id.position, position)
                .setTag(R.id.iv_head_portrait, R.id.position, position)
                .addOnClickListener(R.id.iv_head_portrait);
        holder.getConvertView().setTag(R.id.position, position);//设置position
        holder.getConvertView().setTag(R.id.item_type, type);
    }
}
