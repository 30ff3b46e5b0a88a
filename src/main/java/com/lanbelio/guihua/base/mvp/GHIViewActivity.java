package com.lanbelio.guihua.base.mvp;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity of the module. Its fragments take the state layouts from it when they name none
 * (a layout id of 0).
 */
public interface GHIViewActivity extends GHIView {

    int fragmentLoadingLayout();

    int fragmentEmptyLayout();

    int fragmentErrorLayout();

    int fragmentNetErrorLayout();

    void intent2Activity(Class<? extends Activity> clazz, Bundle bundle);

    /**
     * Starts clazz for a result.
     */
    void intent2Activity(Class<? extends Activity> clazz, Bundle bundle, int requestCode);
}
