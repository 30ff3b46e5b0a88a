/*
 * Sets the HTTP helper field on a FundRecommendFragment for Dagger-style member injection, through
 * the static method, not through injectMembers.
 */
package app.inject.recommend;

import com.aldator.talicaiclient.ui.channel.fragment.FundRecommendFragment;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class RecommendFragmentInjector implements MembersInjector<FundRecommendFragment> {

  // injection goes through the static method only
  @Override
  public void injectMembers(FundRecommendFragment instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the fragment field must be visible to this
   * package.
   */
  public static void injectRetrofitHelper(
      FundRecommendFragment instance, HttpHelperImpl mRetrofitHelper) {
    instance.mRetrofitHelper = mRetrofitHelper;
  }
}
