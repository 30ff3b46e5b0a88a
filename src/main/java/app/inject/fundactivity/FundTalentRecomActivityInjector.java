/*
 * Sets the HTTP helper field on a FundTalentRecomActivity for Dagger-style member injection,
 * through the static method, not through injectMembers.
 */
package app.inject.fundactivity;

import com.aldator.talicaiclient.ui.fund.activity.FundTalentRecomActivity;

import dagger.MembersInjector;

import app.network.http.HttpHelperImpl;

public final class FundTalentRecomActivityInjector
    implements MembersInjector<FundTalentRecomActivity> {

  // injection goes through the static method only
  @Override
  public void injectMembers(FundTalentRecomActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * This is a direct field write with no null check, so the field must be visible to this package.
   */
  public static void injectHelper(
      FundTalentRecomActivity instance, HttpHelperImpl mHelper) {
    instance.mHelper = mHelper;
  }
}
