/*
 * Serializable settings for a selection dialog: the item texts, the title text and its colour
 * string, and whether items are centred.
 */
package com.aldator.talicaiclient.model.bean.local;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectDialogConfig implements Serializable {
    public ArrayList<String> itemList;
    public String titleText;
    public String titleColor;
    public boolean isItemCenter;
}
