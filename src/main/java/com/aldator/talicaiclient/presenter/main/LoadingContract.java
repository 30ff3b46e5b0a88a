/*
 * Declares a loading screen view whose only call is jumpMainPage. Its presenter copies from an
 * AssetManager into a target File, loads advertisements and a base URL, sets up popup configs and
 * checks the main page.
 */
package com.aldator.talicaiclient.presenter.main;

import android.content.res.AssetManager;

import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

import java.io.File;

public interface LoadingContract {
    interface V extends BaseView {
        void jumpMainPage();
    }

    interface P extends BasePresenter<V> {
        void copyData(AssetManager mAssets, File targetCache);

        void loadAdvertisement();

        void loadBaseUrl(boolean needPopupAd);

        void initPopupsConfigs();

        void checkMainPage();
    }
}
