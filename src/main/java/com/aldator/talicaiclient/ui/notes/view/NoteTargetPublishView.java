/*
 * A variant of the list row that swaps in a publish layout through getView and, after the base
 * binding, keeps the yield icon invisible.
 */
package com.aldator.talicaiclient.ui.notes.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;

public class NoteTargetPublishView extends NoteTargetItemView {

    public NoteTargetPublishView(@NonNull Context context) {
        super(context);
    }

    public NoteTargetPublishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteTargetPublishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base constructor calls this, so the layout must contain every id that the base initView
     * looks up.
     */
    @Override
    public View getView() {
        return View.inflate(getContext(), R.layout.layout_note_publish_item, null);
    }

    @Override
    public void initTargets(NoteEditInfo noteEditInfo) {
        super.initTargets(noteEditInfo);
        // INVISIBLE keeps the icon's space and overrides any VISIBLE set by the base binding.
        ivYield.setVisibility(INVISIBLE);
    }

}
