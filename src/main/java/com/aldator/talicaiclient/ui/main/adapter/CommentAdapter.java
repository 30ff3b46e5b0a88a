/*
 * Binds a post's comment list, drawn as one list with hot comments first and ordinary comments
 * after, plus an empty-state row of type 1 or 2 when there is nothing to show. The StickyAdapter
 * methods split the list into two header groups at the mHotCommentCount1 boundary. The header's
 * count text depends on mCommentCount1 and on whether the first row is the type-1 empty row. Each
 * type-0 row is bound by convert, which runs the comment HTML through parseImage to turn emoticon
 * img tags into their file names and pull out other image URLs, then renders links and emoticons
 * in a HyperLinkedTextView. parseImage writes its results into shared instance lists, so the image
 * list must be read before the reply is parsed.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.adapter.CommentListAdapter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.listener.StickyAdapter;
import com.aldator.view.HyperLinkedTextView;

import app.dao.session.CommentExt;
import app.image.ImageLoader2;
import app.util2.AppLogger;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter extends BaseMultiItemQuickAdapter<CommentExt,BaseViewHolder> implements StickyAdapter{
    private boolean isReverse;
    /**
     * Matches a scheme-prefixed URL inside an img tag; the lookahead rejects a match followed by a
     * closing </a> with no <a opening in between, so URLs inside anchor elements are skipped.
     */
    private Pattern patternUrl = Pattern.compile("[a-zA-z]+://[^\\s\"'<>]*(?!((?!<a\\b)[\\s\\S])*</a>)");
    private Pattern patternImg = Pattern.compile("<img[^>]+>");
    private Matcher matcherUrl;
    private Matcher matcherImg;
    /**
     * Non-emoticon image URLs found by the most recent parseImage call; cleared at its start, so
     * it only reflects the last text parsed.
     */
    private List<String> comment_image_url = new ArrayList<>();
    /**
     * Emoticon tags found by the most recent parseImage call, swapped for their alt text once
     * scanning ends.
     */
    private List<ImageTag> replment = new ArrayList<>();
    /**
     * Total comment count shown in the header; 0 leaves the number blank.
     */
    public int mCommentCount1;
    private long authorId;//楼主id
    /**
     * Number of hot comments at the top of the list; positions below it form header group 0, and
     * floor numbers are counted from it.
     */
    public int mHotCommentCount1;
    private long postId;
    private boolean mPreReverseCommentState;//记录上一次评论的排序方式

    public long getAuthorId() {
        return authorId;
    }

    @Override
    public int getDataCount(){
        return getData().size();
    }

    /**
     * Swaps the backing list in place without any notify call, so the caller must refresh the
     * view; null becomes an empty list.
     */
    public void setItemList(List<CommentExt> goList, boolean refresh) {
        this.mData = goList != null ? goList : new ArrayList();
    }

    @Override
    public int getHeaderId(int position) {
        // Example: with 3 hot comments, positions 0-2 get header id 0 and position 3 onward get 1.
        return position >= mHotCommentCount1 ? 1 : 0;
    }

    @Override
    public boolean hasHeader(int position) {
        CommentExt data = getItem(position);
        // A header starts the list and also sits on the first non-hot item right after a hot one.
        return position == 0 || getItem(position - 1).isHot() && !data.isHot();
    }

    @Override
    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int layoutId) {
        // The layoutId argument is used as an adapter position here.
        CommentExt item = getItem(layoutId);
        if(item == null){
            return null;
        }
        // The hot title is used for a hot item, for an empty list, or when the first row is the
        // type-1 empty placeholder.
        if(item.isHot() || mData.isEmpty() || mData.get(0).getItemType() == 1){
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_post_comment_title_hot, parent, false));
        }else{
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_post_comment_title, parent, false));
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        View textView = holder.getView(R.id.tv_comment_count);
        if (textView != null) {
            holder.setText(R.id.tv_comment_count, String.format("全部回复 %s", mCommentCount1 > 0 ? mCommentCount1 : ""));
        }
        textView = holder.getView(R.id.tv_count_des);
        // Non-empty data whose first row is not the type-1 placeholder labels the group as hot;
        // otherwise the label reads all replies.
        if(!mData.isEmpty() && mData.get(0).getItemType() != 1){
            if(textView != null){
                holder.setText(R.id.tv_count_des, "热门回复");
            }
        }else{
            if(textView != null){
                holder.setText(R.id.tv_count_des, "全部回复");
            }
        }

    }

    public CommentAdapter(@Nullable List<CommentExt> data, long postId) {
        this(data,false,postId);
    }

    public CommentAdapter(@Nullable  List<CommentExt> data, boolean isHotList, long postId) {
        super(data);
        // Type 0 is a real comment; types 1 and 2 share the empty layout and differ only in the
        // text convert sets.
        addItemType(0, R.layout.group_post_comment_item_new);
        addItemType(1, R.layout.empty_view_post);
        addItemType(2, R.layout.empty_view_post);
        this.postId = postId;
    }

    public void setCommentCount(int mCommentCount1) {
        this.mCommentCount1 = mCommentCount1;
    }

    public void setCommentSortState(boolean mPreReverseCommentState) {
        this.mPreReverseCommentState = mPreReverseCommentState;
    }

    public void setHotCommentCount(int mHotCommentCount1) {
        this.mHotCommentCount1 = mHotCommentCount1;
    }

    public void setCommentCount(int mCommentCount1, boolean mPreReverseCommentState) {
        // Fields change only when a value differs, but the list is redrawn on every call.
        if(mCommentCount1!=this.mCommentCount1 || mPreReverseCommentState!=this.mPreReverseCommentState){
            this.mCommentCount1 = mCommentCount1;
            this.mPreReverseCommentState = mPreReverseCommentState;
        }
        this.notifyDataSetChanged();
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    @Override
    public void convert(BaseViewHolder helper, CommentExt item, int position) {
        if(helper.getItemViewType() != 0) {
            return;
        }
        super.convert(helper, item, position);
        // Dividers: a first row that isn't hot hides both lines, the last hot row before a non-hot
        // one shows view_line as a separator, and every other row hides both.
        if(position == 0 && !item.isHot()){
            helper.setVisible(R.id.view_line1,false).setVisible(R.id.view_line,false);
        }else if(position+1<getDataCount() && !getItem(position+1).isHot() && item.isHot()){
            helper.setVisible(R.id.view_line,true);
        }else{
            helper.setVisible(R.id.view_line1,false).setVisible(R.id.view_line,false);
        }
    }

    public void setReverseComment(boolean isReverse){
        this.isReverse = isReverse;
    }


    @Override
    public void convert(BaseViewHolder helper, CommentExt item) {
        int itemType = helper.getItemViewType();
        // Empty rows: type 2 says the author hasn't replied, type 1 invites the first comment.
        if(itemType==1 || itemType==2){//没有回复空白页
            helper.setText(R.id.tv_empty_content, itemType == 2 ? "楼主还没有回复哦~" : "快来评论抢沙发吧～");
            return;
        }

        int position = helper.getLayoutPosition();
        if(item.getAuthor()!=null){
            ImageLoader2.loadImageFromContextWithRadius(mContext, item.getAuthor().getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait),R.drawable.defaultphoto);
        }
        // The floor label is made invisible rather than gone for hot comments and reversed order,
        // so it still keeps its space in the row.
        helper.setVisible(R.id.tv_comment_num, item.isHot() || isReverse? View.INVISIBLE : View.VISIBLE);
        if (item.getAuthorId() == authorId) {
            helper.setText(R.id.tv_comment_num, "・楼主");
        } else {
            // Floor number counts past the hot block: with 2 hot comments, layout position 5 shows
            // ・3楼.
            helper.setText(R.id.tv_comment_num, String.format("・%d楼", (position - mHotCommentCount1)));
        }

        helper.setText(R.id.tv_nickname, item.getAuthor()!=null?item.getAuthor().getName():"")
                .setText(R.id.tv_time, ClipboardHelper.formatTimeAgo(item.getCreateTime()));
        String comment = parseImage(item.getContent());//这里获得有图片的文本或单独的图片
        comment = ClipboardHelper.htmlToPlainText(comment);
        // A trailing <br/> is dropped so the text doesn't end with an empty line.
        if (comment.endsWith("<br/>")) {
            comment = comment.replaceAll("<br/>$", "");
        }
        HyperLinkedTextView commentT = (HyperLinkedTextView)helper.getView(R.id.tv_comment);
        commentT.insertGif(Html.fromHtml(comment));//给评论添加表情符号的支持
        String from = String.format("帖子页评论_%d", postId);
        commentT.setMap(new LinkDispatcher(mContext, from));
        commentT.setMovementMethod(ClickableLinkMovement.createWithSource(mContext, from));

        // comment_image_url still holds this comment's parse result; it must be read here, before
        // the reply is parsed below and overwrites it. Only the first image is shown.
        if (!comment_image_url.isEmpty()) {
            helper.setVisible(R.id.iv_comment_image, View.VISIBLE);
            String url = comment_image_url.get(0);
            AppLogger.logForClass(CommentListAdapter.class, "image url: " + url);
            ImageLoader2.loadImageFromContextWithRadius(mContext, url, (ImageView) helper.getView(R.id.iv_comment_image), R.drawable.default_image);
        } else {
            helper.setVisible(R.id.iv_comment_image, View.GONE);
        }
        if (item.getReplyId() > 0) {
            helper.setVisible(R.id.rl_reply, View.VISIBLE);
            String reply = "该回复不存在或已被删除";
            if (item.getReplyAuthor() != null) {
                String replyAuthor = item.getReplyAuthor().getName();
                if (replyAuthor != null) {
                    // Passing true makes stripped reply images appear as [图片]; this call also
                    // resets comment_image_url and replment.
                    String content = parseImage(item.getReplyContent(), true);
                    reply = replyAuthor + "："+ content;
                }
            }
            reply = ClipboardHelper.htmlToPlainText(reply);
            HyperLinkedTextView replyT = (HyperLinkedTextView) helper.getView(R.id.tv_comment0);
            replyT.insertGif(Html.fromHtml(reply));
            replyT.setMap(new LinkDispatcher(mContext, from));
            replyT.setMovementMethod(ClickableLinkMovement.createWithSource(mContext, from));
        } else {
            helper.setVisible(R.id.rl_reply, View.GONE);
        }
        // Zero or negative likes set null text so no number shows.
        String likeCount = item.getLikeCount() <= 0 ? null : String.valueOf(item.getLikeCount());
        helper.setText(R.id.tv_likenum_int, likeCount)
                .setSelected(R.id.tv_likenum_int, item.isLiked())
                .addOnClickListener(R.id.tv_likenum_int)
                .addOnClickListener(R.id.iv_head_portrait)
                .addOnClickListener(R.id.tv_nickname);

    }

    private String parseImage(String text){
        return parseImage(text,false);
    }

    /**
     * Scans every img tag: a tag with a URL and an alt attribute is treated as an emoticon and
     * queued for replacement by its file name; any other tag is removed, or replaced with [图片]
     * when reply is true, and its URL, if found, is recorded.
     */
    private String parseImage(String text,boolean reply) {
        matcherImg = patternImg.matcher(text);
        replment.clear();
        comment_image_url.clear();
        while (matcherImg.find()) {
            String temp = matcherImg.group();
            Matcher m = matcherUrl = patternUrl.matcher(temp);
            String url = null;
            if (m.find()) {
                url = matcherUrl.group();
            }
            if (url != null && temp.contains("alt=")) {
                ImageTag mTag = new ImageTag();
                mTag.html = temp;
                int index = url.lastIndexOf("/");
                try{
                    if (index == -1){
                        index = url.lastIndexOf("\\");
                    }
                    // Takes the name between the last separator and the last dot:
                    // .../face/smile.gif gives smile; if the last dot comes before that separator,
                    // substring throws and the alt text becomes empty.
                    String tagId = url.substring(index + 1, url.lastIndexOf(".")).trim();
                    mTag.altText = tagId;
                }catch(Exception e){
                    mTag.altText = "";
                    e.printStackTrace();
                }
                replment.add(mTag);
            } else {
                if (url != null) {
                    comment_image_url.add(url);
                }
                text = reply?text.replace(temp, "[图片]"):text.replace(temp, "");//只有评论本身有图片的情况下后面才不会添加[图片]
            }
        }
        // Each emoticon tag is replaced by its alt text everywhere it appears in the text.
        for (ImageTag tag : replment) {
            text = text.replace(tag.html, tag.altText);
        }
        return text;
    }

    /**
     * Pairs an emoticon's full img markup with the text that replaces it.
     */
    public class ImageTag {
        public String html;
        public String altText;

        public ImageTag() {

        }
    }
}
