package app.accounts.presenter;

import dagger.internal.Factory;

public final class BankcardManagerPresenterFactory implements Factory<BankcardManagerPresenter> {
	@Override
	public BankcardManagerPresenter get() {
		return create();
	}

	public static BankcardManagerPresenter create() {
		return new BankcardManagerPresenter();
	}
}
