/*
 * Supplies GlobalEventBus objects to Dagger through a factory with no state. create always returns
 * the one shared factory, and each get calls newInstance, which builds a new bus with the
 * no-argument constructor.
 */
package com.velmenia.dev.appmobile.presentation.shared.eventBus;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalEventBus_Factory implements Factory<GlobalEventBus> {
  @Override
  public GlobalEventBus get() {
    return newInstance();
  }

  public static GlobalEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalEventBus newInstance() {
    return new GlobalEventBus();
  }

  private static final class InstanceHolder {
    static final GlobalEventBus_Factory INSTANCE = new GlobalEventBus_Factory();
  }
}
