/*
 * Connects BrilaZoActivity to its layout: the constructor finds each view by id in the source
 * view, casts it to the field's type and assigns it to the activity. Six clickable views get
 * debouncing listeners that forward to onViewClicked, and those views are kept in fields so unbind
 * can remove the listeners. unbind nulls the activity's view fields and this object's references,
 * and a second call throws.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class BrilaZoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  public BrilaZoActivity target;

  /**
   * These click views are held only so unbind can detach their listeners; no field of the activity
   * is read back for that.
   */
  public View rankLayoutView;

  public View addressLayoutView;

  public View missionLayoutView;

  public View ruleLayoutView;

  public View buyRecordView;

  public View choiceAllView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing or the view has another
   * type, and the text argument names the field or method in that error. The constructor must run
   * on the UI thread.
   */
  @UiThread
  public BrilaZoActivity_ViewBinding(final BrilaZoActivity target, View source) {
    this.target = target;

    View view;
    target.mySheLayout = Utils.findRequiredViewAsType(source, R.id.she_main, "field 'mySheLayout'", RelativeLayout.class);
    target.myCoinTitleLayout = Utils.findRequiredViewAsType(source, R.id.mycoin_title_layout, "field 'myCoinTitleLayout'", LinearLayout.class);
    target.myCoinText = Utils.findRequiredViewAsType(source, R.id.mycoin_text, "field 'myCoinText'", TextView.class);
    target.todayCoinText = Utils.findRequiredViewAsType(source, R.id.today_coin_text, "field 'todayCoinText'", TextView.class);
    target.coinImage = Utils.findRequiredViewAsType(source, R.id.coin_image, "field 'coinImage'", ImageView.class);
    target.brilaZoTitleCard = Utils.findRequiredViewAsType(source, R.id.brilazo_title_card, "field 'brilaZoTitleCard'", LinearLayout.class);
    target.brilaZoScroll = Utils.findRequiredViewAsType(source, R.id.brilazo_scroll, "field 'brilaZoScroll'", NestedScrollView.class);
    // For a clickable view, the same lookup both fills the activity field and supplies the
    // listener target, so one description covers both.
    view = Utils.findRequiredView(source, R.id.rank_layout, "field 'rankLayout' and method 'onViewClicked'");
    target.rankLayout = Utils.castView(view, R.id.rank_layout, "field 'rankLayout'", LinearLayout.class);
    rankLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap opens the target
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_layout, "field 'missionLayout' and method 'onViewClicked'");
    target.missionLayout = Utils.castView(view, R.id.mission_layout, "field 'missionLayout'", LinearLayout.class);
    missionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_layout, "field 'ruleLayout' and method 'onViewClicked'");
    target.ruleLayout = Utils.castView(view, R.id.rule_layout, "field 'ruleLayout'", LinearLayout.class);
    ruleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyDate = Utils.findRequiredViewAsType(source, R.id.coin_buy_date, "field 'buyDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_record_text, "field 'buyRecord' and method 'onViewClicked'");
    target.buyRecord = Utils.castView(view, R.id.buy_record_text, "field 'buyRecord'", TextView.class);
    buyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyLL = Utils.findRequiredViewAsType(source, R.id.buy_ll, "field 'buyLL'", LinearLayout.class);
    target.exchangeLL = Utils.findRequiredViewAsType(source, R.id.exchange_ll, "field 'exchangeLL'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.brilazo_banner, "field 'mBanner'", Banner.class);
    target.tv_recommend_task = Utils.findRequiredViewAsType(source, R.id.tv_recommend_task, "field 'tv_recommend_task'", TextView.class);
    target.coinTaskList = Utils.findRequiredViewAsType(source, R.id.list_brilazo_task, "field 'coinTaskList'", RecyclerView.class);
    target.coinBuyList = Utils.findRequiredViewAsType(source, R.id.coin_buy_list, "field 'coinBuyList'", RecyclerView.class);
    target.coinExchangeList = Utils.findRequiredViewAsType(source, R.id.coin_exchange_list, "field 'coinExchangeList'", RecyclerView.class);
    target.coinChoiceList = Utils.findRequiredViewAsType(source, R.id.coin_choice_list, "field 'coinChoiceList'", RecyclerView.class);
    // choice_all_text binds only a click, with no activity field, so this local reference is the
    // only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.choice_all_text, "method 'onViewClicked'");
    choiceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so calling unbind again throws IllegalStateException instead of
   * touching freed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrilaZoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, and any later use of them, for example from
    // a late presenter callback, throws NullPointerException.
    target.mySheLayout = null;
    target.myCoinTitleLayout = null;
    target.myCoinText = null;
    target.todayCoinText = null;
    target.coinImage = null;
    target.brilaZoTitleCard = null;
    target.brilaZoScroll = null;
    target.rankLayout = null;
    target.addressLayout = null;
    target.missionLayout = null;
    target.ruleLayout = null;
    target.buyDate = null;
    target.buyRecord = null;
    target.buyLL = null;
    target.exchangeLL = null;
    target.mBanner = null;
    target.tv_recommend_task = null;
    target.coinTaskList = null;
    target.coinBuyList = null;
    target.coinExchangeList = null;
    target.coinChoiceList = null;

    // Each anonymous listener captures target, so removing the listeners drops those views'
    // references to the activity.
    rankLayoutView.setOnClickListener(null);
    rankLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    missionLayoutView.setOnClickListener(null);
    missionLayoutView = null;
    ruleLayoutView.setOnClickListener(null);
    ruleLayoutView = null;
    buyRecordView.setOnClickListener(null);
    buyRecordView = null;
    choiceAllView.setOnClickListener(null);
    choiceAllView = null;
  }
}
