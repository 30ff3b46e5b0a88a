package com.lanbelio.guihua.fragmentiview;

import com.lanbelio.guihua.base.mvp.GHIView;

/**
 * The verification-code dialog as its presenter and the payment callbacks see it.
 */
public interface BaseCodeIView extends GHIView {

    void showCodeAnimation();

    void setVerificationClickable(boolean flag);

    void setVerificationText(String time);

    void closeCodeAnimation();

    void success();

    void myFragmentDismiss(boolean isDimissData);

    /** The code the user typed. */
    String getSecurityCode();
}
