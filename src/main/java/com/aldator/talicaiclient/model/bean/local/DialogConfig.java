/*
 * Holds the settings of a share or action dialog in public fields that are written directly; the
 * class is Serializable, and the constructors only prefill the share info and, optionally, the
 * shared target's type and id.
 */
package com.aldator.talicaiclient.model.bean.local;

import com.lanbelio.view.webpage.ShareInfo;

import java.io.Serializable;

public class DialogConfig implements Serializable {
    public ShareInfo sharedInfo;
    public boolean is_hide_report;
    public boolean can_edit_topic;
    public boolean can_edit_drataren;
    public boolean is_support;
    public boolean isRecommended;
    public String type_share;
    /**
     * Stays 0 when the object is built with either of the first two constructors.
     */
    public long target_id_shared;

    // 是否隐藏转发
    public boolean isHideShare;

    public DialogConfig() {
    }

    public DialogConfig(ShareInfo sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    public DialogConfig(ShareInfo sharedInfo, String type_share, long target_id_shared) {
        this.sharedInfo = sharedInfo;
        this.type_share = type_share;
        this.target_id_shared = target_id_shared;
    }

}
