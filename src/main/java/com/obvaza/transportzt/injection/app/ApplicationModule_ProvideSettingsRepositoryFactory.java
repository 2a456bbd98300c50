/*
 * Supplies the SettingsRepository from ApplicationModule.provideSettingsRepository; the factory
 * keeps only the module and does no caching of its own.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.settings.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSettingsRepositoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsRepository get() {
    // Every get() reaches the module again; a null result becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideSettingsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsRepository> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSettingsRepositoryFactory(module);
  }
}
