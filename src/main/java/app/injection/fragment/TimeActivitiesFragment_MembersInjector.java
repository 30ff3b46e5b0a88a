/*
 * Gives TimeActivitiesFragment its HTTP helper: injectMembers builds an HttpHelperImpl and the
 * static setter stores it in mRetrofitHelper.
 */
package app.injection.fragment;

import com.aldator.talicaiclient.ui.main.fragment.TimeActivitiesFragment;

import app.network.http.HttpHelperImpl;
import dagger.MembersInjector;

public final class TimeActivitiesFragment_MembersInjector implements MembersInjector<TimeActivitiesFragment> {
    public TimeActivitiesFragment_MembersInjector() {
    }

    @Override
    public void injectMembers(TimeActivitiesFragment instance) {
        injectMRetrofitHelper(instance,new HttpHelperImpl());
    }

    /**
     * Static, so the field can be set with any helper without the creation done in injectMembers.
     */
    public static void injectMRetrofitHelper(TimeActivitiesFragment instance, HttpHelperImpl mRetrofitHelper) {
        instance.mRetrofitHelper = mRetrofitHelper;
    }
}
