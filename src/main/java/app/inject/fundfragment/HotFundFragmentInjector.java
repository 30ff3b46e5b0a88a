/*
 * Sets the HTTP helper field on a HotFundFragment for Dagger-style member injection, through the
 * static method, not through injectMembers.
 */
package app.inject.fundfragment;

import com.aldator.talicaiclient.ui.fund.fragment.HotFundFragment;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class HotFundFragmentInjector
    implements MembersInjector<HotFundFragment> {

  // injection goes through the static method only
  @Override
  public void injectMembers(HotFundFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the field must be visible to this package.
   */
  public static void injectHelper(
      HotFundFragment instance, HttpHelperImpl mHelper) {
    instance.mHelper = mHelper;
  }
}
