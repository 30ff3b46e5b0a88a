package com.lanbelio.guihua.account.impl;

/**
 * Told whether the user's depository account is open once GHOpenAccountHelper.openAccount has
 * checked it.
 */
public interface GHOpenAccountImpl {

    void openAccountListener(boolean isSuccess);
}
