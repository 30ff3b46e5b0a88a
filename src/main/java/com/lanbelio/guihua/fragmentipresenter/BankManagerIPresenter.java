package com.lanbelio.guihua.fragmentipresenter;

import com.lanbelio.guihua.base.mvp.GHIViewABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;

/**
 * The presenter type of the bank card screen, whose list lives in BankManagerFragment.
 */
public interface BankManagerIPresenter extends GHIPresenter<GHIViewABActivity> {
}
