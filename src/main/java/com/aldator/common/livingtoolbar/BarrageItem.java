/*
 * Holds public references to the text, icon and root views of one barrage item, with no logic of
 * its own.
 */
package com.aldator.common.livingtoolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BarrageItem {
    public TextView nameView;
    public TextView xxView;
    public TextView givenView;
    public TextView countView;
    public View itemView;
    public ImageView flowerIcon;
}
