/*
 * Sets the HTTP helper field on a DividendsWayActivity for Dagger-style member injection, through
 * the static method, not through injectMembers.
 */
package app.inject.fundactivity;

import com.aldator.talicaiclient.ui.fund.activity.DividendsWayActivity;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class DividendsWayActivityInjector implements MembersInjector<DividendsWayActivity> {

  // injection goes through the static method only
  @Override
  public void injectMembers(DividendsWayActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the activity field must be visible to this
   * package.
   */
  public static void injectRetrofitHelper(
      DividendsWayActivity instance, HttpHelperImpl mRetrofitHelper) {
    instance.mRetrofitHelper = mRetrofitHelper;
  }
}
