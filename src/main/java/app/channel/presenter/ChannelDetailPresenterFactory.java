/*
 * Dagger factory for ChannelDetailPresenter from another package; get delegates to
 * provideInstance, which constructs a new instance with no arguments.
 */
package app.channel.presenter;

import com.aldator.talicaiclient.presenter.channel.ChannelDetailPresenter;

import dagger.internal.Factory;

public final class ChannelDetailPresenterFactory implements Factory<ChannelDetailPresenter> {
  @Override
  public ChannelDetailPresenter get() {
    return provideInstance();
  }

  public static ChannelDetailPresenter provideInstance() {
    return new ChannelDetailPresenter();
  }
}
