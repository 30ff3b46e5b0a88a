/*
 * Binds the source marker of AldatorSaveRecordItem on top of the parent record binding, and clears
 * it again on unbind.
 */
package com.lanbelio.guihua.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.fragmentitem.SaveRecordItem_ViewBinding;

public class AldatorSaveRecordItem_ViewBinding<T extends AldatorSaveRecordItem> extends SaveRecordItem_ViewBinding<T> {
    @UiThread
    public AldatorSaveRecordItem_ViewBinding(T target, View source) {
        super(target, source);

        // Looks up iv_source in the source view as an ImageView; the lookup fails if the layout
        // lacks it.
        target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read before the parent unbind so that the marker field can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.ivSource = null;
    }
}
