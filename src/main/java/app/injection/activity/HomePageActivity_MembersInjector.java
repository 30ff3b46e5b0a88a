/*
 * Gives HomePageActivity its HTTP helper by writing an HttpHelperImpl into the activity's
 * mRetrofitHelper field through the static setter.
 */
package app.injection.activity;

import com.aldator.talicaiclient.ui.main.activity.HomePageActivity;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

public final class HomePageActivity_MembersInjector implements MembersInjector<HomePageActivity> {
    public HomePageActivity_MembersInjector() {
    }

    @Override
    public void injectMembers(HomePageActivity instance) {
        // Each call builds a fresh helper, so injecting again replaces the one set before.
        injectMRetrofitHelper(instance,new HttpHelperImpl());
    }

    public static void injectMRetrofitHelper(HomePageActivity instance, HttpHelperImpl mRetrofitHelper) {
        instance.mRetrofitHelper = mRetrofitHelper;
    }
}
