/*
 * Fills the mHelper field of TransparentLoadingActivity through Dagger's MembersInjector
 * interface. injectMembers builds the helper, and the static injectMHelper does the plain
 * assignment without any check.
 */
package app.injector.trade;

import com.aldator.talicaiclient.ui.trade.activity.TransparentLoadingActivity;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

public final class TransparentLoadingActivity_MembersInjector implements MembersInjector<TransparentLoadingActivity> {
  @Override
  public void injectMembers(TransparentLoadingActivity instance) {
    // A new helper is built each time injectMembers runs.
    injectMHelper(instance, new HttpHelperImpl());
  }

  public static void injectMHelper(TransparentLoadingActivity instance, HttpHelperImpl mHelper) {
    instance.mHelper = mHelper;
  }
}
