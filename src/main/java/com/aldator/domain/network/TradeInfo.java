/*
 * Holds one trade record's details as a plain Serializable bean. Every field is private and has a
 * matching getter and setter, with no validation or logic between them. Several String fields
 * start as an empty string rather than null, while the rest start as null or zero until set. A
 * record can carry a list of further TradeInfo objects, so one instance can act both as a single
 * trade and as a container of trades, and Java serialization then writes the whole nested graph.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

/**
 * Con : 交易记录详情数据
 */

public class TradeInfo implements Serializable {

    /**
     * Starts as an empty string, so reading it before any set gives "" instead of null, but
     * passing null to the setter still makes it null.
     */
    private String description = "";// 专享资产子标题信息
    private String shareLink;//分享说明URL
    private int itemPid;//广告分享下的item_pid：自营产品id，例如贴子id
    private int address_id;
    private int tradeId;
    private String mobile;//礼包领取手机号
    private String nickName;//礼包领取昵称
    /**
     * Text label paired with the numeric logistics_status below; the two are set independently, so
     * nothing in this class keeps them consistent.
     */
    private String logistics_status_label;
    private int logistics_status;
    private String itemLink;//实物商品 product = 3的时候 需要跳转到丢流程帖子的链接
    private String skipLink;//其他专享产产品跳转链接
    private String address;
    private String itemName;            // 卡券名称
    private String itemCode;            // 代金券KEY
    private int itemCid;

    /**
     * Held as int, unlike cashPrice and marketPrice, which are float, so a fractional value cannot
     * be stored here; arithmetic that mixes it with those fields yields a float.
     */
    private int discountPrice;
    private int itemPrice;          // 卡券面额(圆)
    // 交易周期
    private String itemPeriod = "";
    private float cashPrice;
    private float marketPrice;
    private String rules = "";          // 券规则
    private String itemCouponDesc = ""; //卡券描述
    /**
     * Kept as a string, so this class does no parsing or time-zone handling and returns whatever
     * format the setter received.
     */
    private String tradeCreateTime = "";
    // 产品名称
    private String propertyName;
    private String propertyDenomination;
    /**
     * Null until setIcons is called, with no empty default, unlike the string fields initialised
     * to "".
     */
    private List<String> icons;
    /**
     * Nested records of the same type; each element may hold its own trades list, and serializing
     * this object also serializes every nested element.
     */
    private List<TradeInfo> trades;
    /**
     * When this is non-null, serializing a TradeInfo also serializes this object, which throws
     * NotSerializableException if its class does not implement Serializable.
     */
    private CommodityInfo.Denomination denomination;//实物卡自定义字段

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getItemPid() {
        return itemPid;
    }

    public void setItemPid(int itemPid) {
        this.itemPid = itemPid;
    }

    /**
     * Accessor names keep the underscore spelling of the field, unlike the camel-case pairs
     * elsewhere in this class.
     */
    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogistics_status_label() {
        return logistics_status_label;
    }

    public void setLogistics_status_label(String logistics_status_label) {
        this.logistics_status_label = logistics_status_label;
    }

    public int getLogistics_status() {
        return logistics_status;
    }

    public void setLogistics_status(int logistics_status) {
        this.logistics_status = logistics_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getItemLink() {
        return itemLink;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public float getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(float cashPrice) {
        this.cashPrice = cashPrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyDenomination() {
        return propertyDenomination;
    }

    public void setPropertyDenomination(String propertyDenomination) {
        this.propertyDenomination = propertyDenomination;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getItemCid() {
        return itemCid;
    }

    public String getItemCouponDesc() {
        return itemCouponDesc;
    }

    public void setItemCouponDesc(String itemCouponDesc) {
        this.itemCouponDesc = itemCouponDesc;
    }

    public void setItemCid(int itemCid) {
        this.itemCid = itemCid;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this record; it is null until setTrades is called.
     */
    public List<TradeInfo> getTrades() {
        return trades;
    }

    /**
     * Stores the caller's reference, so the caller and this record share one list afterwards.
     */
    public void setTrades(List<TradeInfo> trades) {
        this.trades = trades;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getItemPeriod() {
        return itemPeriod;
    }

    /**
     * Passing null here replaces the empty-string default, so readers cannot count on a non-null
     * period after a set.
     */
    public void setItemPeriod(String itemPeriod) {
        this.itemPeriod = itemPeriod;
    }

    public String getTradeCreateTime() {
        return tradeCreateTime;
    }

    public void setTradeCreateTime(String tradeCreateTime) {
        this.tradeCreateTime = tradeCreateTime;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getSkipLink() {
        return skipLink;
    }

    public void setSkipLink(String skipLink) {
        this.skipLink = skipLink;
    }

    /**
     * Null until setDenomination is called; the object is returned as stored, so changes to it
     * affect this record.
     */
    public CommodityInfo.Denomination getDenomination() {
        return denomination;
    }

    public void setDenomination(CommodityInfo.Denomination denomination) {
        this.denomination = denomination;
    }
}
