/*
 * Exposes the app-wide objects shared across screens: the application instance, HTTP helper, Realm
 * database helper and shared-preferences helper.
 */
package com.aldator.talicaiclient.di.component;

import com.aldator.common.util.SharedPreferencesHelper;
import com.aldator.talicaiclient.app.TLCApp;

import app.cache.RealmDbHelper;
import app.network.http.HttpHelperImpl;

public interface AppComponent {
    TLCApp getContext();  // 提供App的Context
    HttpHelperImpl retrofitHelper();  //提供http的帮助类
    RealmDbHelper realmHelper();    //提供数据库帮助类
    SharedPreferencesHelper sharedPreferencesHelper(); //提供sp帮助类
}
