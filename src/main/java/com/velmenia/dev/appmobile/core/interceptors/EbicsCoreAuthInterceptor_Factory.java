/*
 * Dagger factory for EbicsCoreAuthInterceptor, which needs a ClientRepository and a kotlinx
 * CoroutineScope. create only stores the two providers. get reads both and hands them to
 * newInstance. newInstance can also be called directly with ready objects, without any providers.
 */
package com.velmenia.dev.appmobile.core.interceptors;

import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EbicsCoreAuthInterceptor_Factory implements Factory<EbicsCoreAuthInterceptor> {
  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private EbicsCoreAuthInterceptor_Factory(Provider<ClientRepository> clientRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public EbicsCoreAuthInterceptor get() {
    // Arguments are evaluated left to right, so the repository is fetched before the scope. If the
    // first provider throws, the scope is never requested and no interceptor is built.
    return newInstance(clientRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static EbicsCoreAuthInterceptor_Factory create(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new EbicsCoreAuthInterceptor_Factory(clientRepositoryProvider, applicationScopeProvider);
  }

  public static EbicsCoreAuthInterceptor newInstance(ClientRepository clientRepository,
      CoroutineScope applicationScope) {
    return new EbicsCoreAuthInterceptor(clientRepository, applicationScope);
  }
}
