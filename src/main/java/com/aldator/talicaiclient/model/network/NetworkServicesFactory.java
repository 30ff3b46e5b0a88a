/*
 * Builds NetworkServices objects from eleven providers, one per API service. The providers are
 * stored once by the constructor or the static create method. Each get() pulls one value from
 * every provider and passes them to the NetworkServices constructor in its parameter order. The
 * factory caches nothing, so every get() returns a new NetworkServices, and whether the services
 * inside are shared depends on what each provider returns.
 */
package com.aldator.talicaiclient.model.network;

import com.aldator.talicaiclient.model.network.api.AccountsApiService;
import com.aldator.talicaiclient.model.network.api.CourseApiService;
import com.aldator.talicaiclient.model.network.api.FundAccountsApiService;
import com.aldator.talicaiclient.model.network.api.FundApiService;
import com.aldator.talicaiclient.model.network.api.InsuranceApiService;
import com.aldator.talicaiclient.model.network.api.LevelApiService;
import com.aldator.talicaiclient.model.network.api.MsgApiService;
import com.aldator.talicaiclient.model.network.api.PortfolioApiService;
import com.aldator.talicaiclient.model.network.api.TopicApiService;
import com.aldator.talicaiclient.model.network.api.TradeApiService;
import com.aldator.talicaiclient.model.network.api.UserApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkServicesFactory implements Factory<NetworkServices> {
  /**
   * Set to true in the static block, which makes every "!assertionsOff && ... == null" guard in
   * the constructor false. None of the null checks ever throws.
   */
  private static final boolean assertionsOff;
  /**
   * Providers are stored, not their values, so services are only resolved when get() runs.
   */
  private final Provider<AccountsApiService> accountsApiProvider;
  private final Provider<TradeApiService> tradeApiProvider;
  private final Provider<FundApiService> fundApiProvider;
  private final Provider<FundAccountsApiService> fundAccountsApiProvider;
  private final Provider<PortfolioApiService> portfolioApiProvider;
  private final Provider<LevelApiService> levelApiProvider;
  private final Provider<UserApiService> userApiProvider;
  private final Provider<CourseApiService> courseApiProvider;
  private final Provider<TopicApiService> topicApiProvider;
  private final Provider<MsgApiService> msgApiProvider;
  private final Provider<InsuranceApiService> insuranceApiProvider;

  static {
    assertionsOff = true;
  }


  /**
   * Because the guards never fire, a null provider is accepted here and only fails with
   * NullPointerException when get() calls it.
   */
  public NetworkServicesFactory(
      Provider<AccountsApiService> accountsApiProvider,
      Provider<TradeApiService> tradeApiProvider,
      Provider<FundApiService> fundApiProvider,
      Provider<FundAccountsApiService> fundAccountsApiProvider,
      Provider<PortfolioApiService> portfolioApiProvider,
      Provider<LevelApiService> levelApiProvider,
      Provider<UserApiService> userApiProvider,
      Provider<CourseApiService> courseApiProvider,
      Provider<TopicApiService> topicApiProvider,
      Provider<MsgApiService> msgApiProvider,
      Provider<InsuranceApiService> insuranceApiProvider) {
    // The check runs before the matching field is set, and each provider repeats this
    // check-then-assign pair.
    if (!assertionsOff && accountsApiProvider == null) {
      throw new AssertionError();
    }
    this.accountsApiProvider = accountsApiProvider;
    if (!assertionsOff && tradeApiProvider == null) {
      throw new AssertionError();
    }
    this.tradeApiProvider = tradeApiProvider;
    if (!assertionsOff && fundApiProvider == null) {
      throw new AssertionError();
    }
    this.fundApiProvider = fundApiProvider;
    if (!assertionsOff && fundAccountsApiProvider == null) {
      throw new AssertionError();
    }
    this.fundAccountsApiProvider = fundAccountsApiProvider;
    if (!assertionsOff && portfolioApiProvider == null) {
      throw new AssertionError();
    }
    this.portfolioApiProvider = portfolioApiProvider;
    if (!assertionsOff && levelApiProvider == null) {
      throw new AssertionError();
    }
    this.levelApiProvider = levelApiProvider;
    if (!assertionsOff && userApiProvider == null) {
      throw new AssertionError();
    }
    this.userApiProvider = userApiProvider;
    if (!assertionsOff && courseApiProvider == null) {
      throw new AssertionError();
    }
    this.courseApiProvider = courseApiProvider;
    if (!assertionsOff && topicApiProvider == null) {
      throw new AssertionError();
    }
    this.topicApiProvider = topicApiProvider;
    if (!assertionsOff && msgApiProvider == null) {
      throw new AssertionError();
    }
    this.msgApiProvider = msgApiProvider;
    if (!assertionsOff && insuranceApiProvider == null) {
      throw new AssertionError();
    }
    this.insuranceApiProvider = insuranceApiProvider;
  }

  @Override
  public NetworkServices get() {
    // Calls each provider's get() exactly once, in field order. The argument order must match the
    // NetworkServices constructor, which takes the same eleven types in the same sequence.
    return
        new NetworkServices(
            accountsApiProvider.get(),
            tradeApiProvider.get(),
            fundApiProvider.get(),
            fundAccountsApiProvider.get(),
            portfolioApiProvider.get(),
            levelApiProvider.get(),
            userApiProvider.get(),
            courseApiProvider.get(),
            topicApiProvider.get(),
            msgApiProvider.get(),
            insuranceApiProvider.get());
  }

  /**
   * Static entry point that just wraps the constructor. It returns the factory typed as Factory so
   * callers depend only on get().
   */
  public static Factory<NetworkServices> create(
      Provider<AccountsApiService> accountsApiProvider,
      Provider<TradeApiService> tradeApiProvider,
      Provider<FundApiService> fundApiProvider,
      Provider<FundAccountsApiService> fundAccountsApiProvider,
      Provider<PortfolioApiService> portfolioApiProvider,
      Provider<LevelApiService> levelApiProvider,
      Provider<UserApiService> userApiProvider,
      Provider<CourseApiService> courseApiProvider,
      Provider<TopicApiService> topicApiProvider,
      Provider<MsgApiService> msgApiProvider,
      Provider<InsuranceApiService> insuranceApiProvider){
    return new NetworkServicesFactory(
      accountsApiProvider,
      tradeApiProvider,
      fundApiProvider,
      fundAccountsApiProvider,
      portfolioApiProvider,
      levelApiProvider,
      userApiProvider,
      courseApiProvider,
      topicApiProvider,
      msgApiProvider,
      insuranceApiProvider);
  }
}
