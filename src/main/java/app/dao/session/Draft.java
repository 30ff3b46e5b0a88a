/*
 * Plain record of a saved draft: id, title, content, link, type, creation time and owning user id,
 * all boxed so any of them may be null. The seven-argument constructor copies each value as given,
 * while the five-argument one reads the owner from the application's stored "userId" instead.
 * DaoSession registers DraftsDao for this class.
 */
package app.dao.session;

import com.aldator.app.AldatorApplication;

public class Draft {

    public Long draftId;
    public String title;
    public String content;
    public String link;
    public String type;
    public Long createTime;
    public Long userId;
    public Draft() {
    }

    public String getContent() {
        return content;
    }

    public Long getDraftId() {
        return draftId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }

    public Long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
    /**
     * Copies all seven columns unchanged, taking them in the same order as the fields.
     */
    public Draft(Long draftId, String title, String content, String link,
            String type, Long createTime, Long userId) {
        this.draftId = draftId;
        this.title = title;
        this.content = content;
        this.link = link;
        this.type = type;
        this.createTime = createTime;
        this.userId = userId;
    }

    // The third argument is stored as the link; the owner is the stored current user.
    public Draft(Long draftId, long createtime, String type, String title, String content) {

        this.draftId = draftId;
        this.title = title;
        this.content = content;
        this.link = type;
        // The primitive long is boxed, so a draft built this way never has a null creation time.
        this.createTime=createtime;
        // The owner is read once here, so a later change to the stored user id does not move an
        // existing draft to another owner.
        this.userId = AldatorApplication.getSharedPreferencesLong("userId");
    }


}
