/*
 * Hosts FundAddBankCardFragment in fl_container and serves as the screen at the route
 * "/fund/addbankcard". Intent extras decide how the fragment is built. While the fragment's
 * selection panel is open, the back key is routed to it through RxBus. Two RxBus events close the
 * screen.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.ui.fund.fragment.FundAddBankCardFragment;


import io.reactivex.functions.Consumer;
import app.events.RxBus;

@Route(path = "/fund/addbankcard")
public class FundAddBankCardActivity extends SimpleActivity {

  private FundAddBankCardFragment mFundAddBankCardFragment;
  private TitleBar titleBar;

  @Override
  public void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  public int getLayoutResID() {
    return R.layout.activity_fund_add_bank_card;
  }

  @Override
  public void initParamsAndView() {
    // bankCardBean is used only outside the open-account flow, while id_card and user_name are
    // passed only inside it.
    FundBankBean bankCardBean = (FundBankBean) getIntent().getSerializableExtra("bankCardBean");
    String id_card = getIntent().getStringExtra("id_card");
    String user_name = getIntent().getStringExtra("user_name");
    boolean from_open_account = getIntent().getBooleanExtra("from_open_account", false);
    if (from_open_account) {
      mFundAddBankCardFragment = FundAddBankCardFragment.newInstance(null, from_open_account, id_card, user_name);
    } else {
      mFundAddBankCardFragment = FundAddBankCardFragment.newInstance(bankCardBean);
    }
    // commitAllowingStateLoss lets the commit proceed even if the activity state has already been
    // saved; the cost is that this transaction can be lost when that state is restored.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fl_container, mFundAddBankCardFragment);
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void initTitleBar(@NonNull TitleBar titleBar) {
    this.titleBar = titleBar;
    titleBar.setTitleText("添加银行卡").setLeftText("")
        .setLeftImageButtonRes(TitleBar.LEFT_ARROW_WHITE).setRightButtonEnabled(View.GONE);
  }

  @Override
  public void loadDataFromLocale() {

  }

  @Override
  public void loadDataFromRemote(boolean needLoading) {

  }

  @Override
  public void onBackPressed() {
    // While the fragment's selection panel is open, let it handle the back press
    if (mFundAddBankCardFragment.getSelectContainerState()) {
      // The string event is posted instead of calling super, so this key press does not close the
      // activity.
      RxBus.getInstance().post("back_pressed");
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void registerEvent() {
    addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
      @Override
      public void accept(@NonNull FundBankCardBean fundBankCardBean) throws Exception {
        // Only cards posted with source 1 close the screen; other sources are ignored here.
        if (fundBankCardBean.getRxBusPostSource() == 1) {
          finish();
        }
      }
    });
    addRxBusSubscribe(ChangePageType.class, new Consumer<ChangePageType>() {
      @Override
      public void accept(ChangePageType changePageType) {
        // Any ChangePageType event closes the screen, whatever its content.
        finish();
      }
    });
  }
}
