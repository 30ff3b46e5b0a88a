/*
 * Wraps share-image data for Java serialization. A ShareImgBean holds one ImgData, which holds a
 * share URL, a show URL and a ShareInfo. Serializing the outer object writes the whole chain, and
 * any nested object may be null.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class ShareImgBean implements Serializable {
     private ImgData data;

    public ImgData getData() {
        return data;
    }

    public void setData(ImgData data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each ImgData holds a reference to an enclosing ShareImgBean.
     * Creating one therefore needs an outer instance, and serializing one also writes that outer
     * object.
     */
    public class ImgData implements Serializable{
        private ShareInfo async_share_info;
        private String share_url;
        private String show_url;

        public ShareInfo getAsync_share_info() {
            return async_share_info;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShow_url() {
            return show_url;
        }

        public void setAsync_share_info(ShareInfo async_share_info) {
            this.async_share_info = async_share_info;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }
    }

    /**
     * Separate from Result52Info.ShareInfo despite having the same fields. It is Serializable
     * rather than Parcelable and, as an inner class, also needs an enclosing ShareImgBean.
     */
    public class ShareInfo implements Serializable{
        private String desc;
        private int type;
        private int continue_stages;

        public int getContinue_stages() {
            return continue_stages;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public void setContinue_stages(int continue_stages) {
            this.continue_stages = continue_stages;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
