/*
 * Models an exchange record as a graph of small holders. It holds an int id, a Status with a name,
 * and a Product with a link and a Category that carries an int group. A ProductItem holds
 * CodeParts with two strings, secret and serial. A data field of the same class lets an outer
 * instance wrap an inner one, so the filled fields may sit one level down through getData(). Each
 * nested class is static and Serializable, which lets the whole graph serialize once its fields
 * are set.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class ExchangeInfoNew implements Serializable {
    /**
     * A wrapper of the same class, null until set; nothing stops the inner object from carrying
     * its own data in turn.
     */
    private ExchangeInfoNew data;
    private int id;
    private Product product;
    /**
     * The field and both accessors keep the underscore; by bean naming the property is
     * product_item, so renaming one side alone breaks the match.
     */
    private ProductItem product_item;
    private Status status;

    public ExchangeInfoNew getData() {
        return data;
    }

    public void setData(ExchangeInfoNew data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductItem getProduct_item() {
        return product_item;
    }

    public void setProduct_item(ProductItem product_item) {
        this.product_item = product_item;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Carries only a status name string; no fixed set of values is checked here.
     */
    public static class Status implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds a product's link and its Category. Reading the group takes
     * getProduct().getCategory().getGroup(), and each step can return null before its setter runs.
     */
    public static class Product implements Serializable {
        private Category category;
        private String link;

        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * group is an int, 0 when unset.
     */
    public static class Category implements Serializable {
        private int group;

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }
    }

    public static class ProductItem implements Serializable {
        private CodeParts code_parts;

        public CodeParts getCode_parts() {
            return code_parts;
        }

        public void setCode_parts(CodeParts code_parts) {
            this.code_parts = code_parts;
        }
    }

    /**
     * Two plain strings stored as given. toString is not overridden, so printing an instance shows
     * only the class name and hash, not secret or serial.
     */
    public static class CodeParts implements Serializable {
        private String secret;
        private String serial;

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
