/*
 * Binds a mixed comment list: section titles, top-level comments with a preview of their first two
 * replies, and second-level replies, each type mapped to a layout in the constructor. Binding
 * marks the note author's comments using mAutherId and decides whether a reply gets a reply-to
 * prefix using mFatherCommentId, so setAutherId and setFatherCommentId affect only rows bound
 * after they are called. The position of the first row of each title type is stored in anchorMap
 * and read back by getItemAnchor, while getLimit counts REPLY_ALL and REPLY_COMMENT rows in the
 * current data.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.local.NoteReplyListInfo;
import com.aldator.utils.OtherUtil;
import com.aldator.view.HyperLinkedTextView;

import app.image.ImageLoader2;
import app.util.HtmlImageHelper;
import app.util2.ClipboardHelper;
import app.util2.HighlightUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteReplayAdapter extends BaseMultiItemQuickAdapter<NoteReplyListInfo, BaseViewHolder> {
    /**
     * User id of the note's author; a comment whose author id equals it gets the original-poster
     * suffix on its time. Stays 0 until setAutherId is called.
     */
    private long mAutherId;
    /**
     * Compared with the replied-to author's user id in second-level rows; a match leaves the
     * content without the reply prefix.
     */
    private long mFatherCommentId;
    /**
     * Maps a title item type to the first adapter position it was bound at.
     */
    private Map<Integer, Integer> anchorMap;


    public NoteReplayAdapter(@Nullable List<NoteReplyListInfo> data) {
        super(data);
        // 1、2 为标题，3、4 为一级评论，5、6 为二级评论
        addItemType(NoteReplyListInfo.REPLY_HOT, R.layout.drataren_comment_normal_item);
        addItemType(NoteReplyListInfo.REPLY_ALL, R.layout.drataren_comment_normal_item);
        addItemType(NoteReplyListInfo.REPLY_COMMENT, R.layout.drataren_comment_children_item);
        addItemType(NoteReplyListInfo.REPLY_COMMENT_FATHER, R.layout.drataren_comment_children_item);
        addItemType(NoteReplyListInfo.TITLE_NORMAL, R.layout.drataren_comment_item_title);
        addItemType(NoteReplyListInfo.TITLE_SORT, R.layout.drataren_comment_item_title);
        anchorMap = new HashMap<>();
    }


    /**
     * Builds "author 回复 replied-author ：content" with the reply word and the content colored.
     * Example: author "Ann" (3 chars) gives start 3, so the span covers 3..7, the four characters
     * of " 回复 ".
     */
    private SpannableStringBuilder getTwoRichName(NoteCommentInfo mCommentInfo) {
        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        try {
            String content = HtmlImageHelper.toPlainText(mCommentInfo.getContent());
            mBuilder.append(mCommentInfo.getAuthor().getName());
            int start = mBuilder.length();
            mBuilder.append(" 回复 ");
            mBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#424251")), start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //“回复” 的 颜色
            // Without a replied author the text runs straight from the reply word to the content.
            if (mCommentInfo.getReplied().getAuthor() != null) {
                mBuilder.append(mCommentInfo.getReplied().getAuthor().getName() + " ：");
            }
            int contentStart = mBuilder.length();
            int end = content.length() + contentStart;
            mBuilder.append(content);
            mBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#424251")), contentStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //内容 的 颜色
        } catch (Exception e) {
            mBuilder.append(HtmlImageHelper.toPlainText(mCommentInfo.getContent())); // 异常处理 , 直接内容
            return mBuilder;
        }
        return mBuilder;
    }

    /**
     * Fills the preview under a top-level comment from at most its first two children; uid is the
     * top-level comment's author. A reply to that author shows as "name : content", any other
     * reply uses getTwoRichName, and one lacking author or replied info shows plain content. The
     * whole preview is hidden without a first child, and tv_comment2 alone without a second.
     */
    private void initReply(BaseViewHolder holder, long uid, List<NoteCommentInfo> children) {
        if (children == null || children.size() <= 0 || children.get(0) == null) {
            holder.setVisible(R.id.ll_reply, View.GONE);
        } else {
            NoteCommentInfo noteCommentInfo = children.get(0);
            if (noteCommentInfo.getAuthor() == null || noteCommentInfo.getReplied() == null) {
                holder.setText(R.id.tv_comment1, HtmlImageHelper.toPlainText(noteCommentInfo.getContent()));// 异常处理 , 直接内容
            } else if (noteCommentInfo.getReplied().getAuthor() != null && uid == noteCommentInfo.getReplied().getAuthor().getUserId()) {
                String name = noteCommentInfo.getAuthor().getName();
                holder.setText(R.id.tv_comment1, OtherUtil.buildColoredSpannable(name, " : " + HtmlImageHelper.toPlainText(noteCommentInfo.getContent()), "#424251"));
            } else {
                holder.setText(R.id.tv_comment1, getTwoRichName(noteCommentInfo));
            }
            if (children.size() <= 1 || children.get(1) == null) {

                holder.setVisible(R.id.tv_comment2, View.GONE);
            } else {
                NoteCommentInfo noteCommentInfo2 = children.get(1);
                if (noteCommentInfo2.getAuthor() == null || noteCommentInfo2.getReplied() == null) {

                    holder.setText(R.id.tv_comment2, HtmlImageHelper.toPlainText(noteCommentInfo2.getContent())); // 异常处理 , 直接内容
                } else if (noteCommentInfo2.getReplied().getAuthor() != null
                        && uid == noteCommentInfo2.getReplied().getAuthor().getUserId()) {
                    String name2 = noteCommentInfo2.getAuthor().getName();
                    holder.setText(R.id.tv_comment2, OtherUtil.buildColoredSpannable(name2, " : " + HtmlImageHelper.toPlainText(noteCommentInfo2.getContent()), "#424251"));
                } else {
                    holder.setText(R.id.tv_comment2, getTwoRichName(noteCommentInfo2));
                }
                holder.setVisible(R.id.tv_comment2, View.VISIBLE);
            }
            holder.setVisible(R.id.ll_reply, View.VISIBLE);
        }

    }

    /**
     * The argument is used as an anchorMap key, and those keys are the title item types stored in
     * convert; a type not yet bound returns 0.
     */
    public int getItemAnchor(int position) {
        return anchorMap.get(position) == null ? 0 : anchorMap.get(position);
    }

    /**
     * Example: data TITLE_NORMAL, REPLY_HOT, REPLY_ALL, REPLY_COMMENT, REPLY_ALL gives 3; hot
     * comments, father replies and titles are not counted.
     */
    public int getLimit() {
        int FloorCount = 0;
        for (NoteReplyListInfo info : getData()) {
            if (info.getItemType() == NoteReplyListInfo.REPLY_ALL || info.getItemType() == NoteReplyListInfo.REPLY_COMMENT) {
                FloorCount++;
            }
        }
        return FloorCount;
    }

    public void setAutherId(long autherId) {
        mAutherId = autherId;
    }

    public void setFatherCommentId(long fatherCommentId) {
        mFatherCommentId = fatherCommentId;
    }

    /**
     * Records the first position each title type is bound at; entries are never replaced or
     * cleared, so later rebinds or data changes keep the first value.
     */
    @Override
    public void convert(BaseViewHolder holder, NoteReplyListInfo item, int position) {
        super.convert(holder, item, position);
        // 记录每种标题第一次出现的位置
        if (holder.getItemViewType() == NoteReplyListInfo.TITLE_SORT) {
            if (anchorMap.get(NoteReplyListInfo.TITLE_SORT) == null) {
                anchorMap.put(NoteReplyListInfo.TITLE_SORT, position);
            }
        } else if (holder.getItemViewType() == NoteReplyListInfo.TITLE_NORMAL && anchorMap.get(NoteReplyListInfo.TITLE_NORMAL) == null) {
            anchorMap.put(NoteReplyListInfo.TITLE_NORMAL, position);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, final NoteReplyListInfo item) {
        // Non-empty content is parsed as HTML, dropping its tags, and trimmed to plain text; empty
        // or null content is kept as is.
        NoteCommentInfo mCommentInfo = item.getComment();
        String content = null;
        if (mCommentInfo != null) {
            content = TextUtils.isEmpty(mCommentInfo.getContent()) ? mCommentInfo.getContent()
                    : Html.fromHtml(mCommentInfo.getContent()).toString().trim(); //去除两头空格
        }


        HyperLinkedTextView tvContent = holder.getView(R.id.tv_comment);
        // Title layouts have no tv_comment, so the content view is checked for null before use.
        if (tvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                tvContent.insertGif(Html.fromHtml(content));
            }
            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }
        // The author mark applies to both top-level and second-level rows.
        boolean isLz = mCommentInfo != null && mCommentInfo.getAuthor() != null && mCommentInfo.getAuthor().getUserId() == mAutherId;
        switch (holder.getItemViewType()) {
            case NoteReplyListInfo.TITLE_NORMAL:
                holder.setText(R.id.tv_title, item.getReplyTitle().getTitle())
                        .setVisible(R.id.ll_sort, View.GONE)
                        .setVisible(R.id.v_title_divider, View.GONE);

                break;
            case NoteReplyListInfo.TITLE_SORT:
                holder.setText(R.id.tv_title, item.getReplyTitle().getTitle())
                        .setVisible(R.id.v_title_divider, item.getReplyTitle().isShowDivider())
                        .addOnClickListener(R.id.ll_sort)
                        .setVisible(R.id.ll_sort, View.GONE);
                break;
            case NoteReplyListInfo.REPLY_HOT:
            case NoteReplyListInfo.REPLY_ALL:
                // Rows without a comment or author keep the content set above and skip the rest of
                // their binding.
                if (null == mCommentInfo || null == mCommentInfo.getAuthor()) {
                    return;
                }
                // initReply previews at most two replies, so the total-reply link shows only when
                // children_num is above 2; zero likes show no number.
                initReply(holder, mCommentInfo.getAuthor().getUserId(), mCommentInfo.getChildren());
                holder.addOnClickListener(R.id.tv_likenum_int) //赞
                        .setText(R.id.tv_nickname, mCommentInfo.getAuthor().getName())
                        .setText(R.id.tv_likenum_int, mCommentInfo.getLikes() > 0 ? mCommentInfo.getLikes() + "" : "")
                        .setSelected(R.id.tv_likenum_int, mCommentInfo.isLiked())
                        .setVisible(R.id.tv_total_reply, mCommentInfo.getChildren_num() > 2)
                        .setText(R.id.tv_total_reply, ("共" + mCommentInfo.getChildren_num()) + "条回复>>")
                        .setVisible(R.id.v_item_divider, !item.isHideDivider())
                        .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(mCommentInfo.getCreate_time()) + (isLz ? " · 楼主" : ""))
                        .addOnClickListener(R.id.ll_reply) //前两条回复的父布局
                        .addOnClickListener(R.id.iv_head_portrait)//头像监听
                        .addOnClickListener(R.id.rl_avatar);
                ImageView iv_head_portrait = holder.getView(R.id.iv_head_portrait);
                ImageLoader2.loadImageFromContext(mContext, mCommentInfo.getAuthor().getAvatar(), iv_head_portrait);

                break;
            case NoteReplyListInfo.REPLY_COMMENT:
            case NoteReplyListInfo.REPLY_COMMENT_FATHER:
                if (null == mCommentInfo || null == mCommentInfo.getAuthor()) {
                    return;
                }
                ImageView section_head_portrait = holder.getView(R.id.iv_head_portrait);
                ImageLoader2.loadImageFromContext(mContext, mCommentInfo.getAuthor().getAvatar(), section_head_portrait);
                holder.setText(R.id.tv_nickname, mCommentInfo.getAuthor().getName())
                        .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(mCommentInfo.getCreate_time()) + (isLz ? " · 楼主" : ""))
                        .setVisible(R.id.v_item_divider, !item.isHideDivider())
                        .setText(R.id.tv_likenum_int, mCommentInfo.getLikes() > 0 ? mCommentInfo.getLikes() + "" : "")
                        .setSelected(R.id.tv_likenum_int, mCommentInfo.isLiked())
                        .addOnClickListener(R.id.tv_likenum_int)
                        .addOnClickListener(R.id.iv_head_portrait)
                        .addOnClickListener(R.id.rl_avatar);
                // When the replied-to author's id differs from mFatherCommentId, the content is
                // redrawn as "回复 name ：content" with the name highlighted; otherwise the plain
                // content set above stays.
                if (mCommentInfo.getReplied() != null && mCommentInfo.getReplied().getAuthor() != null && mCommentInfo.getReplied().getAuthor().getUserId() != mFatherCommentId) {
                    SpannableStringBuilder builder = HighlightUtils.highlight(Html.fromHtml("回复 " + mCommentInfo.getReplied().getAuthor().getName() + " ：" + content)
                            , mCommentInfo.getReplied().getAuthor().getName(), 0xFFFF71A6);
                    tvContent.insertGif(builder);
                }
                break;
            default:
                break;
        }
    }
}
