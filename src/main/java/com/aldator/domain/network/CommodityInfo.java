/*
 * Describes a sellable item: names, codes and descriptions, several price fields, icon lists, and
 * a sale status, label and time. It also holds a remaining count and two nested holders, a
 * Denomination with a unit string and a Catalog with an int id. An instance can carry one nested
 * item and a list of items of the same class, so one object can hold a tree of further
 * CommodityInfo entries. Every member is a plain field with a getter and setter; none derives one
 * value from another or checks a range.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class CommodityInfo implements Serializable {
    private long activeId;
    /**
     * cashPrice and discount are float, while discountPrice, itemPrice and marketPrice are int. An
     * expression that mixes them is promoted to float, so 99 * 0.5f gives 49.5f with no rounding.
     */
    private float cashPrice;
    private Catalog catalog;
    private Denomination denomination;
    private String description;
    private List<String> detail_icons;
    private float discount;
    private int discountPrice;
    private List<String> icons;
    /**
     * A nested entry of the same class, null until set; its own item and items can nest further,
     * so recursive readers need a null check at each level.
     */
    private CommodityInfo item;
    private int itemCid;
    private String itemCode;
    private String itemCouponDesc;
    private String itemName;
    private String itemPeriod;
    private int itemPrice;
    /**
     * The setter keeps the given list reference, so later edits to that list are visible through
     * getItems().
     */
    private List<CommodityInfo> items;
    private int marketPrice;
    /**
     * Reads false until set.
     */
    private boolean notifiedBuy;
    private long pid;
    private String propertyDenomination;
    private String propertyName;
    private String rules;
    private String saleLabel;
    private String saleStatus;
    /**
     * Stored as a long with no unit enforced here; 0 when unset, which a reader cannot tell apart
     * from an explicit 0.
     */
    private long saleTime;
    /**
     * surplusNum is a plain int; no code here keeps it non-negative or changes it.
     */
    private int surplusNum;

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public float getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(float cashPrice) {
        this.cashPrice = cashPrice;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public Denomination getDenomination() {
        return denomination;
    }

    public void setDenomination(Denomination denomination) {
        this.denomination = denomination;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getDetail_icons() {
        return detail_icons;
    }

    public void setDetail_icons(List<String> detail_icons) {
        this.detail_icons = detail_icons;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public CommodityInfo getItem() {
        return item;
    }

    public void setItem(CommodityInfo item) {
        this.item = item;
    }

    public int getItemCid() {
        return itemCid;
    }

    public void setItemCid(int itemCid) {
        this.itemCid = itemCid;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemCouponDesc() {
        return itemCouponDesc;
    }

    public void setItemCouponDesc(String itemCouponDesc) {
        this.itemCouponDesc = itemCouponDesc;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPeriod() {
        return itemPeriod;
    }

    public void setItemPeriod(String itemPeriod) {
        this.itemPeriod = itemPeriod;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public List<CommodityInfo> getItems() {
        return items;
    }

    public void setItems(List<CommodityInfo> items) {
        this.items = items;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public boolean isNotifiedBuy() {
        return notifiedBuy;
    }

    public void setNotifiedBuy(boolean notifiedBuy) {
        this.notifiedBuy = notifiedBuy;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPropertyDenomination() {
        return propertyDenomination;
    }

    public void setPropertyDenomination(String propertyDenomination) {
        this.propertyDenomination = propertyDenomination;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getSaleLabel() {
        return saleLabel;
    }

    public void setSaleLabel(String saleLabel) {
        this.saleLabel = saleLabel;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    /**
     * Implements Serializable because a non-null denomination field would otherwise make
     * serializing the outer CommodityInfo fail.
     */
    public static class Denomination implements Serializable {
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Holds one int id that defaults to 0; it is also Serializable, so a non-null catalog does not
     * stop the outer object from serializing.
     */
    public static class Catalog implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
