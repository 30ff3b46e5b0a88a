/*
 * Dagger factory whose get and create each build a new BankCardPresenter.
 */
package app.accounts.presenter;

import dagger.internal.Factory;

public final class BankCardPresenterFactory implements Factory<BankCardPresenter> {
	@Override
	public BankCardPresenter get() {
		return create();
	}

	public static BankCardPresenter create() {
		return new BankCardPresenter();
	}
}
