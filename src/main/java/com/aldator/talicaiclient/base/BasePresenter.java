/*
 * Presenter contract used by the base views: attach and register events on creation, detach on
 * teardown.
 */
package com.aldator.talicaiclient.base;

public interface BasePresenter<T extends BaseView> {

  void attachView(T baseView);

  void detachView();

  void registerEvent();
}
