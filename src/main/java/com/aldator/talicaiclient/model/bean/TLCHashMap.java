/*
 * Holds one request result as a key-sorted map and tells a multi-type list adapter which row
 * layout to use. It reads the "action" entry, and for post actions also "postIcons". The result is
 * the view type 0, 1, 2 or 3.
 */
package com.aldator.talicaiclient.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * 接收请求的结果
 */
public class TLCHashMap<K,V> extends TreeMap<K,V> implements MultiItemEntity ,Serializable {
    /**
     * 多种item的type区别
     */
    public static final String TYPE = "action";
    public static final int TYPE_COLLECT_POST = 20001;
    public static final int TYPE_PUBLISH_POST = 20002;
    public static final int TYPE_GROUP = 20004;
    public static final int TYPE_FOLLOW = 30003;
    private int itemType;
    private int type;
    /**
     * 是当前列表中的第几个
     */
    public int position;


    @Override
    public int getItemType() {
        // The "action" value must be a String of digits, or the cast or parse throws; a missing
        // value throws NumberFormatException. The parsed code is cached in type, so getType
        // returns 0 until this method has run.
        type = Integer.parseInt((String) get(TYPE));
        // Both post actions split on postIcons: action "20002" with a non-empty postIcons gives 1,
        // and with it absent or empty gives 0.
        if (type == TYPE_COLLECT_POST || type == TYPE_PUBLISH_POST){
            if (!TextUtils.isEmpty((String) get("postIcons")))
                return 1;
            return 0;
        } else if (type == TYPE_GROUP){
            return 2;
        } else if(type == TYPE_FOLLOW){
            return 3;
        }
        // Unknown action codes share view type 0 with posts that have no icons.
        return 0;
    }

    /**
     * 设置数据类型
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position){
        this.position = position;
    }
}
