/*
 * Subclass of MyFundsPresenter adding no members, so it behaves exactly like it.
 */
package app.fund.presenter;

public class FundsPresenterDelegate extends MyFundsPresenter{

}
