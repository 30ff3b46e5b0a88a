/*
 * Serializable holder pairing a display string with a value string, a position and a date flag.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class CGBAuthorizeBean implements Serializable {
    public String showStr;
    public String valueStr;
    public int position;
    public boolean isDate;
}
