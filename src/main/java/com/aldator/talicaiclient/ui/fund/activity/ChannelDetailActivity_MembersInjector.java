/*
 * Fills a ChannelDetailActivity's presenter through Dagger's MembersInjector contract. The
 * constructor, or create, stores a presenter provider, and injectMembers passes the activity
 * together with that provider to the shared ActivityMembersInjector helper.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.aldator.talicaiclient.base.ActivityMembersInjector;
import com.aldator.talicaiclient.presenter.fund.ChannelDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelDetailActivity_MembersInjector implements MembersInjector<ChannelDetailActivity> {
    private final Provider<ChannelDetailPresenter> presenterProvider;

    public ChannelDetailActivity_MembersInjector(Provider<ChannelDetailPresenter> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled, so otherwise a null provider
        // is stored without complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChannelDetailActivity> create(Provider<ChannelDetailPresenter> presenterProvider){
        return new ChannelDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChannelDetailActivity instance) {
        // A null activity fails here, before the helper is called.
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ActivityMembersInjector.injectPresenter(instance, presenterProvider);
    }
}
