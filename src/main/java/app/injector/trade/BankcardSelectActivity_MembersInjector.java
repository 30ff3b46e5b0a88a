/*
 * Sets mHelper on BankcardSelectActivity in Dagger's MembersInjector form. injectMembers supplies
 * a fresh HttpHelperImpl, while the static injectMHelper assigns any helper passed in, null
 * included.
 */
package app.injector.trade;

import com.aldator.talicaiclient.ui.trade.activity.BankcardSelectActivity;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

public final class BankcardSelectActivity_MembersInjector implements MembersInjector<BankcardSelectActivity> {
  @Override
  public void injectMembers(BankcardSelectActivity instance) {
    // A new helper is built each time injectMembers runs.
    injectMHelper(instance, new HttpHelperImpl());
  }

  public static void injectMHelper(BankcardSelectActivity instance, HttpHelperImpl mHelper) {
    instance.mHelper = mHelper;
  }
}
