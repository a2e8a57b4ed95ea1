/*
 * Dagger factory for AuthInterceptor. create wraps an AuthRepository provider, and each get call
 * pulls a repository from it and passes it to newInstance, which calls the constructor.
 */
package com.velmenia.dev.appmobile.core.interceptors;

import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private AuthInterceptor_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // The repository is fetched on every call, so whether it is shared or fresh is decided by the
    // provider, not here.
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthInterceptor_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthInterceptor_Factory(authRepositoryProvider);
  }

  public static AuthInterceptor newInstance(AuthRepository authRepository) {
    return new AuthInterceptor(authRepository);
  }
}
