/*
 * Serializable record of eight private fields, all text except the genCoupon flag; the class
 * declares no methods.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;

public class PopupBean implements Serializable {
    private String banner;
    private String childName;
    private String description;
    private boolean genCoupon;
    private String link;
    private String name;
    private String parentName;
    private String position;
}
