/*
 * Sets the HTTP helper field on a RecentFundsPurchasedFragment for Dagger-style member injection,
 * through the static method, not through injectMembers.
 */
package app.inject.fundfragment;

import com.aldator.talicaiclient.ui.fund.fragment.RecentFundsPurchasedFragment;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class RecentFundsPurchasedFragmentInjector
    implements MembersInjector<RecentFundsPurchasedFragment> {

  // injection goes through the static method only
  @Override
  public void injectMembers(RecentFundsPurchasedFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the fragment field must be visible to this
   * package.
   */
  public static void injectHelper(
      RecentFundsPurchasedFragment instance, HttpHelperImpl mHelper) {
    instance.mHelper = mHelper;
  }
}
