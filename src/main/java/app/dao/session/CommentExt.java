/*
 * Holds one comment for a list screen and the local store: its text, its author, the comment it
 * replies to, the product it belongs to, like and hot flags, and an item type for a multi-type
 * adapter. Built from a network CommentInfo, it cleans HTML in the content and reply text and
 * fills the author objects directly. Built from raw columns, it resolves author and replyAuthor
 * through an attached DaoSession. Unlike the chat entities, the lazy getters return the cached
 * user when no session is attached, so network-built comments work without one. equals and
 * hashCode are keyed on commentId, and equals also compares the hot flag.
 */
package app.dao.session;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentExt implements MultiItemEntity{

    public Long commentId;
    public String content;
    public Long createTime;
    public Long authorId;
    public Long replyId;
    public String replyContent;
    public Long replyAuthorId;
    public Long replyTime;
    public Long productId;
    public Long productAuthorId;
    public Integer floorIndex;
    public Boolean all;
    public Boolean only;
    /**
     * View type reported to the adapter through getItemType. No constructor sets it, so it stays 0
     * until setItemType is called.
     */
    public int itemType;
    public int likeCount; // 点赞数
    public boolean liked; // 是否赞过 true: 赞过 false: 未赞过
    public boolean authorOwned; // 是否是作者评论
    public boolean hot; // 是否是热评

    /** Used to resolve relations */
    public transient DaoSession session;

    public UserInfoExt author;
    /**
     * Id for which author was last loaded or set; when it differs from authorId, getAuthor may
     * reload.
     */
    public Long authorResolvedKey;

    public UserInfoExt replyAuthor;
    public Long replyAuthorResolvedKey;

    public CommentExt() {
    }


    /**
     * A null info leaves every field at its default. Otherwise the info's author must be non-null,
     * since its id is read directly.
     */
    public CommentExt(CommentInfo commentInfo) {

        if (commentInfo == null) {
            return;
        }

        setCommentId(commentInfo.getCommentId());

        // The info's content is rewritten in place before it is copied. Trace for
        // "<p><span>a</span></p><p><br/></p>": the spans are removed, the trailing empty-break
        // paragraph is removed, "<p>" is dropped, and "</p>" becomes "<br/>", giving "a<br/>".
        // Trailing breaks are then stripped, leaving "a".
        if (commentInfo.getContent() != null)
            commentInfo.setContent(commentInfo.getContent()
                						.replaceAll("<span>","")
                						.replaceAll("</span>","")
                						.replaceAll("<p></p>","")
                						.replaceAll("(<p><br/></p>)+$","")
                						.replaceAll("<p>","")
                						.replaceAll("</p>","<br/>")
                						.replaceAll("(<br/>)+$",""));


        setContent(commentInfo.getContent());
        setCreateTime(commentInfo.getCreateTime());
        // setAuthor writes authorId from the wrapped user, and the next line then sets it from the
        // info's author directly, so the two calls must stay in this order.
        setAuthor(new UserInfoExt(commentInfo.getAuthor()));
        setAuthorId(commentInfo.getAuthor().getUserId());

        setReplyId(commentInfo.getReplyId());
        // Reply text gets lighter cleanup: paragraph ends become newlines instead of <br/>. For
        // example, "<p>x</p><p>y</p>" becomes x and y, each followed by a newline, and the final
        // newline is kept.
        if (commentInfo.getReplyContent() != null)
            commentInfo.setReplyContent(commentInfo.getReplyContent()
                                            .replaceAll("<p>", "")
                                            .replaceAll("</p>", "\n"));

        setReplyContent(commentInfo.getReplyContent());

        setReplyAuthor(new UserInfoExt(commentInfo.getReplyAuthor()));
        // Must come after setReplyAuthor, which also writes replyAuthorId. With no reply author,
        // the id ends up 0 rather than null.
        setReplyAuthorId(commentInfo.getReplyAuthor()==null? 0L: commentInfo.getReplyAuthor().getUserId());

        setReplyTime(commentInfo.getReplyTime());

        setProductId(commentInfo.getProductId());
        setProductAuthorId(commentInfo.getProductAuthorId());

        // The like, like count, hot and author flags come straight from the info. floorIndex, all
        // and only stay null on this path.
        setLiked(commentInfo.isLiked());
        setLikeCount(commentInfo.getLikeCount());
        setHot(commentInfo.isHot());
        setAuthorOwned(commentInfo.isAuthor());
    }

    public CommentExt(Long commentId, String content, Long createTime, Long authorId, Long replyId, String replyContent, Long replyAuthorId, Long replyTime, Long productId, Long productAuthorId, Integer floorIndex, Boolean all, Boolean only) {
        this.commentId = commentId;
        this.content = content;
        this.createTime = createTime;
        this.authorId = authorId;
        this.replyId = replyId;
        this.replyContent = replyContent;
        this.replyAuthorId = replyAuthorId;
        this.replyTime = replyTime;
        this.productId = productId;
        this.productAuthorId = productAuthorId;
        this.floorIndex = floorIndex;
        this.all = all;
        this.only = only;
    }

    /** To-one relationship, resolved on first access. */
    public com.aldator.domain.gen.UserInfoExt getAuthor() {
        Long __key = this.authorId;
        // Loads only when the key is unset or differs from authorId. For example, authorId 3 with
        // key 3 returns the cached author without a query.
        if (authorResolvedKey == null || !authorResolvedKey.equals(__key)) {
            // A detached comment returns whatever author is cached, possibly null, instead of
            // throwing.
            if (session == null) {
                return author;
            }
            com.aldator.domain.gen.UserInfoExtDao targetDao = session.getUserInfoDao();
            com.aldator.domain.gen.UserInfoExt authorNew = targetDao.load(__key);
            // User and key change together under the lock.
            synchronized (this) {
                author = authorNew;
            	authorResolvedKey = __key;
            }
        }
        return author;
    }

    /**
     * Null also clears authorId and the resolved key.
     */
    public void setAuthor(com.aldator.domain.gen.UserInfoExt author) {
        synchronized (this) {
            this.author = author;
            authorId = author == null ? null : author.getUserId();
            authorResolvedKey = authorId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public com.aldator.domain.gen.UserInfoExt getReplyAuthor() {
        Long __key = this.replyAuthorId;
        // Same lookup as getAuthor, keyed on replyAuthorId. It likewise falls back to the cached
        // value when there is no session.
        if (replyAuthorResolvedKey == null || !replyAuthorResolvedKey.equals(__key)) {
            if (session == null) {
                return replyAuthor;
            }
            com.aldator.domain.gen.UserInfoExtDao targetDao = session.getUserInfoDao();
            com.aldator.domain.gen.UserInfoExt replyAuthorNew = targetDao.load(__key);
            synchronized (this) {
                replyAuthor = replyAuthorNew;
            	replyAuthorResolvedKey = __key;
            }
        }
        return replyAuthor;
    }

    public void setReplyAuthor(com.aldator.domain.gen.UserInfoExt replyAuthor) {
        synchronized (this) {
            this.replyAuthor = replyAuthor;
            replyAuthorId = replyAuthor == null ? null : replyAuthor.getUserId();
            replyAuthorResolvedKey = replyAuthorId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void attachSession(DaoSession daoSession) {
        // Lets the lazy getters load users from the database; until then they return cached
        // values.
        this.session = daoSession;
        if(daoSession != null){
            daoSession.getCommentInfoDao();
        }
    }



    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }


    public Long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }


    public Long getReplyId() {
        return replyId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }


    public Long getReplyAuthorId() {
        return replyAuthorId;
    }

    public void setReplyAuthorId(Long replyAuthorId) {
        this.replyAuthorId = replyAuthorId;
    }

    public Long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(Long replyTime) {
        this.replyTime = replyTime;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getProductAuthorId() {
        return productAuthorId;
    }

    public void setProductAuthorId(Long productAuthorId) {
        this.productAuthorId = productAuthorId;
    }

    public Integer getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(Integer floorIndex) {
        this.floorIndex = floorIndex;
    }

    public Boolean getAll() {
        return all;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public Boolean getOnly() {
        return only;
    }

    public void setOnly(Boolean only) {
        this.only = only;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isAuthorOwned() {
        return authorOwned;
    }

    public void setAuthorOwned(boolean authorOwned) {
        this.authorOwned = authorOwned;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    // KEEP METHODS - put your custom methods here

    public static List<CommentExt> fromCommentInfos(List<CommentInfo> commentInfos) {
        List<CommentExt> commentInfoExts = new ArrayList<>();
        CommentExt commentInfoExt;
        // Creates one comment per info, in order. A null element gives a default comment, and a
        // null list throws.
        for( CommentInfo info : commentInfos ) {
            commentInfoExt = new CommentExt(info);
            commentInfoExts.add(commentInfoExt);
        }
        return commentInfoExts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a subclass instance never equals a CommentExt.
        if (CommentExt.class != o.getClass()) return false;
        CommentExt other = (CommentExt) o;
        // Two comments with null ids are equal whatever their other fields hold.
        if (commentId == null) {
            return other.commentId == null;
        }
        else {
            // The same id with a different hot flag compares unequal. Those two objects still
            // share a hash code, since hashCode uses only commentId.
            if (commentId.equals(other.commentId) && hot == other.hot)
                return true;

            return false;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only commentId feeds the hash, so objects that are equal always hash alike. For example,
        // id 5 gives 31 * 1 + 5 = 36.
        result = prime * result + ((commentId == null) ? 0 : commentId.hashCode());
        return result;
    }


    // KEEP METHODS END

    @Override
    public String toString() {
        // Prints author and replyAuthor as cached, without triggering a load.
        return "CommentInfoExt [commentId=" + commentId + ", content=" + content + ", createTime=" + createTime
                + ", authorId=" + authorId + ", replyId=" + replyId + ", replyContent=" + replyContent + ", replyAuthorId="
                + replyAuthorId + ", replyTime=" + replyTime + ", productId=" + productId + ", productAuthorId="
                + productAuthorId + ", floorIndex=" + floorIndex + ", isAll=" + all + ", isOnly=" + only + ", author="
                + author + ", author__resolvedKey=" + authorResolvedKey + ", replyAuthor=" + replyAuthor
                + ", replyAuthor__resolvedKey=" + replyAuthorResolvedKey + "]";
    }
}
