/*
 * Assigns a NetworkServices object to the mHelper field of a ModifyExpertIntroduceActivity. The
 * provider is stored once in the constructor, and create is a static shortcut to it.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.aldator.talicaiclient.model.network.NetworkServices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyExpertIntroduceActivityMembersInjector
    implements MembersInjector<ModifyExpertIntroduceActivity> {
  private final Provider<NetworkServices> retrofitHelperProvider;

  public ModifyExpertIntroduceActivityMembersInjector(
      Provider<NetworkServices> retrofitHelperProvider) {
    // Only enforced with assertions enabled; otherwise a null provider is kept and causes a
    // NullPointerException at get() during injection.
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  public static MembersInjector<ModifyExpertIntroduceActivity> create(
      Provider<NetworkServices> retrofitHelperProvider) {
    return new ModifyExpertIntroduceActivityMembersInjector(retrofitHelperProvider);
  }

  @Override
  public void injectMembers(ModifyExpertIntroduceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so two injected activities receive the same object
    // only if the provider returns one.
    instance.mHelper = retrofitHelperProvider.get();
  }
}
