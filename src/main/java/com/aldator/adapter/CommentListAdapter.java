/*
 * Binds a list of comments to row views, with each row showing the author, a floor label,
 * rich-text content, an optional attached image, a quoted reply and a like counter. getView
 * inflates a row once, and initHolder attaches listeners that read their data from view tags.
 * setData then rewrites those tags and the texts each time a row is bound, so recycled rows act on
 * the current position. Comment HTML passes through parseImage, which leaves standalone image URLs
 * in a shared list that setData reads at once. Reply and image clicks are posted on EventBus,
 * while likes and profile opens are handled here.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.ReportType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.PostInfo;
import com.aldator.utils.PromptManager;
import com.aldator.view.HyperLinkedTextView;

import de.greenrobot.event.EventBus;

import app.dao.session.CommentExt;
import app.network.TypedCallback;
import app.api.SyncHelper;
import app.api.PostApi;
import app.util2.AppLogger;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentListAdapter extends MyBaseAdapter<CommentExt>{
    /**
     * Caches the child views of one inflated row so that rebinding a recycled row skips the
     * findViewById lookups.
     */
    public static class ViewHolder {
        public TextView commentCount;
        public View topTitle;
        public ImageView avatar;
        public TextView nickname;
        public TextView floorNum;
        public HyperLinkedTextView comment;
        public HyperLinkedTextView replyComment;
        public View replyLayout;
        public ImageView replyButton;
        public TextView time;
        public TextView likeCount;
        public View divider;
        public ImageView commentImage;
    }

    /**
     * Pairs an img tag found in comment HTML with the text that parseImage substitutes for it.
     */
    public class ImageReplacement {
        public String originalTag;
        public String altText;
    }

    /**
     * Comments whose author id equals this value get the thread-author label instead of a floor
     * number.
     */
    private long authorId;
    private List<CommentExt> itemList;
    private LayoutInflater inflater;
    /**
     * Reassigned to the row being bound on every setData call, so it only describes the current
     * row during binding.
     */
    private CommentExt commentInfo;
    private Context context;
    private SimpleImageLoadingListener imageLoadingListener;
    private int screenWidth;
    private int mCommentCount;
    private boolean isReverse;
    private long user_id;
    /**
     * Scratch lists filled by each parseImage call; both are cleared at the start of every call,
     * so they only reflect the last string parsed.
     */
    private List<ImageReplacement> replment = new ArrayList<>();
    private List<String> comment_image_url = new ArrayList<>();
    private Pattern patternImg = Pattern
            .compile("<img[^>]+>");

    private Matcher matcherImg;

    private Pattern patternUrl= Pattern.compile("[a-zA-z]+://[^\\s\"'<>]*(?!((?!<a\\b)[\\s\\S])*</a>)");

    private Matcher matcherUrl;

    /**
     * Runs the two-argument constructor first, so the inflater, list and image listener are set
     * before the user id.
     */
    public CommentListAdapter(Context context, List<CommentExt> itemList,long user_id) {
        this(context, itemList);
        this.user_id = user_id;
    }

    /**
     * Builds a new link movement method per bound text view, routing link taps to a LinkDispatcher
     * for the reply page.
     */
    private ClickableLinkMovement getHtmlDeal() {
        ClickableLinkMovement instance = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        instance.setCallback(new LinkDispatcher(context, "回复页"));
        return instance;
    }

    /**
     * Runs once per inflated row; the listeners carry no row data and read it from tags at click
     * time.
     */
    private void initHolder(View convertView, ViewHolder holder) {
        holder.topTitle = convertView.findViewById(R.id.ll_top_title);
        holder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
        holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
        holder.commentImage = (ImageView) convertView.findViewById(R.id.iv_comment_image);
        holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        holder.time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.floorNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
        holder.comment = (HyperLinkedTextView) convertView.findViewById(R.id.tv_comment);
        holder.replyComment = (HyperLinkedTextView) convertView.findViewById(R.id.tv_comment0);
        holder.replyLayout = convertView.findViewById(R.id.rl_reply);
        holder.replyButton = (ImageView) convertView.findViewById(R.id.bn_reply);
        holder.likeCount = (TextView) convertView.findViewById(R.id.tv_likenum_int);
        holder.divider = convertView.findViewById(R.id.v_line);

        // The like counter's left drawable is resized to 16dp square here, once per inflated row.
        setCompoundDrawables(holder.likeCount);
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // These tags are written by setData on every bind, so a recycled row reports the
                // comment it currently shows.
                long commentId = (Long) view.getTag(R.id.comment_id);
                int position = (Integer) view.getTag(R.id.position);
                String authorName = (String) view.getTag(R.id.author_name);
                int[] xy1 = new int[2];
                view.getLocationOnScreen(xy1);
                // Two events go out for the same tap: one with the button's on-screen y coordinate
                // for scrolling or positioning, and one with only the id and name.
                EventBus.getDefault().post(new ReplyClickEvent(commentId,authorName,xy1[1],position));
                EventBus.getDefault().post(new CommentDetailListAdapter.ReplyEvent(commentId, authorName));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.position);
                like(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The tag is the image URL set in setData. Rows with no image never set it, so a null tag
        // posts nothing.
        holder.commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String url = (String) v.getTag();
                if (url != null) {
                    EventBus.getDefault().post(new ImageClickEvent(url));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUserProfile(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        holder.avatar.setOnClickListener(clickListener);
        holder.nickname.setOnClickListener(clickListener);
    }

    /**
     * The position argument is accepted but not stored; subscribers get the id, the name and the y
     * coordinate.
     */
    public class ReplyClickEvent {
        public int yPosition;
        public long commentId;
        public String authorName;
        public ReplyClickEvent(long commentId, String authorName, int yPosition,int position) {
            this.commentId = commentId;
            this.authorName = authorName;
            this.yPosition = yPosition;
        }
    }

    public class ImageClickEvent {
        public String imageUrl;

        public ImageClickEvent(String url) {
            this.imageUrl = url;
        }
    }

    /**
     * Sends the current liked state to the server and changes local state only on success, so a
     * failed request leaves the row unchanged.
     */
    private void like(final int position) {
        final CommentExt comment = getItemList().get(position);
        PostApi.toggleCommentLike(comment.getProductId(), comment.getCommentId(), comment.isLiked(), new TypedCallback<PostInfo>() {
            @Override
            public void onSuccess(int statusCode, PostInfo response) {
                // The state is flipped before the count uses it. For example, liked false with
                // count 3 becomes liked true with count 4, and unliking from 4 gives 3.
                comment.setLiked(!comment.isLiked());
                comment.setLikeCount(comment.getLikeCount() + (comment.isLiked() ? 1 : -1));
                CommentListAdapter.this.notifyDataSetChanged();
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Reads the author id and name that setData stored on the avatar and nickname views.
     */
    private void openUserProfile(View v) {
        Object user_id = v.getTag(R.id.user_id);
        Object user_name = v.getTag(R.id.user_name);
        LinkRouter.openUserProfileNamed(context, (Long)user_id, (String)user_name);
    }

    private String parseImage(String target) {
        return parseImage(target, false);
    }

    // Removes <img> tags: images with an alt attribute become their file name,
    // the others are collected into comment_image_url and dropped or replaced by a placeholder.
    private String parseImage(String target, boolean replaceToAlt) {
        // The matchers are fields reused across calls, so this method relies on being called from
        // a single thread, as adapter binding is.
        matcherImg = patternImg.matcher(target);
        replment.clear();
        comment_image_url.clear();

        String originUrl = null;

        while (matcherImg.find()) {
            String originStr = matcherImg.group();
            // Inside a tag the first URL match is normally the src value, because the character
            // class stops at the closing quote.
            matcherUrl = patternUrl.matcher(originStr);
            originUrl = null;
            if (matcherUrl.find()) {
                originUrl = matcherUrl.group();
            }
            if (originUrl != null&& originStr.contains("alt=")) {
                ImageReplacement imgRep = new ImageReplacement();
                imgRep.originalTag = originStr;
                int pos = originUrl.lastIndexOf("/");
                try {
                    if (pos == -1) {
                        pos = originUrl.lastIndexOf("\\");
                        imgRep.altText = originUrl.substring(pos+1, originUrl.lastIndexOf(".")).trim();
                    }else{
                        imgRep.altText = originUrl.substring(pos+1, originUrl.lastIndexOf(".")).trim();
                    }

                } catch (Exception e) {
                    imgRep.altText = "";
                    e.printStackTrace();
                }
                // These substitutions are applied after the loop rather than inside it, so the
                // loop finishes matching before the alt-image tags are changed.
                replment.add(imgRep);
            } else {
                // Tags without alt are treated as attachments. Their URL is kept for the image
                // view, and the tag is removed or, for reply quotes, replaced by a placeholder.
                if (originUrl != null) {
                    comment_image_url.add(originUrl);
                }
                if (replaceToAlt) {
                    target = target.replace(originStr, "[图片]");
                } else {
                    target = target.replace(originStr, "");
                }
            }
        }

        for (ImageReplacement replacement : replment) {
            target = target.replace(replacement.originalTag, replacement.altText);
        }

        return target;
    }

    /**
     * Shows a confirmation dialog. Either button closes it, but only the OK button sends the
     * report for this comment id.
     */
    private void report(final long commentId) {
        View view = View.inflate(context, R.layout.logout_suggest, null);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        Button bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        bt_ok.setText("举报");
        bt_cancle.setTextColor(context.getResources().getColor(R.color.color_blue));
        bt_ok.setTextColor(context.getResources().getColor(R.color.color_blue));
        PromptManager.showSimplePromptDialog(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    SyncHelper.reportUserReason(commentId, ReportType.Report_Type_Post_Comment.getValue());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, context, view, "提示", "你要举报这个回复吗？");
    }

    /**
     * Sets only the context; the item list stays null, so getCount returns 0.
     */
    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public CommentListAdapter(Context context, List<CommentExt> itemList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemList = itemList;
        this.screenWidth = DisplayUtils.getScreenWidth();
        // One listener is shared by every row. When a bitmap arrives, it stretches the image view
        // to the screen width with wrapped height and caps the height at twice the width, for
        // example 2160 px on a 1080 px screen.
        this.imageLoadingListener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    try {
                        view.setBackgroundDrawable(null);
                        ((ImageView) view).setImageBitmap(loadedImage);
                        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
                        linearParams.width = CommentListAdapter.this.screenWidth;
                        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setLayoutParams(linearParams);
                        ((ImageView) view).setMaxWidth(CommentListAdapter.this.screenWidth);
                        ((ImageView) view).setMaxHeight(CommentListAdapter.this.screenWidth * 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private void setData(ViewHolder holder, final int position) {
        // The divider is hidden only under the last row.
        holder.divider.setVisibility(position == this.itemList.size() - 1 ? View.GONE : View.VISIBLE);

        // The comment total is written only into the header of the first row. The null check
        // allows layouts that lack that view.
        if (position == 0 && holder.commentCount != null) {
            holder.commentCount.setText(String.valueOf(mCommentCount));
        }

        commentInfo = itemList.get(position);
        if (commentInfo.getAuthor() != null) {
            ImageLoader.getInstance().displayImage(commentInfo.getAuthor().getAvatar(), holder.avatar, new ImageLoadListener());
        }

        // The author label takes priority. In reverse order no floor is shown; otherwise the floor
        // is position + 1, so position 4 shows floor 5.
        if (commentInfo.getAuthorId() == authorId) {
            holder.floorNum.setText("・楼主");
        } else if (this.isReverse) {
            holder.floorNum.setText(" ");
        } else {
            holder.floorNum.setText("・" + (position + 1) + "楼");
        }

        String nicknameStr = "";
        String replyName = "";
        if(commentInfo.getAuthor() != null && commentInfo.getAuthor().getName() != null){
            nicknameStr = commentInfo.getAuthor().getName();
        }
        holder.nickname.setText(nicknameStr);
        holder.time.setText(ClipboardHelper.formatTimeAgo(commentInfo.getCreateTime()));

        String content = commentInfo.getContent();
        // parseImage fills comment_image_url here, and the image block below must read it before
        // the reply branch calls parseImage again, which clears the list.
        content = parseImage(content);
        content = ClipboardHelper.linkifyText(content);
        // A trailing line break is trimmed so the text view does not end with an empty line.
        if (content.endsWith("<br/>")) {
            content = content.replaceAll("<br/>$", "");
        }

        holder.comment.insertGif(Html.fromHtml(content));
        holder.comment.setMap(new LinkDispatcher(this.context, "回复页"));
        holder.comment.setMovementMethod(getHtmlDeal());

        // Only the first standalone image is shown. The view is hidden again when a recycled row
        // had one and this comment has none.
        if (!comment_image_url.isEmpty()) {
            holder.commentImage.setVisibility(View.VISIBLE);
            String url = comment_image_url.get(0);
            holder.commentImage.setTag(url);
            AppLogger.logForClass(CommentListAdapter.class, "image url: " + url);
            ImageLoader.getInstance().displayImage(url, holder.commentImage, options, imageLoadingListener);
        } else if (holder.commentImage.getVisibility() == View.VISIBLE){
            holder.commentImage.setVisibility(View.GONE);
        }
        // A positive reply id means this comment answers another one. A missing reply author, or
        // an author without a name, shows a deleted-reply notice instead of the quote.
        if (commentInfo.getReplyId() > 0) {
            String s;
            holder.replyLayout.setVisibility(View.VISIBLE);
            UserInfoExt info = commentInfo.getReplyAuthor();
            if (info != null){
                String name = commentInfo.getReplyAuthor().getName();
                replyName = name;
                if(name != null){
                    s = replyName + "：" + parseImage(commentInfo.getReplyContent(), true);
                }else
                    s = "该回复不存在或已被删除";

            }else{
                s = "该回复不存在或已被删除";
            }
            // Text containing "http" is linkified so URLs stay tappable; any other text is reduced
            // to plain text.
            if(s.contains("http")){
                s = ClipboardHelper.linkifyText(s);
            }else{
                s = ClipboardHelper.htmlToPlainText(s);
            }
            holder.replyComment.insertGif(Html.fromHtml(s));
            holder.replyComment.setMap(new LinkDispatcher(this.context));
            holder.replyComment.setMovementMethod(getHtmlDeal());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        // replyName stays empty when there is no reply, so stale names from a recycled row are
        // overwritten.
        holder.replyLayout.setTag(R.id.comment_id, commentInfo.getReplyId());
        holder.replyLayout.setTag(R.id.author_name, replyName);
        holder.replyButton.setTag(R.id.comment_id, commentInfo.getCommentId());
        holder.replyButton.setTag(R.id.author_name, nicknameStr.toString());
        holder.replyButton.setTag(R.id.position, position);
        // A null text hides the number when the count is zero or negative, and the selected state
        // drives the liked drawable.
        holder.likeCount.setText(commentInfo.getLikeCount() <= 0 ? null : String.valueOf(commentInfo.getLikeCount()));
        holder.likeCount.setSelected(commentInfo.isLiked());
        holder.likeCount.setTag(R.id.position, position);

        holder.avatar.setTag(R.id.user_id, commentInfo.getAuthorId());
        holder.avatar.setTag(R.id.user_name, nicknameStr.toString());
        holder.nickname.setTag(R.id.user_id, commentInfo.getAuthorId());
        holder.nickname.setTag(R.id.user_name, nicknameStr.toString());
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list so an adapter without data renders nothing.
        return this.itemList != null ? this.itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.itemList.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return (long) id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and wired only when no recycled view is offered. Otherwise the
        // holder stored in the view's tag is reused, and setData always rebinds.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.group_post_comment_item, null);
            holder = new ViewHolder();
            initHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    /**
     * Only the left drawable gets new bounds, of 16dp by 16dp; the other three are passed back
     * unchanged. The call expects the view to have a left drawable.
     */
    public void setCompoundDrawables(TextView textView) {
        Drawable[] drawableLeft = textView.getCompoundDrawables();
        int x = DisplayUtils.dpToPx(context, 16.0f);
        int y = DisplayUtils.dpToPx(context, 16.0f);
        Rect bounds = new Rect(0, 0, y, x);
        drawableLeft[0].setBounds(bounds);
        textView.setCompoundDrawables(drawableLeft[0], drawableLeft[1], drawableLeft[2], drawableLeft[3]);
    }

    /**
     * Must be set before rows are bound, or the thread-author label compares against 0.
     */
    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public void setItemList(List<CommentExt> itemList) {
        this.itemList = itemList;
    }

    /**
     * Shown only in the first row, so a change appears after that row is rebound.
     */
    public void setCommentCount(int commentCount) {
        this.mCommentCount = commentCount;
    }

    /**
     * When true, floor numbers are replaced with a blank, because positions no longer follow
     * posting order.
     */
    public void setReverseComment(boolean reverse) {
        this.isReverse = reverse;
    }

    @Override
    public List<CommentExt> getItemList() {
        return this.itemList;
    }

    public long getAuthorId() {
        return this.authorId;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
