/*
 * Serializable description of a note's target security: code, name, id, order, a type code from
 * the constants below, and colors and a label derived from that type. getIcon_color and
 * getSell_color return a stored color when one is set and otherwise derive one from type through
 * getColorTop or getColorBottom, which write their result back to the field, so the derived value
 * sticks for later calls even if type changes.
 */
package com.aldator.domain.network;

import android.text.TextUtils;

import java.io.Serializable;

public class NoteTargetInfo implements Serializable {
    /**
     * Type codes 1 to 7 are read by the color and label switches below; other values fall through
     * them unmatched.
     */
    public static final int BOND = 3;
    public static final int ETF = 4;
    public static final int FUND = 2;
    public static final int HK = 6;
    public static final int HS = 1;
    public static final int LOF = 5;
    public static final int PAGE_SIZE = 100;
    public static final int US = 7;
    private int buy_way;
    private String code;
    private NoteEditInfo editInfo;
    private String icon_color;
    private String id;
    private String name;
    private int product_order;
    private String sell_color;
    private int type;
    private String typeStr;

    /**
     * Types 1, 3, 4 and 5 share one color; for a type outside 1 to 7 nothing is assigned and the
     * current sell_color is returned, which is null or empty when called from getSell_color.
     */
    private String getColorBottom() {
        switch (this.type) {
            case 1:
            case 3:
            case 4:
            case 5:
                this.sell_color = "#D6334A";
                break;
            case 2:
                this.sell_color = "#287FFF";
                break;
            case 6:
                this.sell_color = "#6F1CE0";
                break;
            case 7:
                this.sell_color = "#E9661C";
                break;
        }
        return this.sell_color;
    }

    public int getBuy_way() {
        return this.buy_way;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Eight hex digits in Android's #AARRGGBB form, each the getTextColor color for that type
     * prefixed with alpha 29. It overwrites icon_color for types 1 to 7 on every call, including a
     * value set through setIcon_color, and leaves it untouched otherwise.
     */
    public String getColorTop() {
        switch (this.type) {
            case 1:
            case 3:
            case 4:
            case 5:
                this.icon_color = "#29E44B61";
                break;
            case 2:
                this.icon_color = "#29428FFF";
                break;
            case 6:
                this.icon_color = "#297F24FA";
                break;
            case 7:
                this.icon_color = "#29F6772F";
                break;
        }
        return this.icon_color;
    }

    public NoteEditInfo getEditInfo() {
        return this.editInfo;
    }

    public String getIcon_color() {
        // TextUtils.isEmpty is true for null or an empty string, so an unset color is derived here
        // and then kept by getColorTop for later calls.
        if (TextUtils.isEmpty(this.icon_color)) {
            return getColorTop();
        }
        return this.icon_color;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getProduct_order() {
        return this.product_order;
    }

    public String getSell_color() {
        if (TextUtils.isEmpty(this.sell_color)) {
            return getColorBottom();
        }
        return this.sell_color;
    }

    public String getTextColor() {
        // Computed fresh on each call and stored nowhere; types 2, 6 and 7 get their own colors
        // and every other value, 0 included, gets #E44B61.
        int type = this.type;
        if (type != 2) {
            if (type == 6) {
                return "#7F24FA";
            }
            if (type != 7) {
                return "#E44B61";
            }
            return "#F6772F";
        }
        return "#428FFF";
    }

    public int getType() {
        return this.type;
    }

    public String getTypeStr() {
        // Unlike NoteEditInfo.getTypeStr, a type outside 1 to 7 gets no default: the previous
        // typeStr, possibly null, is returned.
        switch (this.type) {
            case 1:
                this.typeStr = "\u6caa\u6df1";
                break;
            case 2:
                this.typeStr = "\u57fa\u91d1";
                break;
            case 3:
                this.typeStr = "\u503a\u5238";
                break;
            case 4:
                this.typeStr = "ETF";
                break;
            case 5:
                this.typeStr = "LOF";
                break;
            case 6:
                this.typeStr = "\u6e2f\u80a1";
                break;
            case 7:
                this.typeStr = "\u7f8e\u80a1";
                break;
        }
        return this.typeStr;
    }

    public void setBuy_way(int buy_way) {
        this.buy_way = buy_way;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEditInfo(NoteEditInfo editInfo) {
        this.editInfo = editInfo;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_order(int product_order) {
        this.product_order = product_order;
    }

    public void setSell_color(String sell_color) {
        this.sell_color = sell_color;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
