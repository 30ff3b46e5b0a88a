/*
 * Injectable subclass of MyFundsPresenter that adds nothing of its own.
 */
package com.aldator.talicaiclient.presenter.fund;

import javax.inject.Inject;

public class MyFundsDefaultPresenter extends MyFundsPresenter
{

    @Inject
    public MyFundsDefaultPresenter()
    {
    }
}
