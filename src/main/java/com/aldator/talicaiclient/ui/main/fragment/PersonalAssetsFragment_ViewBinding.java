/*
 * Looks up the recycler view and the eye checkbox in the source view and assigns them to the
 * fragment's fields; Utils.findRequiredViewAsType reports a missing id or a wrong type by naming
 * the field.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PersonalAssetsFragment_ViewBinding implements Unbinder {
  public PersonalAssetsFragment target;

  @UiThread
  public PersonalAssetsFragment_ViewBinding(PersonalAssetsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fundEyeCheck = Utils.findRequiredViewAsType(source, R.id.fund_eye_check, "field 'fundEyeCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAssetsFragment target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fundEyeCheck = null;
  }
}
