/*
 * Extends the parent record-item binding by binding view iv_source to the target's ivSource field
 * as an ImageView, and nulling that field again on unbind.
 */
package com.lanbelio.guihua.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.fragmentitem.UnexpiredRecordItem_ViewBinding;

public class AldatorUnexpiredRecordItem_ViewBinding<T extends AldatorUnexpiredRecordItem>
        extends UnexpiredRecordItem_ViewBinding<T> {
    @UiThread
    public AldatorUnexpiredRecordItem_ViewBinding(T target, View source) {
        super(target, source);

        target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'ivSource'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), which clears the binding's target reference.
        T target = this.target;

        super.unbind();

        target.ivSource = null;
    }
}
