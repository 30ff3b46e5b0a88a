/*
 * Describes one menu entry that leads to a link. It holds display text (name, title, summary), a
 * background color, three image fields and a needLogin flag. All are plain fields with no logic,
 * so deciding whether to ask for login before following the link falls to the caller.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class JumpMenuBean implements Serializable {
    private String bgcolor;
    private String icon;
    /**
     * image, imgUrl and icon are three separate strings; setting one does not fill the others, so
     * code showing a picture must choose which field it reads.
     */
    private String image;
    private String imgUrl;
    private String link;
    private String name;
    /**
     * Starts false, so an entry whose flag is never set counts as not needing login for any check
     * on isNeedLogin.
     */
    private boolean needLogin;
    private String summary;
    private String title;

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
