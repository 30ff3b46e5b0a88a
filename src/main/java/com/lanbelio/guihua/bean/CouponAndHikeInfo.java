/*
 * Holds two display strings, set and read directly by callers.
 */
package com.lanbelio.guihua.bean;

import java.io.Serializable;

public class CouponAndHikeInfo implements Serializable {
    public String hikeInfo;
    public String myCouponsContents;
}
