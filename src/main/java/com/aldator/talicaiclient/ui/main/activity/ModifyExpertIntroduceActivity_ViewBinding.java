/*
 * Binds the introduction edit box and the character counter of ModifyExpertIntroduceActivity from
 * a root view, and clears both again in unbind.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ModifyExpertIntroduceActivity_ViewBinding implements Unbinder {
  public ModifyExpertIntroduceActivity target;

  @UiThread
  public ModifyExpertIntroduceActivity_ViewBinding(ModifyExpertIntroduceActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw an exception naming the
    // field.
    target.mEtIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEtIntroduce'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyExpertIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.mEtIntroduce = null;
    target.mTvCount = null;
  }
}
