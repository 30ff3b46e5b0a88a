/*
 * Dagger factory whose get() and static create() each build a new MyAddressPresenter with no
 * dependencies.
 */
package app.brilazo;

import dagger.internal.Factory;

public final class MyAddressPresenterFactory implements Factory<MyAddressPresenter> {
  @Override
  public MyAddressPresenter get() {
    return new MyAddressPresenter();
  }

  public static MyAddressPresenter create() {
    return new MyAddressPresenter();
  }
}
