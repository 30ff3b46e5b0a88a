/*
 * Sets the mHelper field of DratarenTopicSelectGroupActivity in Dagger's MembersInjector form.
 * injectMembers supplies a fresh HttpHelperImpl, and the static injectMHelper assigns whatever
 * helper it is given.
 */
package app.drataren.permission;

import com.aldator.talicaiclient.ui.drataren.activity.DratarenTopicSelectGroupActivity;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

public final class DratarenTopicSelectGroupActivity_MembersInjector implements MembersInjector<DratarenTopicSelectGroupActivity> {
  @Override
  public void injectMembers(DratarenTopicSelectGroupActivity instance) {
    // A new helper is built each time injectMembers runs.
    injectMHelper(instance, new HttpHelperImpl());
  }

  /**
   * This is a plain field write with no check, so a null helper is stored as it is.
   */
  public static void injectMHelper(DratarenTopicSelectGroupActivity instance, HttpHelperImpl mHelper) {
    instance.mHelper = mHelper;
  }
}
