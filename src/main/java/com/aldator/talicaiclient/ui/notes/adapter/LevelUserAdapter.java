/*
 * Extends the note list row binding so that each row with an author also shows a level badge. The
 * parent's binding runs first. Official authors get the large V mark, and other authors get the
 * icon from levelInt at their level. The attention view is then hidden on every row.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;

import java.util.List;

public class LevelUserAdapter extends NoteListAdapter {
    public LevelUserAdapter(@Nullable List<NoteDetailInfo> data, boolean isSpecialTheme) {
        super(data,isSpecialTheme);
    }

    // 用户等级对应的图标，下标即等级
    public int[] levelInt ={R.drawable.icon_lv0,
            R.drawable.icon_lv1,
            R.drawable.icon_lv2,
            R.drawable.icon_lv3,
            R.drawable.icon_lv4,
            R.drawable.icon_lv5,
            R.drawable.icon_lv6,
            R.drawable.icon_lv7,
            R.drawable.icon_lv8,
            R.drawable.icon_lv9,
            R.drawable.icon_lv10};

    @Override
    public void convert(BaseViewHolder helper, NoteDetailInfo item) {
        super.convert(helper, item);
        if (item != null) {
            UserBean author = item.getAuthor();
            if (author != null) {
                helper.setVisible(R.id.iv_level, View.VISIBLE)
                        .addOnClickListener(R.id.noteListView);
                if (author.isOfficial()) {
                    helper.setImageResource(R.id.iv_level, R.drawable.mark_v_large_new);
                } else {
                    // The author's level is used directly as the index, so it must lie in 0–10. A
                    // level of 3 shows icon_lv3.
                    helper.setImageResource(R.id.iv_level, levelInt[author.getLevel()]);
                }
            }
        }
        // This sits outside both null checks, so it runs even for a null item or author and
        // overrides whatever the parent set.
        helper.setVisible(R.id.tv_attention, View.GONE);
    }
}
