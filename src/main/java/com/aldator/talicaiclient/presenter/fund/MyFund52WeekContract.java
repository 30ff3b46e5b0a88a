/*
 * Adds no members, so it inherits MyFundsContract's nested Presenter and View and exposes the same
 * contract under another name.
 */
package com.aldator.talicaiclient.presenter.fund;

public interface MyFund52WeekContract extends MyFundsContract{
}
