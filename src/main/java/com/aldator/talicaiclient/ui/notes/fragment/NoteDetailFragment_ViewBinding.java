/*
 * ButterKnife binding for NoteDetailFragment that binds its optional empty_view on top of the
 * NoteReplyFragment bindings and releases it before the parent's unbind.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import com.aldator.talicaiclient.R;

public class NoteDetailFragment_ViewBinding extends NoteReplyFragment_ViewBinding {
    public NoteDetailFragment target6;

    @UiThread
    public NoteDetailFragment_ViewBinding(NoteDetailFragment target, View source) {
        super(target, source);
        this.target6 = target;

        // Plain findViewById keeps this binding optional: a layout without empty_view leaves the
        // field null instead of failing.
        target.empty_view = source.findViewById(R.id.empty_view);
    }

    @Override
    public void unbind() {
        NoteDetailFragment target = this.target6;
        // A second unbind throws, because target6 is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target6 = null;

        target.empty_view = null;

        super.unbind();
    }
}
