/*
 * Finds the image header, name text and recycler view of PostConfigurationListActivity inside a
 * source view and assigns them to its fields. Each lookup throws if the view is absent or of the
 * wrong type. unbind sets those fields back to null.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PostConfigurationListActivity_ViewBinding implements Unbinder {
  public PostConfigurationListActivity target;

  @UiThread
  public PostConfigurationListActivity_ViewBinding(PostConfigurationListActivity target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostConfigurationListActivity target = this.target;
    // unbind can run only once, because the target is cleared right below; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.tv_name = null;
    target.mRecyclerView = null;
  }
}
