/*
 * Supplies the RoutesMapper from ApplicationModule.provideRoutesMapper, a module method with no
 * inputs, and throws NullPointerException if it returns null.
 */
package com.obvaza.transportzt.injection.app;

import com.obvaza.transportzt.db.mapper.RoutesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRoutesMapperFactory implements Factory<RoutesMapper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRoutesMapperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RoutesMapper get() {
    return Preconditions.checkNotNull(
        module.provideRoutesMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor; gives callers a static creation point.
   */
  public static Factory<RoutesMapper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRoutesMapperFactory(module);
  }
}
