/*
 * Binds a list of comments into rows of a comment detail list. Each row shows the avatar, name,
 * time, a floor label, HTML content with links and gifs, an optional first image and an optional
 * quoted reply. getView inflates or reuses a row, and initHolder wires its click listeners once;
 * those listeners read ids from view tags that setData refreshes on every bind. parseImage strips
 * img tags and leaves the found URLs in the shared comment_image_url field, which setData reads
 * right after parsing the main content and before parsing the reply clears it. Clicks post a
 * ReplyEvent on EventBus, open a report confirmation dialog, open a user profile, or open the post
 * link.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.ReportType;
import com.aldator.utils.PromptManager;
import com.aldator.view.HyperLinkedTextView;

import de.greenrobot.event.EventBus;

import app.api.SyncHelper;
import app.dao.session.CommentExt;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.DisplayUtils;
import app.util2.LinkDispatcher;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class CommentDetailListAdapter extends MyBaseAdapter<CommentExt> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Compared with each comment's author id to label rows by the original poster; it is 0 until
     * setAuthorId is called.
     */
    private long authorId;
    /**
     * Compared with the reply author id to decide whether the floor label stays visible on rows
     * that quote a reply.
     */
    private long user_id;
    /**
     * The comment currently being bound; setData overwrites it on every call.
     */
    private CommentExt commentInfo;
    private List<CommentExt> itemList;
    /**
     * Scratch list of alt-tag replacements, cleared at the start of each parseImage call.
     */
    private List<ImageReplacement> replment = new ArrayList<>();
    /**
     * URLs of images without alt text found by the most recent parseImage call; setData displays
     * only the first one.
     */
    private List<String> comment_image_url = new ArrayList<>();
    private Pattern patternImg = Pattern.compile("<img[^>]+>");
    private Pattern patternUrl = Pattern.compile("http[s]?://([\\w-]+\\.)+[\\w-]+([/\\w\\-.?&%=]*)?");
    private Matcher matcherUrl;
    private Matcher matcherImg;

    /**
     * Only the two-argument constructor sets these two fields; the other constructors leave them
     * null.
     */
    private SimpleImageLoadingListener imageLoadingListener;
    private DisplayImageOptions imageOptions;

    /**
     * Builds a fresh movement method on each bind, and its callback routes clicked links through
     * LinkDispatcher.
     */
    private ClickableLinkMovement getHtmlDeal() {
        ClickableLinkMovement htmlDeal = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        htmlDeal.setCallback(new LinkDispatcher(context));

        return htmlDeal;
    }

    /**
     * Runs once per newly inflated row. The listeners read ids from view tags rather than
     * capturing a position, so a recycled row acts on the comment bound to it most recently.
     */
    private void initHolder(View rowView, ViewHolder holder) {
        holder.headPortrait = (ImageView) rowView.findViewById(R.id.iv_head_portrait);
        holder.commentImage = (ImageView) rowView.findViewById(R.id.iv_comment_image);
        holder.nickname = (TextView) rowView.findViewById(R.id.tv_nickname);
        holder.time = (TextView) rowView.findViewById(R.id.tv_time);
        holder.commentNum = (TextView) rowView.findViewById(R.id.tv_comment_num);
        holder.comment = (HyperLinkedTextView) rowView.findViewById(R.id.tv_comment);
        holder.replyContent = (HyperLinkedTextView) rowView.findViewById(R.id.tv_comment0);
        holder.seePostView = rowView.findViewById(R.id.tv_see_post);
        holder.replyLayout = rowView.findViewById(R.id.rl_reply);
        holder.replyButton = (TextView) rowView.findViewById(R.id.bn_reply);
        holder.reportButton = (TextView) rowView.findViewById(R.id.bn_report);

        // Resizes the reply button's left drawable.
        setCompoundDrawables(holder.replyButton);


        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tags read here are set in setData from the bound comment's id and author
                // name.
                long commentId = (long) view.getTag(R.id.comment_id);
                String authorName = (String) view.getTag(R.id.author_name);
                EventBus.getDefault().post(new ReplyEvent(commentId, authorName));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long commentId = (long) v.getTag(R.id.comment_id);
                report(commentId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUserProfile(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUserProfile(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.seePostView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                long productId = (long) view.getTag(R.id.tv_see_post);
                LinkRouter.openLink(context, String.format("post://%d", productId));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Reads the user id and name tags that setData sets on both the avatar and the nickname.
     */
    private void openUserProfile(View v) {
        Long userId = (Long) v.getTag(R.id.user_id);
        String userName = (String) v.getTag(R.id.user_name);
        LinkRouter.openUserProfileNamed(context, userId, userName);
    }

    /**
     * Does not set up the image listener or the display options.
     */
    public CommentDetailListAdapter(Context context, List<CommentExt> items, long user_id) {
        this.context = context;
        this.user_id = user_id;
        this.itemList = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves inflater and itemList null, so getCount returns 0 until setItemList supplies a list.
     */
    public CommentDetailListAdapter(Context context) {
        this.context = context;
    }

    /**
     * This is the only constructor that builds the image-loading listener and the display options.
     */
    public CommentDetailListAdapter(Context context, List<CommentExt> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemList = items;

        this.imageLoadingListener = new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // On success it clears the placeholder background and sets the bitmap; if the view
                // is not an ImageView, the exception is caught and printed.
                if (loadedImage!= null) {
                    try {
                        view.setBackgroundDrawable(null);
                        ImageView imageView = (ImageView) view;
                        imageView.setImageBitmap(loadedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The default image serves as the stub, for an empty URI and on failure, and results are
        // cached both in memory and on disk.
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true);
        this.imageOptions = b.build();
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    private void report(final long commentId) {
        // Reuses the logout_suggest dialog layout, relabels its OK button as "举报", colours both
        // buttons blue and asks whether to report this reply.
        View base = View.inflate(context, R.layout.logout_suggest, null);
        Button bt_ok = (Button) base.findViewById(R.id.bt_ok);
        Button bt_cancle = (Button) base.findViewById(R.id.bt_cancle);
        bt_ok.setText("举报");
        bt_cancle.setTextColor(context.getResources().getColor(R.color.color_blue));
        bt_ok.setTextColor(context.getResources().getColor(R.color.color_blue));
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Either button closes the dialog, but only OK sends the report, tagged with the
                // post-comment report type.
                PromptManager.cancelPromptDialog();
                if (v.getId() == R.id.bt_ok) {
                    SyncHelper.reportUserReason(commentId, ReportType.Report_Type_Post_Comment.getValue());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        PromptManager.showSimplePromptDialog(l, context, base,
                "提示", "你要举报这个回复吗？");
    }

    @Override
    public List<CommentExt> getItemList () {
        return itemList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the author id, so rows by the same author share an id.
        return itemList.get(position).getAuthorId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;

        // A new row is inflated and wired once, and its holder is stored in the view tag; a
        // recycled row reuses its holder.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.post_comment_detail_item, null);
            holder = new ViewHolder();

            initHolder(rowView, holder);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        setData(holder, position);

        return rowView;
    }

    public void setCompoundDrawables(TextView textview) {
        // The array is ordered left, top, right, bottom. Index 0 gets fixed 15dp by 13dp bounds,
        // which setCompoundDrawables keeps because, unlike the intrinsic-bounds variant, it uses
        // each drawable's own bounds.
        Drawable drawable[] = textview.getCompoundDrawables();
        int height = DisplayUtils.dpToPx(context, 13.0F);
        int w = DisplayUtils.dpToPx(context, 15.0F);
        Rect r = new Rect(0, 0, w, height);
        drawable[0].setBounds(r);
        textview.setCompoundDrawables(drawable[0], drawable[1], drawable[2], drawable[3]);
    }


    private void setData(ViewHolder holder, int position) {
        // Only the first row shows the see-post link; INVISIBLE keeps its space in the layout.
        if (position == 0) {
            holder.seePostView.setVisibility(View.VISIBLE);
            holder.seePostView.setClickable(true);
        } else {
            holder.seePostView.setVisibility(View.INVISIBLE);
            holder.seePostView.setClickable(false);
        }
        commentInfo = this.itemList.get(position);
        if (commentInfo.getAuthor() != null) {
            ImageLoader.getInstance().displayImage(commentInfo.getAuthor().getAvatar(),
                    holder.headPortrait, new ImageLoadListener());
        }
        // For example, a comment at position 2 by someone other than authorId gets "・3楼"; the
        // author's own comments get "・楼主".
        if (commentInfo.getAuthorId() == authorId) {
            holder.commentNum.setText("・楼主");
        } else {
            holder.commentNum.setText("・" + (position + 1) + "楼");
        }
        String name = commentInfo.getAuthor() != null ? commentInfo.getAuthor().getName() : "";
        holder.nickname.setText(name);
        holder.time.setText(ClipboardHelper.formatTimeAgo(commentInfo.getCreateTime()));
        // Images are stripped before linkifying, so the img tags' URLs are not turned into links,
        // and this call fills comment_image_url for the check below.
        String content = parseImage(commentInfo.getContent());
        content = ClipboardHelper.linkifyHtml(content);

        holder.comment.insertGif(Html.fromHtml(content));
        holder.comment.setMap(new LinkDispatcher(context));
        holder.comment.setMovementMethod(getHtmlDeal());

        // This has to read the list before the reply is parsed further down, because that
        // parseImage call clears it.
        if (!comment_image_url.isEmpty()) {
            holder.commentImage.setVisibility(View.VISIBLE);
            String url = comment_image_url.get(0);
            ImageLoader.getInstance()
                .displayImage(url, holder.commentImage, imageOptions, imageLoadingListener);
        } else {
            // Hidden with GONE so the row collapses when no image is present.
            if (holder.commentImage.getVisibility() == View.VISIBLE) {
                holder.commentImage.setVisibility(View.GONE);
            }
        }

        // A reply id above 0 means the comment quotes another reply.
        if(commentInfo.getReplyId() > 0) {
            holder.replyLayout.setVisibility(View.VISIBLE);

            if (commentInfo.getReplyAuthor() != null) {
                // Images in the reply become the "[图片]" placeholder; a missing reply author yields
                // a fixed not-found message instead.
                content = commentInfo.getReplyAuthor().getName() + "：" + parseImage(commentInfo.getReplyContent(), true);
            } else {
                content = "该回复不存在或已被删除";
            }

            // Text without "http" is flattened to plain text, and otherwise its links are made
            // clickable.
            if (!content.contains("http")) {
                content = ClipboardHelper.htmlToPlainText(content);
            } else {
                content = ClipboardHelper.linkifyHtml(content);
            }
            holder.replyContent.insertGif(Html.fromHtml(content));
            holder.replyContent.setMap(new LinkDispatcher(context));
            holder.replyContent.setMovementMethod(getHtmlDeal());
            // On quoting rows, the floor label shows only when the quoted author is user_id; rows
            // without a quote always show it.
            if (commentInfo.getReplyAuthorId() == user_id) {
                holder.commentNum.setVisibility(View.VISIBLE);
            } else {
                holder.commentNum.setVisibility(View.GONE);
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
            holder.commentNum.setVisibility(View.VISIBLE);
        }

        // These tags carry the quoted reply's id and this row's author name.
        holder.replyLayout.setTag(R.id.comment_id, commentInfo.getReplyId());
        holder.replyLayout.setTag(R.id.author_name, name);

        holder.replyButton.setTag(R.id.comment_id, commentInfo.getCommentId());
        holder.replyButton.setTag(R.id.author_name, name);

        holder.reportButton.setTag(R.id.comment_id, commentInfo.getCommentId());

        holder.headPortrait.setTag(R.id.user_id, commentInfo.getAuthorId());
        holder.headPortrait.setTag(R.id.user_name, name);

        holder.nickname.setTag(R.id.user_id, commentInfo.getAuthorId());
        holder.nickname.setTag(R.id.user_name, name);

        holder.seePostView.setTag(R.id.tv_see_post, commentInfo.getProductId());
    }

    /**
     * Removes other images outright rather than leaving a placeholder.
     */
    private String parseImage(String input) {
        return parseImage(input, false);
    }

    // Replaces <img> tags with an alt attribute by their image file name; other images are
    // collected into comment_image_url and removed, or shown as a placeholder when image_rep is set.
    private String parseImage(String input, boolean image_rep) {
        // Clearing both lists first means they describe only this input.
        matcherImg = this.patternImg.matcher(input);
        this.replment.clear();
        this.comment_image_url.clear();
        while (matcherImg.find()) {
            String temp = matcherImg.group();
            matcherUrl = this.patternUrl.matcher(temp);
            String imgUrl = null;
            if (matcherUrl.find()) {
                imgUrl = matcherUrl.group();
            }
            if (imgUrl != null && temp.contains("alt=")) {
                final CommentDetailListAdapter.ImageReplacement ir = new CommentDetailListAdapter.ImageReplacement();
                ir.imageTag = temp;
                int index = imgUrl.lastIndexOf("/");
                // Falls back to a backslash separator when the URL has no forward slash.
                if (index == -1) {
                    index = imgUrl.lastIndexOf("\\");
                }
                int end = imgUrl.lastIndexOf(".");
                if (end <= index) {
                    end = imgUrl.length();
                }
                ir.altText = imgUrl.substring(index + 1, end).trim();
                this.replment.add(ir);
            } else {
                // The URL is collected even when a placeholder replaces the tag; replace removes
                // every identical copy of the tag at once.
                if (imgUrl != null) {
                    this.comment_image_url.add(imgUrl);
                }
                if (image_rep) {
                    input = input.replace(temp, "[图片]");
                } else {
                    input = input.replace(temp, "");
                }
            }
        }
        // The alt replacements run after the scan. The matcher keeps scanning the string it was
        // created on, so edits made to input during the loop do not change which tags it finds.
        for (final CommentDetailListAdapter.ImageReplacement ir : this.replment) {
            input = input.replace(ir.imageTag, ir.altText);
        }
        return input;
    }

    @Override
    public void setItemList(List<CommentExt> items) {
        // Only swaps the list reference; callers must refresh the view themselves.
        this.itemList = items;
    }

    /**
     * Caches a row's child views so getView looks them up only on inflation.
     */
    public static class ViewHolder {
        public ImageView headPortrait;
        public ImageView commentImage;
        public TextView nickname;
        public TextView time;
        public TextView commentNum;
        public HyperLinkedTextView comment;
        public HyperLinkedTextView replyContent;
        public View seePostView;
        public View replyLayout;
        public TextView replyButton;
        public TextView reportButton;
    }

    /**
     * Carries the id of the comment being replied to and the name of its author to EventBus
     * subscribers.
     */
    public static class ReplyEvent {
        public long commentId;
        public String authorName;
        public ReplyEvent(long commentId, String authorName) {
            this.commentId = commentId;
            this.authorName = authorName;
        }
    }

    /**
     * Pairs an img tag with the file-name text that replaces it.
     */
    public class ImageReplacement {
        public String imageTag;
        public String altText;
    }

}
