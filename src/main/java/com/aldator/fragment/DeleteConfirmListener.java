/*
 * Confirm-dialog listener that, once deletion is confirmed, asks the FmPrivateLetter held by its
 * DeleteOptionListener to delete that listener's chat thread by thread id.
 */
package com.aldator.fragment;

public class DeleteConfirmListener implements ConfirmDeleteDialog.ConfirmDeleteListener {
    public final DeleteOptionListener optionListener;

    public DeleteConfirmListener(DeleteOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void deleteAction() {
        optionListener.letter.deleteChatThreadRequest(optionListener.item.getThreadId());
    }
}
