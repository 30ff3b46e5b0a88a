/*
 * Sets the HTTP helper field on a FundOpeningAccountActivity for Dagger-style member injection,
 * through the static method, not through injectMembers.
 */
package app.inject.openaccount;

import com.aldator.talicaiclient.ui.accounts.activity.FundOpeningAccountActivity;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class OpeningAccountActivityInjector implements MembersInjector<FundOpeningAccountActivity> {

  // injection goes through the static method only
  @Override
  public void injectMembers(FundOpeningAccountActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the activity field must be visible to this
   * package.
   */
  public static void injectRetrofitHelper(
      FundOpeningAccountActivity instance, HttpHelperImpl mRetrofitHelper) {
    instance.mRetrofitHelper = mRetrofitHelper;
  }
}
