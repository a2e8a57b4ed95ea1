/*
 * Dagger factory for VersionInterceptor, which has no dependencies, so every create call returns
 * one shared factory while get still builds a new interceptor.
 */
package com.velmenia.dev.appmobile.core.interceptors;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VersionInterceptor_Factory implements Factory<VersionInterceptor> {
  @Override
  public VersionInterceptor get() {
    return newInstance();
  }

  public static VersionInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VersionInterceptor newInstance() {
    return new VersionInterceptor();
  }

  // JVM class initialization builds this instance once, on the first create call.
  private static final class InstanceHolder {
    static final VersionInterceptor_Factory INSTANCE = new VersionInterceptor_Factory();
  }
}
