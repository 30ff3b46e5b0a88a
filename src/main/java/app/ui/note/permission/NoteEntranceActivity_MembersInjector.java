/*
 * Gives NoteEntranceActivity its HTTP helper by creating an HttpHelperImpl in injectMembers and
 * assigning it to the activity's mHelper field.
 */
package app.ui.note.permission;

import com.aldator.talicaiclient.ui.notes.activity.NoteEntranceActivity;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

/**
 * 笔记:入口界面
 */

public final class NoteEntranceActivity_MembersInjector implements MembersInjector<NoteEntranceActivity> {
    public NoteEntranceActivity_MembersInjector() {
    }

    @Override
    public void injectMembers(NoteEntranceActivity instance) {
        // One new helper per call, so a repeated injection replaces the earlier one.
        injectMHelper(instance,new HttpHelperImpl());
    }

    public static void injectMHelper(NoteEntranceActivity instance, HttpHelperImpl mHelper) {
        instance.mHelper = mHelper;
    }
}
