/*
 * Keeps the Activity passed at construction and returns it unchanged from getActivity.
 */
package app.di.module;

import android.app.Activity;

public class ActivityModule {
    public Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

}
