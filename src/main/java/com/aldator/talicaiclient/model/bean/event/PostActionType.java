/*
 * Event pairing a clicked View with an action type, TYPE_LOUZHU or TYPE_SORT. No bus event name is
 * passed to Entity.
 */
package com.aldator.talicaiclient.model.bean.event;

import android.view.View;

import com.aldator.talicaiclient.model.bean.Entity;

public class PostActionType extends Entity {
    public View mView;
    public static final int TYPE_LOUZHU = 1;
    public static final int TYPE_SORT = 2;
    public int actionType;//1楼主左点击 2排序点击


    public PostActionType(View v, int actionType) {
        this.mView = v;
        this.actionType = actionType;
    }
}
