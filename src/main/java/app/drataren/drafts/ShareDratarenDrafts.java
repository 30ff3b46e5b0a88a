/*
 * Keeps a per-user list of share drafts as one JSON array string in shared preferences, under a
 * key made of a prefix plus the current user id. Each public operation reads the whole array
 * through readDraftsJson, parses it with fastjson, edits the list in memory and writes the whole
 * array back through writeDraftsJson, so nothing is cached between calls. New and updated drafts
 * go to index 0, so the stored list runs newest first, and new ids come from getMaxId as one above
 * the largest stored id. addDraft and deleteDraft post a DratarenDraftsEvent on RxBus that carries
 * the resulting count.
 */
package app.drataren.drafts;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;


import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class ShareDratarenDrafts {
    /**
     * Created lazily in getInstance with no locking; the class has no instance fields, so every
     * instance behaves the same.
     */
    public static ShareDratarenDrafts sharedInstance;

    public static ShareDratarenDrafts getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ShareDratarenDrafts();
        }
        return sharedInstance;
    }


    /**
     * Returns the new draft's id, or 0 when 50 drafts are already stored, in which case nothing is
     * written and no event is posted; getMaxId never returns less than 1, so 0 cannot clash with a
     * real id.
     */
    public int addDraft(ShareDratarenSavedBean savedBean) {
        String json = readDraftsJson();
        List<ShareDratarenSavedBean> lists;
        // An empty or missing preference value means no drafts are stored yet.
        if (TextUtils.isEmpty(json)) {
            lists = new ArrayList<>();
        } else {
            lists = JSON.parseArray(json, ShareDratarenSavedBean.class);
        }
        // With exactly 50 stored entries the new draft is refused.
        if (lists.size() >= 50) {
            return 0;
        }
        int id = getMaxId(lists);
        savedBean.setId(id);
        // Inserting at the front keeps the stored array newest first, so the last element is the
        // oldest, which is the one saveDraftReplacingOldest drops.
        lists.add(0, savedBean);
        String s = JSON.toJSONString(lists);
        writeDraftsJson(s);
        // The event carries the count after insertion and type 1, the same type deleteDraft posts
        // with its own count.
        RxBus.getInstance().post(new DratarenDraftsEvent(lists.size(), 1));
        return id;
    }

    /**
     * Scans every id and returns the largest plus one. For example, ids 3, 7 and 5 give 8, and a
     * null or empty list gives 1. Deleting the draft with the highest id lets that id be handed
     * out again.
     */
    public final int getMaxId(List<ShareDratarenSavedBean> beans) {
        int id = 0;
        if (beans != null && beans.size() > 0) {
            for (ShareDratarenSavedBean bean : beans) {
                if (bean.getId() > id) {
                    id = bean.getId();
                }
            }
        }
        return id + 1;
    }

    /**
     * removes the last (oldest) saved draft and saves the given one first,
     * with an id one above the largest stored id
     *
     * @param old draft to save
     */
    public void saveDraftReplacingOldest(ShareDratarenSavedBean old) {
        String json = readDraftsJson();
        List<ShareDratarenSavedBean> lists = JSON.parseArray(json, ShareDratarenSavedBean.class);
        // Handles parseArray yielding null, so an empty store still takes the draft.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // The id is computed before the removal, so it is above every stored id, including the one
        // about to be dropped.
        int id = getMaxId(lists);
        // There is no 50-entry check here: a non-empty list keeps its size, an empty one grows to
        // one, and no event is posted.
        if (lists.size() > 0) {
            lists.remove(lists.size() - 1);
        }
        old.setId(id);
        lists.add(0, old);
        writeDraftsJson(JSON.toJSONString(lists));
    }

    /**
     * Removes the first stored draft whose id matches, writes the rest back and returns the
     * remaining list, or null when nothing was stored.
     */
    public List<ShareDratarenSavedBean> deleteDraft(ShareDratarenSavedBean savedBean, boolean isReleaseSuccess) {
        // The type 3 event carrying the deleted bean is posted only on a successful release, and
        // before storage changes.
        if (isReleaseSuccess) {
            RxBus.getInstance().post(new DratarenDraftsEvent(savedBean, 3));
        }
        String json = readDraftsJson();
        List<ShareDratarenSavedBean> beans = null;
        if (!TextUtils.isEmpty(json)) {
            beans = JSON.parseArray(json, ShareDratarenSavedBean.class);
            int index = -1;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getId() == savedBean.getId()) {
                    index = i;
                    break;
                }
            }
            // An unknown id leaves the list as it was, but the list is still rewritten and the
            // count event is still posted.
            if (index != -1) {
                beans.remove(index);
            }
            String s = JSON.toJSONString(beans);
            writeDraftsJson(s);
        }
        // The count event always fires, with 0 when no drafts were stored.
        if (beans != null)
            RxBus.getInstance().post(new DratarenDraftsEvent(beans.size(), 1));
        else RxBus.getInstance().post(new DratarenDraftsEvent(0, 1));
        return beans;
    }

    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    public List<ShareDratarenSavedBean> getDrafts() {
        String json = readDraftsJson();
        List<ShareDratarenSavedBean> beans = null;
        if (!TextUtils.isEmpty(json)) {
            beans = JSON.parseArray(json, ShareDratarenSavedBean.class);
        }
        return beans;
    }

    /**
     * The key is the prefix followed by the user id. For example, user 42 reads
     * "shareDratarenDrafts42".
     */
    public final String readDraftsJson() {
        // The key depends on the user id at the time of the call, so a different signed-in user
        // reads a different draft list.
        return AldatorApplication.getSharedPreferences(String.format("%s%s", "shareDratarenDrafts", AldatorApplication.getCurrentUserId()));
    }

    public final void writeDraftsJson(String json) {
        AldatorApplication.setSharedPreferences(String.format("%s%s", "shareDratarenDrafts", AldatorApplication.getCurrentUserId()), json);
    }

    /**
     * Posts the bean itself on RxBus first, then replaces the stored draft with the same id and
     * moves it to the front. If no id matches, the bean is added at the front with its current id.
     * When nothing is stored, nothing is written.
     */
    public void updateDraft(ShareDratarenSavedBean savedBean) {
        RxBus.getInstance().post(savedBean);
        String json = readDraftsJson();
        if (!TextUtils.isEmpty(json)) {
            List<ShareDratarenSavedBean> beans = JSON.parseArray(json, ShareDratarenSavedBean.class);
            if (beans == null) {
                return;
            }
            int index = -1;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getId() == savedBean.getId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                beans.remove(index);
            }
            // Moving the draft to index 0 makes it the newest, so saveDraftReplacingOldest drops
            // it last.
            beans.add(0, savedBean);
            writeDraftsJson(JSON.toJSONString(beans));
        }
    }
}
