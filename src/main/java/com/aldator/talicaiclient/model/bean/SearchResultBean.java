/*
 * Serializable model of search results grouped into sections, each with a label, an int product
 * type and a list of result rows. Both the section and each row implement MultiItemEntity, so one
 * multi-type list adapter can pick a layout for each entry from getItemType. The section takes its
 * row kind straight from product_type. A row derives its kind from its type field and whether it
 * has an icon.
 */
package com.aldator.talicaiclient.model.bean;

import com.aldator.domain.network.PostInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable, MultiItemEntity {
    /**
     * Public and null until assigned, so code building the list must check it before looping.
     */
    public List<ResultBean> data;
    public String label;
    /**
     * Public int that getItemType returns unchanged, so any value stored here becomes the
     * section's row kind.
     */
    public int product_type;

    /**
     * Each section's product type picks its row layout in the search overview.
     */
    @Override
    public int getItemType() {
        return product_type;
    }

    /**
     * One search hit; besides text fields it can carry image URLs, action items and posts, and it
     * works out its own row kind from type and icon.
     */
    public static class ResultBean implements Serializable, MultiItemEntity {
        /**
         * Public with no accessor, and it reads 0 until something assigns it.
         */
        public int position;

        private long create_time;
        private String desc;
        private String header;
        private String icon;
        private List<String> images;
        private List<InvestmentChannelBean.ActionBean> items;
        private String link;
        private List<PostInfo> posts;
        /**
         * A String separate from the section's int product_type; nothing here keeps the two in
         * step.
         */
        private String productType;
        private String tag;
        private String title;
        private int total_image;
        /**
         * The only field besides icon that getItemType reads.
         */
        private int type;

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<InvestmentChannelBean.ActionBean> getItems() {
            return items;
        }

        public void setItems(List<InvestmentChannelBean.ActionBean> items) {
            this.items = items;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<PostInfo> getPosts() {
            return posts;
        }

        public void setPosts(List<PostInfo> posts) {
            this.posts = posts;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotal_image() {
            return total_image;
        }

        public void setTotal_image(int total_image) {
            this.total_image = total_image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * 4 for a drataren post, otherwise 1 for a post with an icon and 0 for one without.
         */
        @Override
        public int getItemType() {
            // This test runs before the icon check, so a row with type 4 returns 4 whether or not
            // it has an icon.
            if (type == 4) {
                return 4;
            }
            // A null or empty icon gives 0: type 2 with icon "" returns 0, and type 2 with any
            // non-empty icon returns 1.
            return icon != null && icon.length() > 0 ? 1 : 0;
        }
    }
}
