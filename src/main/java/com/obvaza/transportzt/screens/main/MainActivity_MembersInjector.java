/*
 * Sets the tabs factory field of a MainActivity that already exists, reading it from the provider
 * given at creation each time injectMembers is called.
 */
package com.obvaza.transportzt.screens.main;

import com.obvaza.transportzt.screens.main.tabs_factory.TabsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MainActivity from their providers; each injectMembers call takes a
 * new value from every provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TabsFactory> tabsFactoryProvider;

  public MainActivity_MembersInjector(Provider<TabsFactory> tabsFactoryProvider) {
    // Checked only when assertions are enabled.
    assert tabsFactoryProvider != null;
    this.tabsFactoryProvider = tabsFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TabsFactory> tabsFactoryProvider) {
    return new MainActivity_MembersInjector(tabsFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces whatever tabsFactory held before, so after repeated calls the last provider value
    // is the one in place.
    instance.tabsFactory = tabsFactoryProvider.get();
  }
}
