/*
 * Supplies the Activity that the wrapped Fragment is attached to, read through getActivity() each
 * time the provider method runs.
 */
package com.aldator.talicaiclient.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.aldator.talicaiclient.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
