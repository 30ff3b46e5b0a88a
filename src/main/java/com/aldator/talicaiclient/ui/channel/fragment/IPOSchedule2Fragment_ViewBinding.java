/*
 * Binds this fragment's extra views onto the fragment after the parent binding has set the
 * inherited fields and click handlers. Required lookups throw when the id is missing, and optional
 * lookups leave the field null. `unbind` clears these fields first, then lets the parent clear its
 * own.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class IPOSchedule2Fragment_ViewBinding extends IPOScheduleFragment_ViewBinding {
  /**
   * Kept apart from the parent's target reference so each level detects its own repeated unbind.
   */
  public IPOSchedule2Fragment target2;

  @UiThread
  public IPOSchedule2Fragment_ViewBinding(IPOSchedule2Fragment target, View source) {
    // Must run first so the inherited views and click handlers are bound before the subclass
    // fields.
    super(target, source);

    this.target2 = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tv_sub_title1 = Utils.findOptionalViewAsType(source, R.id.tv_sub_title1, "field 'tv_sub_title1'", TextView.class);
    target.tv_more1 = Utils.findOptionalViewAsType(source, R.id.tv_more1, "field 'tv_more1'", TextView.class);
    target.enptyView1 = Utils.findRequiredViewAsType(source, R.id.enptyView1, "field 'enptyView1'", TextView.class);
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
  }

  @Override
  public void unbind() {
    IPOSchedule2Fragment target = this.target2;
    // A second `unbind` call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.recyclerView1 = null;
    target.tv_sub_title1 = null;
    target.tv_more1 = null;
    target.enptyView1 = null;
    target.tv_suggest = null;
    target.tv_date = null;
    target.tv_date1 = null;
    target.tv_prompt = null;

    // Called last so the parent clears its fields after this level's are gone.
    super.unbind();
  }
}
