package com.lanbelio.guihua.fragment;

import android.support.v4.app.DialogFragment;

/**
 * The dialog PaySxbPresenter keeps a slot for; nothing opens it.
 */
public class SxbRecordDialogfragment extends DialogFragment {
}
