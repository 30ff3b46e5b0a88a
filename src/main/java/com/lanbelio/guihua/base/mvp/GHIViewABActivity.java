package com.lanbelio.guihua.base.mvp;

/**
 * An activity of the module with an action bar.
 */
public interface GHIViewABActivity extends GHIViewActivity {
}
