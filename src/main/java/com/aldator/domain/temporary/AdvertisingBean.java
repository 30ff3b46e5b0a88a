/*
 * An advertising entry with an image, link, text, title, id and a UserBean, plus a nested Button
 * that holds its own text and link.
 */
package com.aldator.domain.temporary;

import com.aldator.domain.network.UserBean;

import java.io.Serializable;

public class AdvertisingBean implements Serializable {
    /**
     * Null until set; the Button's text and link are independent of this entry's own text and
     * link.
     */
    private Button button;
    private String image;
    private String link;
    private String text;
    private String title;
    /**
     * UserBean must be serializable at run time for an instance that holds a user to serialize.
     */
    private UserBean user;
    /**
     * id is kept as a String, not a number.
     */
    private String id;

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested and Serializable on its own, so an AdvertisingBean with a Button set can be
     * serialized whole without an outer-instance reference.
     */
    public static class Button implements Serializable {
        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
