/*
 * Feeds a ListView of posts, picking one of four row layouts from whether a post has a title (type
 * 1) and whether its icons string is non-empty. getView inflates a layout once per recycled view
 * through initHolder, which wires click handlers that read row data back from view tags, and
 * setData refreshes text, images and those tags on each bind. A like click changes the count and
 * flag in itemList at once, redraws, then calls the server through updateItemData, which reverses
 * the change on error.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

import app.core.analytics.Analytics;
import app.network.TypedCallback;
import app.api.PostApi;
import app.util2.AppUtils;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.ImageSpanUtil;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends MyBaseAdapter<PostInfo> {
    /**
     * Filled by setData with the author name first and the relative creation time second.
     */
    public static final String NICKNAME_AND_TIME = "%s 有了新帖・%s";
    public static final int CONTENT_HAS_TITLE_NO_IMAGE = 0;                                                   //内容_有标题_无图片
    public static final int CONTENT_HAS_TITLE_HAS_IMAGE = 1;                                                  //内容_有标题_有图片
    public static final int CONTENT_NO_TITLE_NO_IMAGE = 2;                                                    //内容_无标题_无图片
    public static final int CONTENT_NO_TITLE_HAS_IMAGE = 3;                                                   //内容_无标题_有图片
    /**
     * Must equal the number of type constants above, because getItemViewType has to return values
     * from 0 to CONTENT_TYPE_COUNT - 1.
     */
    public static final int CONTENT_TYPE_COUNT = 4;

    public Activity context;
    public LayoutInflater inflater;
    public List<PostInfo> itemList;                                                                                 //帖子列表数据
    /**
     * Overwritten with the current row's post on each setData call, so it only holds the last
     * bound post.
     */
    public PostInfo postInfo;
    public String space;

    /**
     * The context is cast to Activity to get its LayoutInflater, so passing any other Context
     * throws ClassCastException.
     */
    public TopicDetailAdapter(Context context) {
        this.context = (Activity) context;
        inflater = this.context.getLayoutInflater();
    }

    @Override
    public int getViewTypeCount() {
        return CONTENT_TYPE_COUNT;
    }

    //帖子类型为1时有标题，再按是否有图片区分
    @Override
    public int getItemViewType(int position) {
        // A null or empty icons string counts as no image; for example a type 1 post with icons
        // "a.jpg|b.jpg" gets CONTENT_HAS_TITLE_HAS_IMAGE, and a post of any other type with no
        // icons gets CONTENT_NO_TITLE_NO_IMAGE.
        PostInfo info = itemList.get(position);
        if (info.getType() == 1) {
            return !TextUtils.isEmpty(info.getIcons()) ? CONTENT_HAS_TITLE_HAS_IMAGE : CONTENT_HAS_TITLE_NO_IMAGE;
        }
        return TextUtils.isEmpty(info.getIcons()) ? CONTENT_NO_TITLE_NO_IMAGE : CONTENT_NO_TITLE_HAS_IMAGE;
    }

    /**
     * 初始化holder
     *
     * @param holder
     * @param resId
     * @param hasMiddleImage 是否具有中间图片
     * @param hasDetail      是否具有详细描述
     */
    private View initHolder(final PostViewHolder holder, int resId, boolean hasMiddleImage, boolean hasDetail) {
        // Inflates without a parent; the optional views are looked up only when the layout has
        // them, so tvHotDetail and ivImage stay null for the layouts that lack them.
        View convertView = inflater.inflate(resId, null);
        //条目根布局
        holder.llRoot = convertView.findViewById(R.id.ll);
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Position and status come from tags that setData rewrites on each bind, so a
                // recycled row opens the post it currently shows.
                int postion = (int) v.getTag(R.id.position);
                int status = (int) v.getTag(R.id.status);
                gotoPostDetail(postion, 0, status);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //热帖内容
        holder.tvHotContent = (TextView) convertView.findViewById(R.id.tv_hot_content);
        //热帖详细描述
        if (hasDetail) {
            holder.tvHotDetail = (TextView) convertView.findViewById(R.id.tv_hot_detail);
        }

        //赞
        holder.tvPraise = (TextView) convertView.findViewById(R.id.tv_praise);
        //设置赞的drawableLeft
        setCompoundDrawables(holder.tvPraise, 17, 17);

        //热帖图片
        if (hasMiddleImage) {
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        }

        //用户头像
        holder.ivHeadPortrait = (CircleImageView) convertView.findViewById(R.id.iv_head_portrait);
        //用户昵称・时间
        holder.tvNicknameAndTime = (TextView) convertView.findViewById(R.id.tv_nickname_and_time);
        //评论数
        holder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
        //赞
        holder.tvPraise = (TextView) convertView.findViewById(R.id.tv_praise);

        // Avatar and name both open the author profile from the tags set in setData.
        holder.ivHeadPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUserProfile(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvNicknameAndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUserProfile(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvNicknameAndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUserProfile(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a network the click only shows a prompt; nothing in itemList changes.
                if (!AppUtils.isNetworkConnected(context)) {
                    PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int position = (int) v.getTag(R.id.position);
                // isLiked is the state before this click, stored by setData from the selected
                // state of the button.
                boolean isLiked = (boolean) v.getTag(R.id.isLiked);
                int likeCount = itemList.get(position).getLikeCount();
                PostInfo postInfo = itemList.get(position);
                if (isLiked) {
                    // The count changes locally before the request. For example, 5 likes with
                    // isLiked true gives 4; with isLiked false it gives 6. A failed request
                    // restores it.
                    likeCount--;
                } else {
                    likeCount++;
                }
                postInfo.setLikeCount(likeCount);

                // The flag is flipped and the list redrawn before the request, so the button shows
                // the new state at once, while updateItemData receives the old state.
                itemList.get(position).setIsLiked(!isLiked);
                notifyDataSetChanged();
                updateItemData(position, isLiked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        return convertView;
    }

    private void openUserProfile(View v) {

        // These tags are written in setData; the user tags are only set there when the post has an
        // author.
        Object userId = v.getTag(R.id.user_id);
        Object userName = v.getTag(R.id.user_name);
        Object groupId = v.getTag(R.id.group_id);
        // Any exception from the casts or the call is caught and printed, and the click does
        // nothing more.
        try {
            LinkRouter.openUserProfileNamed(context, (Long) userId, (String) userName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置数据
     *
     * @param holder
     * @param position
     * @param hasTitle
     */
    private void setData(PostViewHolder holder, final int position, boolean hasTitle) {
        // Called on every bind, including for recycled views, so each view it touches is set here
        // rather than left from an earlier row.
        postInfo = itemList.get(position);
        String createTime = ClipboardHelper.formatTimeAgo(postInfo.getCreateTime());
        String userName = postInfo.getAuthor() != null ? postInfo.getAuthor().getName() : "";

        String nicknameAndTime = String.format(NICKNAME_AND_TIME, userName, createTime);
        holder.tvNicknameAndTime.setText(nicknameAndTime);

        // A zero count shows a placeholder word instead of the digit 0; the like count below
        // follows the same rule.
        if (postInfo.getCommentCount() == 0) {
            holder.tvCommentCount.setText("回复");
        } else {
            holder.tvCommentCount.setText(String.valueOf(postInfo.getCommentCount()));
        }
        if (postInfo.getLikeCount() == 0) {
            holder.tvPraise.setText("有用");
        } else {
            holder.tvPraise.setText(String.valueOf(postInfo.getLikeCount()));
        }
        //是否已经点了赞
        boolean isLiked = postInfo.isLiked();
        holder.tvPraise.setSelected(isLiked);

        // Only the first entry of the pipe-separated icons string is shown; for "a.jpg|b.jpg" the
        // image loads "a.jpg". The view type guarantees ivImage exists whenever icons is
        // non-empty.
        if (!TextUtils.isEmpty(postInfo.getIcons())) {
            String[] iconArrays = postInfo.getIcons().split("\\|");
            ImageLoader.getInstance().displayImage(iconArrays[0], holder.ivImage, options, new ImageLoadListener());
        }

        //用户头像、时间的点击事件
        UserBean userBean = postInfo.getAuthor();
        // Without an author the avatar is not loaded and no user tags are written here.
        if (userBean != null) {

            ImageLoader.getInstance().displayImage(postInfo.getAuthor().getAvatar(), holder.ivHeadPortrait, new ImageLoadListener());
            holder.ivHeadPortrait.setTag(R.id.user_id, userBean.getUserId());
            holder.tvNicknameAndTime.setTag(R.id.user_id, userBean.getUserId());

            holder.ivHeadPortrait.setTag(R.id.user_name, userBean.getName());
            holder.tvNicknameAndTime.setTag(R.id.user_name, userBean.getName());

        }
        holder.ivHeadPortrait.setTag(R.id.group_id, postInfo.getGroupId());
        holder.tvNicknameAndTime.setTag(R.id.group_id, postInfo.getGroupId());

        // Position and the current liked state are stored on the like button for its click handler
        // to read.
        holder.tvPraise.setTag(R.id.position, position);
        holder.tvPraise.setTag(R.id.isLiked, holder.tvPraise.isSelected());

        // With a title, the title goes into tvHotContent and the description into tvHotDetail,
        // which is hidden when the rendered description is empty; without a title, the description
        // itself fills tvHotContent. Each text is normalized, linkified and parsed as HTML.
        if (hasTitle) {
            Spanned spanned = Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(postInfo.getDesc())));
            if (!TextUtils.isEmpty(spanned)) {
                holder.tvHotDetail.setVisibility(View.VISIBLE);
                holder.tvHotDetail.setText(spanned);
            } else {
                holder.tvHotDetail.setVisibility(View.GONE);
            }
            holder.tvHotContent.setText(Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(postInfo.getTitle()))));
        } else {
            holder.tvHotContent.setText(Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(postInfo.getDesc()))));
        }


        // Runs after the content text is set because it reads that text back and rebuilds it with
        // the featured drawable; if ImageSpanUtil returns null the plain text is put back.
        if (postInfo.isIsFeatured()) {
            CharSequence charSequence = holder.tvHotContent.getText();
            SpannableString spannableString = ImageSpanUtil.buildInterleavedImageTextDefault(context, charSequence, R.drawable.essence_new);
            if (spannableString != null) {
                holder.tvHotContent.setText(spannableString);
            } else {
                holder.tvHotContent.setText(charSequence);
            }
        }
        holder.llRoot.setTag(R.id.position, position);
        holder.llRoot.setTag(R.id.status, postInfo.getStatus());

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type decides the layout, and ListView only passes back a convertView of the
        // same type, so a reused holder always has the optional views setData needs.
        int type = getItemViewType(position);

        PostViewHolder holder;
        View view = convertView;

        if (convertView == null) {
            holder = new PostViewHolder();
            switch (type) {
                case CONTENT_HAS_TITLE_NO_IMAGE:
                    view = initHolder(holder, R.layout.item_topic_detail, false, true);
                    break;
                case CONTENT_HAS_TITLE_HAS_IMAGE:
                    view = initHolder(holder, R.layout.item_topic_detail_image, true, true);
                    break;
                case CONTENT_NO_TITLE_NO_IMAGE:
                    view = initHolder(holder, R.layout.item_topic_no_title_detail, false, false);
                    break;
                case CONTENT_NO_TITLE_HAS_IMAGE:
                    view = initHolder(holder, R.layout.item_topic_no_title_detail_image, true, false);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (PostViewHolder) view.getTag();
        }
        // Any exception while binding is caught and printed, and the view is still returned.
        try {
            //设置数据
            setData(holder, position, type == CONTENT_HAS_TITLE_NO_IMAGE || type == CONTENT_HAS_TITLE_HAS_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the post id.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public List<PostInfo> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<PostInfo> itemList) {
        // Same effect as replaceDataAndNotify: the given list is kept by reference and the view is
        // refreshed.
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    //对Tip的点有用按钮点击操作
    private void updateItemData(int position, final boolean isLiked) {
        /**
         *网络请求操作
         */
        final PostInfo updatedPostInfo = itemList.get(position);
        // isLiked is the state before the click, which the API receives along with the post id.
        PostApi.togglePostLike(updatedPostInfo.getPostId(), isLiked, new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo response) {

            }

            @Override
            public void onError(int statusCode, ErrorInfo error) {
                // Reverses the local change: a liked post with 5 likes showed 4 and unliked after
                // the click; an error adds 1 back to give 5 and sets liked to true again.
                updatedPostInfo.setLikeCount(isLiked ? updatedPostInfo.getLikeCount() + 1 : updatedPostInfo.getLikeCount() - 1);
                updatedPostInfo.setIsLiked(isLiked);
                notifyDataSetChanged();
            }
        });
        // Sent right after the request starts, whatever its outcome, with the new state, so true
        // means the post was just liked.
        track(updatedPostInfo, !isLiked);
    }

    /**
     * 跳转到帖子详情
     */
    public void gotoPostDetail(int position, int messageId, int status) {
        if (position < 0) {
            return;
        }

        PostInfo postInfo = (PostInfo) getItem(position);
        int type = postInfo.getType();
        String link = String.format("post://%d?type=%d", postInfo.getPostId(), type);
        LinkRouter.openLink(context, link);
    }

    public void replaceDataAndNotify(List<PostInfo> tempList) {
        this.itemList = tempList;
        notifyDataSetChanged();
    }

    public void addDataAndNotify(List<PostInfo> tempList) {
        // Starts a new list when none exists; otherwise the new posts are appended to the current
        // list in place.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.addAll(tempList);
        notifyDataSetChanged();
    }

    public static class PostViewHolder {
        //条目根布局
        public View llRoot;
        //帖子内容
        public TextView tvHotContent;
        //帖子详情
        public TextView tvHotDetail;
        //热帖图片
        public ImageView ivImage;
        //用户头像
        public CircleImageView ivHeadPortrait;
        //用户昵称・时间
        public TextView tvNicknameAndTime;
        //评论数
        public TextView tvCommentCount;
        //赞
        public TextView tvPraise;

    }


    public void setCompoundDrawables(TextView view, int width, int height) {
        // getCompoundDrawables returns left, top, right and bottom; only the left one is resized,
        // from dp to pixels, and the rest are set back unchanged.
        Drawable[] drawables = view.getCompoundDrawables();
        int widths = DisplayUtils.dpToPx(context, width);
        int heights = DisplayUtils.dpToPx(context, height);

        Rect bounds = new Rect(0, 0, widths, heights);
        drawables[0].setBounds(bounds);
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void track(PostInfo postInfo, boolean b) {
        // Any exception while building or sending the event, for example from a post without an
        // author, is caught and printed.
        try {
            Analytics.track("PostAction",
                    "group_name", postInfo.getGroupName(),
                    "topic_name", postInfo.getTopic() != null ? postInfo.getTopic().getName() : null,
                    "title_post", postInfo.getTitle(),
                    "author_id", postInfo.getAuthor().getUserId(),
                    "author",postInfo.getAuthor().getName(),
                    "is_featured", postInfo.isFeatured(),
                    "op_action", b ? "点赞" : "取消点赞",
                    "op_page_name", "话题页");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
