/*
 * Binds a stream of topic posts into a RecyclerView, choosing one of four layouts by whether the
 * post shows a title and whether it has images. onCreateViewHolder_ builds a Holder whose click
 * listeners are set once. setData then stores the position, status, like state and author ids as
 * view tags, and those listeners read them back when tapped. Like and collect taps update the
 * PostInfo and the list at once, then call PostApi and undo the change if the request fails. Taps
 * on a row, an avatar or a name open the post or the author's profile, passing the source set
 * through setSource.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;
import com.aldator.view.gif.MyTextViewEx;

import app.network.TypedCallback;
import app.api.PostApi;
import app.util2.DisplayUtils;
import app.util2.ImageSpanUtil;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.AppUtils;
import app.util2.RouteNavigator;

import java.util.List;
import app.core.analytics.Analytics;

public class TopicPostsStreamAdapter extends BaseExAdapter<TopicPostsStreamAdapter.Holder, PostInfo> {

    public static final int CONTENT_HAS_TITLE_NO_IMAGE = 0;

    public static final int CONTENT_HAS_TITLE_HAS_IMAGE = 1;

    public static final int CONTENT_NO_TITLE_NO_IMAGE = 2;

    public static final int CONTENT_NO_TITLE_HAS_IMAGE = 3;

    public static final String NICKNAME_AND_TIME = "%s・%s";

    public Activity context;

    public LayoutInflater inflater;

    private void initListener(Holder holder, int position) {
    }

    /**
     * Source label added to post-detail links and profile navigation; it stays empty until
     * setSource is called.
     */
    private String mSource = "";

    public TopicPostsStreamAdapter(Context context, List<PostInfo> objects) {
        super(objects);
        // The context must be an Activity because it is cast. When it is null the inflater stays
        // null and only blank placeholder holders are created.
        if (context != null) {
            this.context = (Activity) context;
            inflater = this.context.getLayoutInflater();
        }
    }

    @Override
    public int getItemViewType(int position) {
        PostInfo post = getItem(position);
        int type = post.getType();
        // Type 2 posts show no title. Each branch then splits on whether the icon string is empty,
        // e.g. type 2 with icons gives CONTENT_NO_TITLE_HAS_IMAGE (3).
        if (type == 2) {
            return TextUtils.isEmpty(post.getIcons()) ? CONTENT_NO_TITLE_NO_IMAGE : CONTENT_NO_TITLE_HAS_IMAGE;
        } else {
            return TextUtils.isEmpty(post.getIcons()) ? CONTENT_HAS_TITLE_NO_IMAGE : CONTENT_HAS_TITLE_HAS_IMAGE;
        }
    }


    @Override
    public void onBindViewHolder_(Holder holder, int position) {
        // Placeholder holders from the null-inflater path have no ll and no child views, so
        // binding is skipped for them.
        if (holder.ll == null) {
            return;
        }
        setData(holder, position, (getItemViewType(position) == CONTENT_HAS_TITLE_NO_IMAGE || getItemViewType(position) == CONTENT_HAS_TITLE_HAS_IMAGE));
        initListener(holder, position);
    }

    @Override
    public Holder onCreateViewHolder_(ViewGroup parent, int viewType) {
        // Without an inflater no real layout can be built, so an empty View keeps the RecyclerView
        // contract of returning a holder.
        if (inflater == null) {
            return new Holder(new View(parent.getContext()));
        }

        View view = null;
        Holder holder = null;
        // 设置title的类型
        switch (viewType) {
            case CONTENT_HAS_TITLE_NO_IMAGE:
                view = inflater.inflate(R.layout.item_topic_detail, null);
                holder = new Holder(view, false, true);
                break;
            case CONTENT_HAS_TITLE_HAS_IMAGE:
                view = inflater.inflate(R.layout.item_topic_detail_image, null);
                holder = new Holder(view, true, true);
                break;
            case CONTENT_NO_TITLE_NO_IMAGE:
                view = inflater.inflate(R.layout.item_topic_no_title_detail, null);
                holder = new Holder(view, false, false);
                break;
            case CONTENT_NO_TITLE_HAS_IMAGE:
                view = inflater.inflate(R.layout.item_topic_no_title_detail_image, null);
                holder = new Holder(view, true, false);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * was_title is true for both title layouts. Only they have tv_hot_detail, and only the image
     * layouts have iv_image, so each access below is guarded by the same condition that chose the
     * layout.
     */
    private void setData(Holder holder, int position, boolean was_title) {
        PostInfo item = getItem(position);
        String create_time = ClipboardHelper.formatTimeAgo(item.getCreateTime());
        holder.tv_time.setText(create_time);
        // A zero count shows an empty label rather than "0"; the same rule holds for collect and
        // like counts.
        if (item.getCommentCount() == 0) {
            holder.tv_comment_count.setText("");
        } else {
            holder.tv_comment_count.setText(String.valueOf(item.getCommentCount()));
        }
        if (item.getCollectCount() == 0) {
            holder.tv_private_int_fcount.setText("");
        } else {
            holder.tv_private_int_fcount.setText(String.valueOf(item.getCollectCount()));
        }
        if (item.getLikeCount() == 0) {
            holder.tv_praise.setText("");
        } else {
            holder.tv_praise.setText(String.valueOf(item.getLikeCount()));
        }
        // The selected state doubles as the like flag; it is copied into the isLiked tag below for
        // the click handler.
        holder.tv_praise.setSelected(item.isLiked());
        holder.tv_private_int_fcount.setSelected(item.isCollected());

        if (!TextUtils.isEmpty(item.getIcons())) {
            // Icons are a '|'-separated list of URLs, and only the first one is shown, e.g.
            // "a.jpg|b.jpg" displays a.jpg.
            String[] urls = item.getIcons().split("\\|");
            ImageLoader.getInstance().displayImage(urls[0], holder.iv_image, options, aniDisp);
        }
        UserBean user = item.getAuthor();
        // The author can be null. The name, star, avatar and user tags are set from it when it is
        // present and cleared otherwise.
        if (user != null) {
            holder.tv_nickname_and_time.setText(user.getName());

            holder.iv_star.setVisibility(user.isStar() ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().displayImage(item.getAuthor().getAvatar(), holder.iv_head_portrait, aniDisp);
            holder.iv_head_portrait.setTag(R.id.user_id, user.getUserId());
            holder.tv_nickname_and_time.setTag(R.id.user_id, user.getUserId());
            holder.iv_head_portrait.setTag(R.id.user_name, user.getName());
            holder.tv_nickname_and_time.setTag(R.id.user_name, user.getName());
        } else {
            holder.tv_nickname_and_time.setText("");
            holder.iv_star.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(null, holder.iv_head_portrait, aniDisp);
            // Tags are cleared so a recycled view does not keep the previous author's id and name
            // for the profile click.
            holder.iv_head_portrait.setTag(R.id.user_id, null);
            holder.tv_nickname_and_time.setTag(R.id.user_id, null);
            holder.iv_head_portrait.setTag(R.id.user_name, null);
            holder.tv_nickname_and_time.setTag(R.id.user_name, null);
        }

        holder.iv_head_portrait.setTag(R.id.group_id, item.getGroupId());
        holder.tv_nickname_and_time.setTag(R.id.group_id, item.getGroupId());
        holder.tv_praise.setTag(R.id.position, position);
        holder.tv_praise.setTag(R.id.isLiked, holder.tv_praise.isSelected());
        holder.tv_private_int_fcount.setTag(R.id.position, position);
        String text = null;
        if (was_title) {
            // For titled posts the description is normalized, linkified and rendered as HTML in
            // the detail view, while the title goes to the main content view. Untitled posts put
            // the description in the main view.
            Spanned raw_span = Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(item.getDesc())));

            if (!TextUtils.isEmpty(raw_span)) {
                holder.tv_hot_detail.setVisibility(View.VISIBLE);
                holder.tv_hot_detail.setText(raw_span);
            } else {
                holder.tv_hot_detail.setText("");
            }
            text = item.getTitle();
        } else {
            text = item.getDesc();
        }
        // A null or empty text becomes "" so Html.fromHtml always gets a string.
        text = !TextUtils.isEmpty(text) ? text : "";

        Spanned fromHtml = Html.fromHtml(text);
        holder.tv_hot_content.insertGif(fromHtml);
        // Featured posts get the essence drawable built into the already rendered text. If the
        // builder returns null, the plain text is kept.
        if (item.isIsFeatured()) {
            CharSequence html_text = holder.tv_hot_content.getText();
            SpannableString text1 = ImageSpanUtil.buildInterleavedImageTextDefault(context, html_text, R.drawable.essence_new);
            holder.tv_hot_content.setText(text1 == null ? html_text : text1);
        }
        // The row click listener reads these tags, so they must be refreshed on each bind to
        // follow recycling.
        holder.ll.setTag(R.id.position, position);
        holder.ll.setTag(R.id.status, item.getStatus());
    }

    public void gotoPostDetail(int position, int incrCount, int status) {
        if (position < 0) {
            return;
        }
        PostInfo postBean = getItem(position);
        String url = String.format("post://%d?type=%d&source=%s", postBean.getPostId(), postBean.getType(), mSource);
        LinkRouter.openLink(context, url);
    }

    /**
     * isLiked is the state before the tap, and the item has already been flipped optimistically by
     * the click handler. That previous state is what is sent to togglePostLike.
     */
    private void updateItemData(final int position, final boolean isLiked) {
        final PostInfo item = getItem(position);
        PostApi.togglePostLike(item.getPostId(), isLiked, new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int tag, ErrorInfo error) {
                // On failure the pre-tap state is restored, e.g. liked with 5 likes, tapped to
                // unliked with 4, failure puts back liked with 5.
                item.setIsLiked(isLiked);
                item.setLikeCount(isLiked ? item.getLikeCount() + 1 : item.getLikeCount() - 1);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int tag, PostInfo bean) {
            }
        });
        // Tracking gets the new state, so "点赞" is logged when the tap made the post liked.
        track(item, !isLiked);
    }

    private void track(PostInfo item, boolean isLiked) {
        // Exceptions are caught, so a missing author (getAuthor() returning null) or any other
        // failure while building the event does not break the tap.
        try {
            Analytics.track("PostAction",
                    "group_name", item.getGroupName(),
                    "topic_name", item.getTopic() != null ? item.getTopic().getName() : null,
                    "title_post", item.getTitle(),
                    "author_id", item.getAuthor().getUserId(),
                    "author", item.getAuthor().getName(),
                    "is_featured", item.isFeatured(),
                    "op_action", isLiked ? "点赞" : "取消点赞",
                    "op_page_name", "话题页");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        public View ll;
        public MyTextViewEx tv_hot_content;
        public TextView tv_hot_detail;
        public TextView tv_praise;
        public TextView tv_time;
        public ImageView iv_star;
        public ImageView iv_image;
        public CircleImageView iv_head_portrait;
        public TextView tv_nickname_and_time;
        public TextView tv_comment_count;
        public TextView tv_private_int_fcount;

        public Holder(View v) {
            super(v);
        }

        /**
         * Listeners are attached once per holder and read their target position from tags written
         * in setData, so a holder must be bound before its views can be tapped.
         */
        public Holder(View v, boolean has_image, boolean has_detail) {
            super(v);
            ll = v.findViewById(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.position);
                    int status = (int) v.getTag(R.id.status);
                    gotoPostDetail(position, 0, status);
                }
            });
            tv_hot_content = (MyTextViewEx) v.findViewById(R.id.tv_hot_content);
            if (has_detail) {
                tv_hot_detail = (TextView) v.findViewById(R.id.tv_hot_detail);
            }
            tv_praise = (TextView) v.findViewById(R.id.tv_praise);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            iv_star = (ImageView) v.findViewById(R.id.iv_star);
            if (has_image) {
                iv_image = (ImageView) v.findViewById(R.id.iv_image);
            }
            iv_head_portrait = (CircleImageView) v.findViewById(R.id.iv_head_portrait);
            tv_nickname_and_time = (TextView) v.findViewById(R.id.tv_nickname_and_time);
            tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
            tv_praise = (TextView) v.findViewById(R.id.tv_praise);
            tv_private_int_fcount = (TextView) v.findViewById(R.id.tv_private_int_fcount);

            iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserProfile(v);
                }
            });
            tv_nickname_and_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserProfile(v);
                }
            });

            tv_nickname_and_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserProfile(v);
                }
            });

            // 赞
            tv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        return;
                    }

                    if (!AppUtils.isNetworkConnected(context)) {
                        PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                        return;
                    }
                    // The like state comes from the tag set at bind time, not from the item, and
                    // the count moves by one in the matching direction before the request is sent.
                    int position = (Integer) view.getTag(R.id.position);
                    boolean isLiked = (boolean) view.getTag(R.id.isLiked);
                    int likenum = getItem(position).getLikeCount();
                    PostInfo item = getItem(position);
                    item.setLikeCount(isLiked ? likenum - 1 : likenum + 1);
                    getItem(position).setIsLiked(!isLiked);
                    notifyDataSetChanged();
                    updateItemData(position, isLiked);
                }
            });

            // 收藏
            tv_private_int_fcount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        return;
                    }
                    if (!AppUtils.isNetworkConnected(context)) {
                        PromptManager.showNetworkToast(context, R.string.prompt_check_network);
                        return;
                    }
                    int position = (int) v.getTag(R.id.position);
                    // Unlike the like path, the state is read from the item itself. After the
                    // flip, updateCollectedState sends the new collected state.
                    boolean isCollected = getItem(position).isCollected();
                    int collect_count = getItem(position).getCollectCount();
                    getItem(position).setIsCollected(!isCollected);
                    getItem(position).setCollectCount(isCollected ? collect_count - 1 : collect_count + 1);
                    notifyDataSetChanged();
                    updateCollectedState(getItem(position));
                }
            });
        }
    }

    /**
     * On entry the item already holds the optimistic new state, which is passed to toggleCollect.
     */
    private void updateCollectedState(final PostInfo item) {

        PostApi.toggleCollect(item.getPostId(), item.isCollected(), new TypedCallback<PostInfo>() {
            @Override
            public void onFailure(int tag, ErrorInfo error) {
                // Failure flips the state back and adjusts the count to match, e.g. not collected
                // with 3, tapped to collected with 4, failure restores not collected with 3.
                item.setIsCollected(!item.isCollected());
                item.setCollectCount(item.isCollected() ? item.getCollectCount() + 1 : item.getCollectCount() - 1);
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(int tag, PostInfo bean) {
            }
        });
    }

    private void gotoUserProfile(View v) {
        // The tags come from setData. When the author was null they are null, so the unboxing in
        // withLong throws and the catch below absorbs it.
        Object userId = v.getTag(R.id.user_id);
        Object name = v.getTag(R.id.user_name);
        v.getTag(R.id.group_id);
        try {
            // Opens the user profile route with the author id, name and current source as extras.
            ARouter.getInstance()
                    .build("/path/user")
                    .withLong("id", (Long) userId)
                    .withString("user_name", (String) name)
                    .withString("source", mSource)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置TextView左侧图片的大小（单位dp）
     */
    public void setCompoundDrawables(TextView textView, int imgwidth, int imgheight) {
        // Index 0 is the left drawable and must be set on the TextView. The indexing below would
        // throw on a null entry.
        Drawable[] drawables = textView.getCompoundDrawables();
        // Sizes are given in dp and converted to pixels for the current display before forming the
        // bounds rectangle.
        int width = DisplayUtils.dpToPx(context, imgwidth);
        int height = DisplayUtils.dpToPx(context, imgheight);
        Rect r = new Rect(0, 0, width, height);
        drawables[0].setBounds(r);
        // The drawables are set again so the TextView uses the new bounds of the left one; the
        // other three are passed through unchanged.
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Should be called before the list is tapped, since links and profile extras read the current
     * value.
     */
    public void setSource(String source) {
        mSource = source;
    }
}
