/*
 * Holds the display data of one selectable card. The title, slogan, description, link, code, tag
 * texts, yield description and yield rate are strings, and the order weight is an int. The
 * accessors use camelCase names over snake_case fields and store or return values unchanged.
 */
package com.aldator.talicaiclient.model.bean;

public class SelectedCard extends Entity {

    private String desc;
    private String link;
    private String code;
    private String operator_tag;
    private String right_top_tag;
    private String slogan;
    private String title;
    private String yield_desc;
    /**
     * The rate is kept as a string, so any numeric formatting or comparison happens outside this
     * class.
     */
    private String yield_rate;
    /**
     * A plain int with no sorting logic here; it is 0 when never set.
     */
    private int order_weight;

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getCode() {
        return code;
    }

    /**
     * This accessor and the other camelCase ones read snake_case fields, so searching for a field
     * name will not find its accessor.
     */
    public String getOperatorTag() {
        return operator_tag;
    }

    public int getOrderWeight() {
        return order_weight;
    }

    public String getRightTopTag() {
        return right_top_tag;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getTitle() {
        return title;
    }

    public String getYieldDesc() {
        return yield_desc;
    }

    public String getYieldRate() {
        return yield_rate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOperatorTag(String operator_tag) {
        this.operator_tag = operator_tag;
    }

    public void setOrderWeight(int order_weight) {
        this.order_weight = order_weight;
    }

    public void setRightTopTag(String right_top_tag) {
        this.right_top_tag = right_top_tag;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYieldDesc(String yield_desc) {
        this.yield_desc = yield_desc;
    }

    public void setYieldRate(String yield_rate) {
        this.yield_rate = yield_rate;
    }
}
