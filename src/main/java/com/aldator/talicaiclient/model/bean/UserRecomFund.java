/*
 * Serializable record that pairs a fund's code and nickname with a one-year yield and two nested
 * parts: an author (user id, name, avatar) and a product (numeric id, title). It has only getters
 * and setters, which store and return the nested objects by reference, and those objects stay null
 * until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class UserRecomFund implements Serializable {
    private Author author;
    private String code;
    private String nickname;
    private Product product;
    /**
     * Stored as a float, so it keeps about seven significant digits, and it reads as 0 when never
     * set.
     */
    private float yield_1_year;

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public float getYield_1_year() {
        return yield_1_year;
    }

    public void setYield_1_year(float yield_1_year) {
        this.yield_1_year = yield_1_year;
    }

    /**
     * Static nested and itself Serializable, because serializing the outer object also writes this
     * field, and a member that is not Serializable would throw NotSerializableException.
     */
    public static class Author implements Serializable {
        private String userId;
        private String name;
        private String avatar;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Serializable for the same reason as Author: it is written out as part of every serialized
     * outer object.
     */
    public static class Product implements Serializable {
        private long productId;
        private String title;

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
