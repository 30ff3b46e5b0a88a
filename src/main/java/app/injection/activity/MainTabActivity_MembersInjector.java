/*
 * Gives MainTabActivity its Realm database helper by storing a RealmDbHelper in the activity's
 * mRealmHelper field.
 */
package app.injection.activity;

import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;

import app.cache.RealmDbHelper;
import dagger.MembersInjector;

/**
 * 主页面
 */

public final class MainTabActivity_MembersInjector implements MembersInjector<MainTabActivity> {
    public MainTabActivity_MembersInjector(){}

    @Override
    public void injectMembers(MainTabActivity instance) {
        // A new RealmDbHelper is created on every call, so this injector never hands one instance
        // to two activities.
        injectMRealmHelper(instance, new RealmDbHelper());
    }

    public static void injectMRealmHelper(MainTabActivity instance,RealmDbHelper mRealmHelper){
        instance.mRealmHelper = mRealmHelper;
    }

}
