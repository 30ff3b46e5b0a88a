/*
 * Dagger factory whose get and static provideInstance both construct a new ChannelPostPresenter.
 */
package app.channel.presenter;

import dagger.internal.Factory;

public final class ChannelPostPresenterFactory implements Factory<ChannelPostPresenter> {
  @Override
  public ChannelPostPresenter get() {
    return provideInstance();
  }

  public static ChannelPostPresenter provideInstance() {
    return new ChannelPostPresenter();
  }
}
