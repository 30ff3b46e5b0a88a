/*
 * Binds one comment thread as a multi-type list: section titles, top-level comments (hot and all)
 * and child comments. Each row's CommentInfo content is split into HTML text and image URLs on the
 * first bind and cached on the comment. Top-level rows preview up to two child replies through
 * initReply, which uses getTwoRichName for "X 回复 Y" lines. The caller provides the post author id
 * and the father comment id through setters. The caller can then read the first bound position of
 * each title type and count all-reply rows.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.widget.NiceListImage2Layout;
import com.aldator.utils.OtherUtil;
import com.aldator.view.HyperLinkedTextView;

import app.image.ImageLoader2;
import app.util.HtmlImageHelper;
import app.util2.LinkDispatcher;
import app.util2.ClickableLinkMovement;
import app.util2.HighlightUtils;
import app.util2.ClipboardHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplayAdapter extends BaseMultiItemQuickAdapter<ReplyListInfo, BaseViewHolder> {
    /**
     * Post author id from setAutherId; comments by this user get an extra suffix after their time.
     */
    private long mAutherId;
    /**
     * Compared with the reply target's user id on child rows; when they match, the "回复 name"
     * prefix is left out.
     */
    private long mFatherCommentId;

    /**
     * Title row type mapped to the first adapter position where a row of that type was bound;
     * getItemAnchor reads it.
     */
    private Map<Integer,Integer> anchorMap;

    public ReplayAdapter(@Nullable List<ReplyListInfo> data) {
        super(data);
//         这里就是在规定数据类型对应的layout
        addItemType(ReplyListInfo.REPLY_HOT, R.layout.drataren_comment_normal_item);
        addItemType(ReplyListInfo.REPLY_ALL, R.layout.drataren_comment_normal_item);
        addItemType(ReplyListInfo.REPLY_COMMENT, R.layout.drataren_comment_children_item);
        addItemType(ReplyListInfo.REPLY_COMMENT_FATHER, R.layout.drataren_comment_children_item);
        addItemType(ReplyListInfo.TITLE_NORMAL, R.layout.drataren_comment_item_title);
        addItemType(ReplyListInfo.TITLE_SORT, R.layout.drataren_comment_item_title);
        anchorMap = new HashMap<>();
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyListInfo item, int positions) {
        super.convert(helper, item, positions);
        // Only the first bound position of each title type is kept, so rebinding the same row, or
        // a later one, does not move the anchor.
        if (helper.getItemViewType() == ReplyListInfo.TITLE_SORT) {
            if (anchorMap.get(ReplyListInfo.TITLE_SORT) == null)
                anchorMap.put(ReplyListInfo.TITLE_SORT, positions);
        } else if (helper.getItemViewType() == ReplyListInfo.TITLE_NORMAL) {
            if (anchorMap.get(ReplyListInfo.TITLE_NORMAL) == null)
                anchorMap.put(ReplyListInfo.TITLE_NORMAL, positions);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyListInfo item) {
        CommentInfo comment = item.getComment();
        String html = null;
        if (comment != null) {
            // A null image list marks a comment that has not been processed yet: images are moved
            // into a new list and the cleaned content is stored back. Later binds of the same
            // comment take the else branch and reuse that content.
            if (comment.getImg_urls() == null) {
                String content = comment.getContent();
                ArrayList<String> imgs = new ArrayList<>();
                comment.setImg_urls(imgs);
                html = HtmlImageHelper.removeImages(content, imgs);
                html = ClipboardHelper.removeParagraphTags(html);
                comment.setContent(html);
            } else {
                html = comment.getContent();
            }
        }
        HyperLinkedTextView tvContent = helper.getView(R.id.tv_comment);
        // Only layouts that contain tv_comment get the main text; rows with empty HTML hide it.
        if (tvContent != null) {
            tvContent.insertGif(Html.fromHtml(html == null ? "" : html));
            // The link key is the fixed label plus the product id, for example "帖子页评论_0" when the
            // row has no comment.
            String simpleKey = String.format("%s_%d", "帖子页评论", comment == null ? 0 : comment.getProductId());
            tvContent.setMap(new LinkDispatcher(mContext, simpleKey));
            tvContent.setMovementMethod(ClickableLinkMovement.createWithSource(mContext, simpleKey));
            tvContent.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        }
        NiceListImage2Layout image_container = helper.getView(R.id.image_container);
        // Rows without images get setImageData(null, 0), so a recycled view does not keep images
        // from an earlier comment.
        if (image_container != null) {
            if (comment != null && comment.getImg_urls() != null) {
                image_container.setImageData(comment.getImg_urls(), comment.getProductId());
            } else {
                image_container.setImageData(null, 0);
            }
            helper.addOnClickListener(R.id.image_container);
        }
        // The user id comparison reads getAuthor() without a null check once comment is non-null.
        boolean isAuther = comment != null && comment.getAuthor().getUserId() == mAutherId;
        switch (helper.getItemViewType()) {
            case ReplyListInfo.TITLE_NORMAL:
                helper.setText(R.id.tv_title, item.getReplyTitle().getTitle())
                        .setVisible(R.id.ll_sort, View.GONE)
                        .setVisible(R.id.v_title_divider, View.GONE);

                break;
            case ReplyListInfo.TITLE_SORT:
                // The sort control is hidden when the adapter reports exactly two items, for
                // example one title and one reply.
                helper.setText(R.id.tv_title, item.getReplyTitle().getTitle())
                        .setVisible(R.id.v_title_divider, item.getReplyTitle().isShowDivider())
                        .addOnClickListener(R.id.ll_sort)
                        .setVisible(R.id.ll_sort, getItemCount() == 2 ? View.GONE : View.VISIBLE);
                break;
            case ReplyListInfo.REPLY_HOT:
            case ReplyListInfo.REPLY_ALL:
                if (comment == null)
                    return;
                // The parent comment author's id is passed here, not mAutherId, so previews can
                // tell replies to that author apart from replies to someone else.
                initReply(helper, comment.getAuthor().getUserId(), comment.getChildren());
                helper.addOnClickListener(R.id.tv_likenum_int)
                        .setText(R.id.tv_nickname, comment.getAuthor().getName())
                        .setText(R.id.tv_likenum_int, comment.getLikeCount() > 0 ? "" + comment.getLikeCount() : "")
                        .setSelected(R.id.tv_likenum_int, comment.isLiked())
                        .setVisible(R.id.tv_total_reply, comment.getChildrenTotal() > 2)
                        .setText(R.id.tv_total_reply, "共" + comment.getChildrenTotal() + "条回复" + ">>")
                        .setVisible(R.id.v_item_divider, !item.isHideDivider())
                        .setVisible(R.id.tv_sticky, comment.isSticky())
                        .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(comment.getCreateTime()) + (isAuther ? " · 楼主" : ""))
                        .addOnClickListener(R.id.ll_reply)
                        .addOnClickListener(R.id.iv_head_portrait)
                        .addOnClickListener(R.id.rl_avatar);
                ImageView headPortrait = helper.getView(R.id.iv_head_portrait);
                ImageLoader2.loadImageFromContext(mContext, comment.getAuthor().getAvatar(), headPortrait);
                break;
            case ReplyListInfo.REPLY_COMMENT:
            case ReplyListInfo.REPLY_COMMENT_FATHER:
                if (comment == null)
                    return;
                headPortrait = helper.getView(R.id.iv_head_portrait);
                ImageLoader2.loadImageFromContext(mContext, comment.getAuthor().getAvatar(), headPortrait);
                helper.setText(R.id.tv_nickname, comment.getAuthor().getName())
                        .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(comment.getCreateTime()) + (isAuther ? " · 楼主" : ""))
                        .setVisible(R.id.v_item_divider, !item.isHideDivider())
                        .setText(R.id.tv_likenum_int, comment.getLikeCount() > 0 ? "" + comment.getLikeCount() : "")
                        .setSelected(R.id.tv_likenum_int, comment.isLiked())
                        .setVisible(R.id.tv_sticky, comment.isSticky())
                        .addOnClickListener(R.id.tv_likenum_int)
                        .addOnClickListener(R.id.iv_head_portrait)
                        .addOnClickListener(R.id.rl_avatar);
                // When the reply target is another user, the text set above is replaced by "回复
                // name ：" plus the cleaned HTML. The name is then highlighted with the color int
                // -36442 through HighlightUtils.
                if (comment.getReplyAuthor() != null && comment.getReplyAuthor().getUserId() != mFatherCommentId) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("回复").append(" ")
                            .append(comment.getReplyAuthor().getName()).append(" ：")
                            .append(html);

                    Spanned replyContent =
                            Html.fromHtml(sb.toString());

                    SpannableStringBuilder newTwoContent
                            = HighlightUtils.highlight(replyContent,
                            comment.getReplyAuthor().getName(),
                            -36442);
                    HyperLinkedTextView tvCommentContent = helper.getView(R.id.tv_comment);
                    tvCommentContent.insertGif(newTwoContent);
                }
                break;
        }
    }

    /**
     * Builds "author 回复 target ：text" with the content converted to plain text. Any exception
     * thrown while building, for example from a null reply author, falls back to the plain content
     * alone.
     */
    private SpannableStringBuilder getTwoRichName(CommentInfo info) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {
            String html = HtmlImageHelper.toPlainText(info.getContent());
            ssb.append(info.getAuthor().getName());
            int replayTxtEnd = ssb.length();
            ssb.append(" 回复 ");
            // " 回复 " is four characters, so with an author name of length 3 the span covers
            // positions 3 to 7, the whole connector.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#424251")), replayTxtEnd, replayTxtEnd + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(info.getReplyAuthor().getName() + " ：");
            replayTxtEnd = ssb.length();
            int end = replayTxtEnd + html.length();
            ssb.append(html);
            // The second color span covers only the reply text that follows "target ：".
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#424251")), replayTxtEnd, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            String content = info.getContent();
            ssb.append(HtmlImageHelper.toPlainText(content));
        }
        return ssb;
    }

    /**
     * Fills tv_comment1 and tv_comment2 with the first two children and hides ll_reply when the
     * first child is missing.
     */
    private void initReply(BaseViewHolder helper, long autherId, List<CommentInfo> children) {
        if (children != null && children.size() > 0 && children.get(0) != null) {
            CommentInfo info = children.get(0);
            HyperLinkedTextView tvContent1 = helper.getView(R.id.tv_comment1);
            tvContent1.setMap(new LinkDispatcher(mContext));
            tvContent1.setMovementMethod(ClickableLinkMovement.create(mContext));
            if (info.getAuthor() != null) {
                Spannable spanStr;
                // A child that replies to someone other than autherId, or has no reply target,
                // gets the two-name form. A child that replies to autherId shows as "name : text"
                // with the text colored.
                if (info.getReplyAuthor() == null || autherId != info.getReplyAuthor().getUserId()) {
                    spanStr = getTwoRichName(info);
                } else {
                    String name = info.getAuthor().getName();
                    String reply = " : " + HtmlImageHelper.toPlainText(info.getContent());
                    spanStr = OtherUtil.buildColoredSpannable(name, reply, "#424251");
                }
                Spanned replyContent =
                        spanStr;
                tvContent1.insertGif(replyContent);
            } else {
                Spanned replyContent =
                        Html.fromHtml(info.getContent());
                tvContent1.insertGif(replyContent);
            }
            // tv_comment2 is shown only when a second non-null child exists, otherwise it is
            // removed from the layout.
            if (children.size() > 1 && children.get(1) != null) {
                HyperLinkedTextView tvContent2 = helper.getView(R.id.tv_comment2);
                CommentInfo info1 = children.get(1);
                if (info1.getAuthor() != null) {
                    Spannable spanStr;
                    if (info1.getReplyAuthor() == null
                            || autherId != info1.getReplyAuthor().getUserId()) {
                        spanStr = getTwoRichName(info1);
                    } else {
                        String name = info1.getAuthor().getName();
                        String reply = " : " + HtmlImageHelper.toPlainText(info1.getContent());
                        spanStr = OtherUtil.buildColoredSpannable(name, reply, "#424251");
                    }
                    Spanned replyContent =
                            spanStr;
                    tvContent2.insertGif(replyContent);
                } else {
                    Spanned replyContent =
                            Html.fromHtml(info1.getContent());
                    tvContent2.insertGif(replyContent);
                }
                helper.setVisible(R.id.tv_comment2, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_comment2, View.GONE);
            }
            helper.setVisible(R.id.ll_reply, View.VISIBLE);
        } else {
            helper.setVisible(R.id.ll_reply, View.GONE);
        }
    }

    public int getItemAnchor(int type) {
        // Returns 0 when no title of that type has been bound yet.
        return anchorMap.get(type)==null?0:anchorMap.get(type);
    }

    /**
     * Counts only REPLY_ALL and REPLY_COMMENT rows; hot replies, father comments and titles are
     * not counted.
     */
    public int getLimit() {
        int count =0;
        for (ReplyListInfo info : getData()) {
            if(info.getItemType()== ReplyListInfo.REPLY_ALL || info.getItemType()== ReplyListInfo.REPLY_COMMENT )
                count++;
        }
        return count;
    }

    /**
     * Must be set before binding so the author suffix is correct; the default is 0.
     */
    public void setAutherId(long autherId) {
        mAutherId = autherId;
    }

    /**
     * Read while binding REPLY_COMMENT and REPLY_COMMENT_FATHER rows; the default is 0.
     */
    public void setFatherCommentId(long fatherCommentId) {
        mFatherCommentId = fatherCommentId;
    }
}
