/*
 * Keeps a Fragment and reports the Activity that fragment is attached to, read fresh on each
 * getActivity call.
 */
package app.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class FragmentModule {
    public Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    public Activity getActivity() {
        return mFragment.getActivity();
    }

}
