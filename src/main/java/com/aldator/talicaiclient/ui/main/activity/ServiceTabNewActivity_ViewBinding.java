/*
 * Wires the service-tab activity's calendar text view and calendar row from its layout, and undoes
 * that wiring on request. Both lookups are required and fail fast if an id is absent. Row clicks
 * are routed to the activity's onViewClicked. unbind clears those activity fields and the row's
 * listener, and can run only once per binding.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ServiceTabNewActivity_ViewBinding implements Unbinder {
  public ServiceTabNewActivity boundActivity;

  public View llCalendarView;

  @UiThread
  public ServiceTabNewActivity_ViewBinding(ServiceTabNewActivity activity, View view) {
    this.boundActivity = activity;

    activity.mIbCalendar = Utils.findRequiredViewAsType(view, R.id.ib_calendar, "field 'mIbCalendar'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.ll_calendar, "field 'll_calendar' and method 'onViewClicked'");
    activity.ll_calendar = view2;
    this.llCalendarView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTabNewActivity activity = this.boundActivity;
    // The first unbind nulls boundActivity, so any second call ends here instead of touching the
    // views again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    activity.mIbCalendar = null;
    activity.ll_calendar = null;

    this.llCalendarView.setOnClickListener(null);
    this.llCalendarView = null;
  }
}
