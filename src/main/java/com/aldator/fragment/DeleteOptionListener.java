/*
 * Long-press option listener for one chat thread in FmPrivateLetter: option 1 opens a
 * ConfirmDeleteDialog, and only that dialog's confirmation reaches DeleteConfirmListener, which
 * performs the delete; options 2 and 3 do nothing.
 */
package com.aldator.fragment;

import com.aldator.client.R;

import app.dao.session.ChatThreadExt;

public class DeleteOptionListener implements TwoOptionsDialog.TwoOptionsListener {
    public final FmPrivateLetter letter;
    public final ChatThreadExt item;

    public DeleteOptionListener(FmPrivateLetter letter, ChatThreadExt item) {
        this.letter = letter;
        this.item = item;
    }

    @Override
    public void onClickOption1() {
        // confirm to delete
        ConfirmDeleteDialog confirmDeleteDialog = ConfirmDeleteDialog.newInstance(this.letter.getResources().getString(R.string.confirm_delete_msg_list));
        // Passing this listener lets the confirm step reach both the fragment and the thread item.
        confirmDeleteDialog.addConfirmDeleteListener(new DeleteConfirmListener(this));
        confirmDeleteDialog.show(this.letter.getChildFragmentManager(), "ConfirmdeleteMSGList");
    }

    @Override
    public void onClickOption2() {
    }

    @Override
    public void onClickOption3() {
    }
}
