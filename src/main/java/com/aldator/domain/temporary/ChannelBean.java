/*
 * A channel with an id, name, icon, link, follower count and two flags, followed and hasClicked,
 * each a plain field with a getter and setter.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    private boolean followed;
    /**
     * followers is an int kept as given; setFollowed does not change it.
     */
    private int followers;
    /**
     * hasClicked defaults to false and changes only through setHasClicked.
     */
    private boolean hasClicked;
    private String icon;
    /**
     * id is an int here, narrower than the long ids in the other types.
     */
    private int id;
    private String link;
    private String name;

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public boolean isHasClicked() {
        return hasClicked;
    }

    public void setHasClicked(boolean hasClicked) {
        this.hasClicked = hasClicked;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
