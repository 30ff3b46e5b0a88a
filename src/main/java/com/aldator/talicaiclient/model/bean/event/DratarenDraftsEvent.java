/*
 * Event describing a drafts change, where type holds one of the six TYPE_ constants. Each
 * constructor fills only the payload for its case, either a draft count or a saved draft bean.
 * Fields the chosen constructor skips keep their defaults, so draftsSize is 0 and draftsBean is
 * null unless passed in.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;

public class DratarenDraftsEvent {

    public static final int TYPE_UPDATE_NUM = 1;
    public static final int TYPE_EDIT_DRAFT = 2;
    public static final int TYPE_PUBLISH_DELETE_DRAFT = 3;
    public static final int TYPE_PUBLISH_DRAFT = 4;
    public static final int TYPE_SAVE_DRAFT = 5;
    public static final int TYPE_EXIT_DIRECTLY = 6;


    public int draftsSize;
    public int type;
    public ShareDratarenSavedBean draftsBean;

    public DratarenDraftsEvent(int draftsSize, int type) {
        this.draftsSize = draftsSize;
        this.type = type;
    }

    public DratarenDraftsEvent(ShareDratarenSavedBean draftsBean, int type) {
        this.draftsBean = draftsBean;
        this.type = type;
    }

    public DratarenDraftsEvent(int type) {
        this.type = type;
    }
}
