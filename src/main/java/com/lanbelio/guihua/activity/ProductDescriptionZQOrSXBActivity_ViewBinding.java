/*
 * Connects ProductDescriptionZQOrSXBActivity to its layout through ButterKnife. The constructor
 * stores each required view in the activity's @BindView fields and attaches debounced click
 * listeners that call goToActivity, finish and right. Each of the three clickable views is found
 * once, cast into its field and kept in a private reference that unbind later uses to detach its
 * listener. unbind clears all fields, removes the listeners and drops target, after which a second
 * call throws IllegalStateException.
 */
package com.lanbelio.guihua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbelio.guihua.R;

public class ProductDescriptionZQOrSXBActivity_ViewBinding<T extends ProductDescriptionZQOrSXBActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, since the listener has to be removed from the same view object it was
   * set on.
   */
  private View goNextView;

  private View leftView;

  private View rightView;

  @UiThread
  public ProductDescriptionZQOrSXBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvYearReturn = Utils.findRequiredViewAsType(source, R.id.tv_year_return, "field 'tvYearReturn'", TextView.class);
    target.tvYearReturnContent = Utils.findRequiredViewAsType(source, R.id.tv_year_return_content, "field 'tvYearReturnContent'", TextView.class);
    target.tvYearReturnContentUnit = Utils.findRequiredViewAsType(source, R.id.tv_year_return_content_unit, "field 'tvYearReturnContentUnit'", TextView.class);
    target.tvCustomProductDate = Utils.findRequiredViewAsType(source, R.id.tv_custom_product_date, "field 'tvCustomProductDate'", TextView.class);
    target.tvCustomProductDateContent = Utils.findRequiredViewAsType(source, R.id.tv_custom_product_date_content, "field 'tvCustomProductDateContent'", TextView.class);
    target.tvCustomProductDateContentUnit = Utils.findRequiredViewAsType(source, R.id.tv_custom_product_date_content_unit, "field 'tvCustomProductDateContentUnit'", TextView.class);
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_description_title, "field 'tvDescriptionTitle'", TextView.class);
    target.cvNewcomer = Utils.findRequiredViewAsType(source, R.id.cv_newcomer, "field 'cvNewcomer'", CardView.class);
    target.tvDescriptionIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_description_introduction, "field 'tvDescriptionIntroduction'", TextView.class);
    target.llProductInfo = Utils.findRequiredViewAsType(source, R.id.ll_product_info, "field 'llProductInfo'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a missing tv_go_next reports both
    // users of the id.
    view = Utils.findRequiredView(source, R.id.tv_go_next, "field 'tvGoNext' and method 'goToActivity'");
    // castView throws IllegalStateException if the view under this id is not a TextView, and the
    // listener is attached only after the cast succeeds.
    target.tvGoNext = Utils.castView(view, R.id.tv_go_next, "field 'tvGoNext'", TextView.class);
    goNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goToActivity(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'finish'");
    // tv_left must be an ImageView in this layout, matching the activity's field type.
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'right'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.right(view);
      }
    });
    // Separator lines are bound without a type check, since the activity only changes their
    // background or visibility.
    target.vLineProductInfo = Utils.findRequiredView(source, R.id.v_line_product_info, "field 'vLineProductInfo'");
    target.rlGoNext = Utils.findRequiredViewAsType(source, R.id.rl_go_next, "field 'rlGoNext'", RelativeLayout.class);
    target.vLineGoNext = Utils.findRequiredView(source, R.id.v_line_go_next, "field 'vLineGoNext'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target is cleared as the last step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYearReturn = null;
    target.tvYearReturnContent = null;
    target.tvYearReturnContentUnit = null;
    target.tvCustomProductDate = null;
    target.tvCustomProductDateContent = null;
    target.tvCustomProductDateContentUnit = null;
    target.tvDescriptionTitle = null;
    target.cvNewcomer = null;
    target.tvDescriptionIntroduction = null;
    target.llProductInfo = null;
    target.tvGoNext = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.vLineProductInfo = null;
    target.rlGoNext = null;
    target.vLineGoNext = null;

    // Listeners are detached before their references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable through the views.
    goNextView.setOnClickListener(null);
    goNextView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
