/*
 * Binds a mixed reply list to three layouts: two kinds of title row, top-level comments (hot and
 * all) and child comments. The two-argument convert switches on view type. Top-level rows also
 * preview up to their first two children through initReply and getTwoRichName, and child rows add
 * a highlighted "回复 name ：" prefix. The three-argument convert records in anchorMap the first
 * position at which each title kind was bound, and getItemAnchor reads it back. convert reads the
 * ids from setAutherId and setFatherCommentId, so they take effect only on rows bound after they
 * are set.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.CommentInfo;
import app.image.ImageLoader2;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.utils.OtherUtil;
import app.util2.HighlightUtils;
import com.aldator.utils.TextHelper2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DratarenReplayAdapter extends BaseMultiItemQuickAdapter<ReplyListInfo, BaseViewHolder> {

    /**
     * Compared with each top-level comment's author id to add the "(作者)" suffix to the nickname;
     * stays 0 until setAutherId is called.
     */
    private long mAutherId;

    /**
     * Compared with a child comment's reply-author user id; a different id makes the child row
     * show the highlighted "回复 name ：" prefix.
     */
    private long mFatherCommentId;

    /**
     * Maps TITLE_SORT and TITLE_NORMAL to the first adapter position at which that title was
     * bound; entries are only ever added here, never replaced or removed.
     */
    private Map<Integer, Integer> anchorMap;

    public DratarenReplayAdapter(@Nullable List<ReplyListInfo> data) {
        super(data);
        // Hot and all comments share one layout, as do the two child kinds and the two title
        // kinds, so only the switch in convert tells each pair apart.
        addItemType(ReplyListInfo.REPLY_HOT, R.layout.drataren_comment_normal_item);
        addItemType(ReplyListInfo.REPLY_ALL, R.layout.drataren_comment_normal_item);
        addItemType(ReplyListInfo.REPLY_COMMENT, R.layout.drataren_comment_children_item);
        addItemType(ReplyListInfo.REPLY_COMMENT_FATHER, R.layout.drataren_comment_children_item);
        addItemType(ReplyListInfo.TITLE_NORMAL, R.layout.drataren_comment_item_title);
        addItemType(ReplyListInfo.TITLE_SORT, R.layout.drataren_comment_item_title);

        anchorMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyListInfo item) {
        switch (helper.getItemViewType()) {
            case ReplyListInfo.TITLE_NORMAL://回复的title
                helper.setText(R.id.tv_title, item.getReplyTitle().getTitle())
                        .setVisible(R.id.ll_sort, View.GONE)
                        .setVisible(R.id.v_title_divider, View.GONE);
                break;
            case ReplyListInfo.TITLE_SORT://评论的title
                helper.setText(R.id.tv_title, item.getReplyTitle().getTitle())
                        .setVisible(R.id.v_title_divider, item.getReplyTitle().isShowDivider())
                        .addOnClickListener(R.id.ll_sort)
                        .setVisible(R.id.ll_sort, getItemCount() == 2 ? View.GONE : View.VISIBLE);
                break;
            case ReplyListInfo.REPLY_HOT://普通评论
            case ReplyListInfo.REPLY_ALL:
                CommentInfo comment = item.getComment();
                // Returning before any setter runs leaves the holder showing whatever it was last
                // bound with.
                if (comment == null) {
                    return;
                }

                boolean autherVisible = comment.getAuthor().getUserId() == mAutherId;

                initReply(helper, comment.getAuthor().getUserId(), comment.getChildren());
                helper.addOnClickListener(R.id.tv_likenum_int)
                        .setText(R.id.tv_nickname, autherVisible?comment.getAuthor().getName()+" (作者)":comment.getAuthor().getName())
                        .setText(R.id.tv_likenum_int, comment.getLikeCount() > 0 ? comment.getLikeCount() + "" : "")
                        .setSelected(R.id.tv_likenum_int, comment.isLiked())
                        .setText(R.id.tv_comment, Html.fromHtml(comment.getContent()))
                        .addOnClickListener(R.id.ll_reply)
                        .setVisible(R.id.tv_total_reply, comment.getChildrenTotal() > 2)
                        .setText(R.id.tv_total_reply, "共" + comment.getChildrenTotal() + "条回复>>")
                        .setVisible(R.id.v_item_divider, !item.isHideDivider())
                        .setText(R.id.tv_time, TextHelper2.formatRelativeTime(comment.getCreateTime()));

                ImageView iv = (ImageView) helper.getView(R.id.iv_head_portrait);
                ImageLoader2.loadImageFromContext(mContext,comment.getAuthor().getAvatar(),iv);
                break;
            case ReplyListInfo.REPLY_COMMENT://子评论
            case ReplyListInfo.REPLY_COMMENT_FATHER:
                CommentInfo comment1 = item.getComment();
                if (comment1 == null) {
                    return;
                }

                ImageView iv1 = (ImageView) helper.getView(R.id.iv_head_portrait);
                ImageLoader2.loadImageFromContext(mContext,comment1.getAuthor().getAvatar(),iv1);

                helper.addOnClickListener(R.id.tv_likenum_int)
                        .setText(R.id.tv_nickname, comment1.getAuthor().getName())
                        .setText(R.id.tv_time, TextHelper2.formatRelativeTime(comment1.getCreateTime()))
                        .setVisible(R.id.v_item_divider, !item.isHideDivider())
                        .setText(R.id.tv_likenum_int, comment1.getLikeCount() > 0 ? comment1.getLikeCount() + "" : "")
                        .setSelected(R.id.tv_likenum_int, comment1.isLiked());

                // toString drops any spans from the rendered HTML, leaving a plain String for
                // HighlightUtils.highlight.
                String reply = Html.fromHtml(comment1.getContent()).toString();
                // Example: reply author id 7 and mFatherCommentId 3 give "回复 name ：text" with the
                // name colored 0xffff71a6. A null reply author or matching ids show the bare text.
                if (comment1.getReplyAuthor() != null && comment1.getReplyAuthor().getUserId() != mFatherCommentId) {
                    String name = comment1.getReplyAuthor().getName();

                    SpannableStringBuilder style = HighlightUtils.highlight("回复 " + name + " ：" + reply,
                            name, 0xffff71a6);
                    helper.setText(R.id.tv_comment, style);
                } else {
                    helper.setText(R.id.tv_comment, reply);
                }
                break;
        }

    }

    /**
     * Fills tv_comment1 and tv_comment2 from the first two children. A null reply author, or one
     * whose id equals AutherId (the top-level comment's author), gives "name : content" with
     * "#757584" applied by buildColoredSpannable. Any other reply author gives getTwoRichName's "A
     * 回复 B ：content". A child with no author shows only its content. ll_reply is hidden when the
     * list is null or empty or its first element is null.
     */
    private void initReply(BaseViewHolder helper, long AutherId, List<CommentInfo> children) {
        if (children != null && children.size() > 0 && children.get(0) != null) {
            CommentInfo comment1 = children.get(0);
            if (comment1.getAuthor() != null) {
                CharSequence name = comment1.getReplyAuthor() == null || AutherId == comment1.getReplyAuthor().getUserId() ?
                        OtherUtil.buildColoredSpannable(comment1.getAuthor().getName(), " : " + Html.fromHtml(comment1
                                .getContent()), "#757584") : getTwoRichName(comment1);

                helper.setText(R.id.tv_comment1, name);
            } else {
                helper.setText(R.id.tv_comment1, Html.fromHtml(comment1.getContent()));
            }
            // tv_comment2 is set to GONE when there is no non-null second child, so a reused row
            // does not keep a previous second preview.
            if (children.size() > 1 && children.get(1) != null) {
                CommentInfo comment2 = children.get(1);
                if (comment2.getAuthor() != null) {
                    CharSequence name2 = comment2.getReplyAuthor() == null || AutherId == comment2.getReplyAuthor().getUserId() ?
                            OtherUtil.buildColoredSpannable(comment2.getAuthor().getName(), " : " + Html.fromHtml
                                    (comment2.getContent()), "#757584") : getTwoRichName(comment2);

                    helper.setText(R.id.tv_comment2, name2);
                } else {
                    helper.setText(R.id.tv_comment2, Html.fromHtml(comment2.getContent()));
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

    /**
     * Returns 0 both when the title was recorded at position 0 and when that title has not been
     * bound yet.
     */
    public int getItemAnchor(int itemViewType) {
        return anchorMap.get(itemViewType) == null ? 0 : anchorMap.get(itemViewType);
    }

    /**
     * Counts only REPLY_ALL and REPLY_COMMENT rows, skipping titles, REPLY_HOT and
     * REPLY_COMMENT_FATHER; [TITLE_SORT, REPLY_ALL, REPLY_HOT, REPLY_COMMENT] gives 2.
     */
    public int getLimit() {
        int limit = 0;
        for (ReplyListInfo info : getData()) {
            if (info.getItemType() == ReplyListInfo.REPLY_ALL || info.getItemType() == ReplyListInfo.REPLY_COMMENT) {
                limit++;
            }
        }
        return limit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyListInfo item, int position) {
        super.convert(helper, item, position);

        // Only the first bind of each title kind is recorded; binds at other positions later leave
        // the stored value unchanged.
        if (helper.getItemViewType() == ReplyListInfo.TITLE_SORT) {
            if (anchorMap.get(ReplyListInfo.TITLE_SORT) == null) {
                anchorMap.put(ReplyListInfo.TITLE_SORT, position);
            }
        } else if (helper.getItemViewType() == ReplyListInfo.TITLE_NORMAL) {
            if (anchorMap.get(ReplyListInfo.TITLE_NORMAL) == null) {
                anchorMap.put(ReplyListInfo.TITLE_NORMAL, position);
            }
        }
    }

    public void setAutherId(long autherId) {
        mAutherId = autherId;
    }

    public void setFatherCommentId(long uid) {
        this.mFatherCommentId = uid;
    }

    /**
     * 获取两个人的评论及回复
     */
    private SpannableStringBuilder getTwoRichName(CommentInfo info) {
        // Builds "author 回复 replyAuthor ：content" and colors the separator and the content
        // "#757584", leaving both names in the default color. With author "A", reply author "B"
        // and content "hi": " 回复 " covers 1..5, "B ：" covers 5..8, and "hi" covers 8..10.
        SpannableStringBuilder style = new SpannableStringBuilder();
        try {
            String content = Html.fromHtml(info.getContent()).toString();
            style.append(info.getAuthor().getName());
            int index = style.length();
            final String splitStr = " 回复 ";
            int endIndex = index + splitStr.length();
            style.append(splitStr);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#757584")), index, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String reply = info.getReplyAuthor().getName() + " ：";
            style.append(reply);

            int index1 = style.length();
            int endIndex1 = index1 + content.length();
            style.append(content);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#757584")), index1, endIndex1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            style.append(Html.fromHtml(info.getContent()));
        }

        return style;
    }

}
