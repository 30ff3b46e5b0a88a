/*
 * Dagger factory whose get and create each build a new IdentityAuthPresenter.
 */
package app.accounts.presenter;

import dagger.internal.Factory;

public final class IdentityAuthPresenterFactory implements Factory<IdentityAuthPresenter> {
	@Override
	public IdentityAuthPresenter get() {
		return create();
	}

	public static IdentityAuthPresenter create() {
		return new IdentityAuthPresenter();
	}
}
