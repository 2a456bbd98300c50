/*
 * Supplies the TabsFactory from ApplicationModule.provideTabsFactory, which needs no inputs, and
 * rejects a null result with NullPointerException.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.screens.main.tabs_factory.TabsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTabsFactoryFactory implements Factory<TabsFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTabsFactoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TabsFactory get() {
    // The module is consulted on each call; whether one TabsFactory is shared is up to the module
    // method.
    return Preconditions.checkNotNull(
        module.provideTabsFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabsFactory> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTabsFactoryFactory(module);
  }
}
