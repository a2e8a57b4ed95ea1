/*
 * Supplies Dagger with the CoroutineDispatcher from DispatchersModule.provideIoDispatcher and
 * rejects a null with NullPointerException; the factory has no state, so create always returns one
 * shared instance.
 */
package com.velmenia.dev.appmobile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static DispatchersModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideIoDispatcher());
  }

  /**
   * The holder class defers building INSTANCE until create first runs, and JVM class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    static final DispatchersModule_ProvideIoDispatcherFactory INSTANCE = new DispatchersModule_ProvideIoDispatcherFactory();
  }
}
