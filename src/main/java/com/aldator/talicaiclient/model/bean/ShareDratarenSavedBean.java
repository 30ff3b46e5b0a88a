/*
 * Stores saved share content: an int id, a long time, title and content text, a picture URL list,
 * a type, a topic, a vote object, a category id and two image settings. Each value is read and
 * written through a plain getter and setter. imageTab and imageBgType start at 1; every other
 * field starts at its Java default.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.VoteOptionBean;

import java.util.List;

public class ShareDratarenSavedBean extends Entity {

    /**
     * Three int codes, 1 to 3. This class never reads them, and setType accepts any int.
     */
    public static final int DRATAREN_POST = 1;
    public static final int DRATAREN_TEXT = 2;
    public static final int DRATAREN_IMAGE = 3;

    /**
     * The id accessors sit above the field declaration, which Java allows because a field's
     * position does not limit where members can use it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;
    private long time;
    private String dratarenTitle;
    private String dratarenContent;
    /**
     * The picture URL list is stored and returned by reference, so a change made on either side is
     * shared.
     */
    private List<String> dratarenPicUrls;
    private int type;
    private DratarenTopicBean dratarenTopic;
    private VoteOptionBean voteBean;
    private String dratarenCategoryId;
    /**
     * Both image settings default to 1 instead of 0, so a freshly built object already carries
     * that value before any setter runs.
     */
    private int imageTab = 1;
    private int imageBgType = 1;

    public int getImageBgType() {
        return imageBgType;
    }

    public void setImageBgType(int imageBgType) {
        this.imageBgType = imageBgType;
    }

    public int getImageTab() {
        return imageTab;
    }

    public void setImageTab(int imageTab) {
        this.imageTab = imageTab;
    }

    public String getDratarenCategoryId() {
        return dratarenCategoryId;
    }

    public void setDratarenCategoryId(String dratarenCategoryId) {
        this.dratarenCategoryId = dratarenCategoryId;
    }

    public VoteOptionBean getVoteBean() {
        return voteBean;
    }

    public void setVoteBean(VoteOptionBean voteBean) {
        this.voteBean = voteBean;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDratarenTitle() {
        return dratarenTitle;
    }

    public void setDratarenTitle(String dratarenTitle) {
        this.dratarenTitle = dratarenTitle;
    }

    public String getDratarenContent() {
        return dratarenContent;
    }

    public void setDratarenContent(String dratarenContent) {
        this.dratarenContent = dratarenContent;
    }

    public List<String> getDratarenPicUrls() {
        return dratarenPicUrls;
    }

    public void setDratarenPicUrls(List<String> dratarenPicUrls) {
        this.dratarenPicUrls = dratarenPicUrls;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DratarenTopicBean getDratarenTopic() {
        return dratarenTopic;
    }

    public void setDratarenTopic(DratarenTopicBean dratarenTopic) {
        this.dratarenTopic = dratarenTopic;
    }
}
