/*
 * Butter Knife binder that assigns the recyclerView id in the inflated layout, as an
 * EXRecyclerView, to CourseFragment.mClassRoomList and clears it on unbind.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class CourseFragment_ViewBinding implements Unbinder {
  public CourseFragment target;


  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.mClassRoomList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mClassRoomList'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Throws on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    else {
      this.target = null;

      target.mClassRoomList = null;
    }
  }
}
