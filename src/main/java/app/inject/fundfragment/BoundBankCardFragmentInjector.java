/*
 * Sets the HTTP helper field on a BoundBankCardFragment for Dagger-style member injection, through
 * the static method, not through injectMembers.
 */
package app.inject.fundfragment;

import com.aldator.talicaiclient.ui.fund.fragment.BoundBankCardFragment;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class BoundBankCardFragmentInjector
    implements MembersInjector<BoundBankCardFragment> {

  // injection goes through the static method only
  @Override
  public void injectMembers(BoundBankCardFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the fragment field must be visible to this
   * package.
   */
  public static void injectRetrofitHelper(
      BoundBankCardFragment instance, HttpHelperImpl mRetrofitHelper) {
    instance.mRetrofitHelper = mRetrofitHelper;
  }
}
