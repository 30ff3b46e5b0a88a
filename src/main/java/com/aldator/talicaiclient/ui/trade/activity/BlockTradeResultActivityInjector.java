/*
 * Injects a TradePayingPresenter, not a type named after the activity, into a
 * BlockTradeResultActivity for Dagger. The stored provider is reused for every call, and
 * injectActivity refuses a null activity before handing off to the shared helper.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import presenter.trade.TradePayingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockTradeResultActivityInjector implements MembersInjector<BlockTradeResultActivity> {
  private final Provider<TradePayingPresenter> presenterProvider;

  public BlockTradeResultActivityInjector(Provider<TradePayingPresenter> presenterProvider) {
    // Non-null is a precondition, and it is enforced only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockTradeResultActivity> create(
      Provider<TradePayingPresenter> presenterProvider) {
    return new BlockTradeResultActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlockTradeResultActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BlockTradeResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates with the provider instead of a resolved presenter, leaving resolution to the
    // helper.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider);
  }
}
