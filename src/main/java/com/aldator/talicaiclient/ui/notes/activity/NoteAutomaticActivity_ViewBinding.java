/*
 * Binds NoteAutomaticActivity's view fields to the inflated layout and sends clicks on the
 * automatic-input and manual-input views to onViewClicked. The constructor fills the target's
 * fields and keeps its own references to the two clickable views. unbind later clears the fields
 * and removes those listeners, and may run only once.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class NoteAutomaticActivity_ViewBinding implements Unbinder {
  public NoteAutomaticActivity target;

  public View viewAutomaticInput;

  public View viewHandInput;

  @UiThread
  public NoteAutomaticActivity_ViewBinding(final NoteAutomaticActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvChanel = Utils.findRequiredViewAsType(source, R.id.tv_chanel, "field 'tvChanel'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Required lookups fail with an exception naming the field if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_automatic_input, "field 'tvAutomaticInput' and method 'onViewClicked'");
    target.tvAutomaticInput = Utils.castView(view, R.id.tv_automatic_input, "field 'tvAutomaticInput'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field is cleared.
    viewAutomaticInput = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hand_input, "field 'tvHandInput' and method 'onViewClicked'");
    target.tvHandInput = Utils.castView(view, R.id.tv_hand_input, "field 'tvHandInput'", TextView.class);
    viewHandInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAutomaticActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlTitle = null;
    target.tvChanel = null;
    target.ivImage = null;
    target.tvDesc = null;
    target.tvAutomaticInput = null;
    target.tvHandInput = null;

    // Removing the listeners drops their references to the activity.
    viewAutomaticInput.setOnClickListener(null);
    viewAutomaticInput = null;
    viewHandInput.setOnClickListener(null);
    viewHandInput = null;
  }
}
