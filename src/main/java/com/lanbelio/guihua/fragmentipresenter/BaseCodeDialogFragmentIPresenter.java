/*
 * Parameterised with BaseCodeIView as its view type. initSMFundCodeBean takes the dialog's
 * callback object, getCode takes no input and pushCode takes a code string.
 */
package com.lanbelio.guihua.fragmentipresenter;

import com.lanbelio.guihua.base.mvp.presenter.GHIPresenter;
import com.lanbelio.guihua.fragment.BaseCodeDialogFragment;
import com.lanbelio.guihua.fragmentiview.BaseCodeIView;

/**
 * What the verification-code dialog asks of its presenter.
 */
public interface BaseCodeDialogFragmentIPresenter extends GHIPresenter<BaseCodeIView> {

    void initSMFundCodeBean(BaseCodeDialogFragment.BaseCodeDialogFragmentCallBack baseCodeDialogFragmentCallBack);

    void getCode();

    void pushCode(String code);
}
