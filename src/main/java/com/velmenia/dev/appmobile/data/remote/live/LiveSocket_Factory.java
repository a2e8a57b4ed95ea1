/*
 * Creates a LiveSocket from an AuthRepository supplied by a Dagger provider. get() fetches the
 * repository and hands it to newInstance, which calls the constructor.
 */
package com.velmenia.dev.appmobile.data.remote.live;

import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveSocket_Factory implements Factory<LiveSocket> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private LiveSocket_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LiveSocket get() {
    // Each call builds a new LiveSocket, and this factory keeps no instance between calls.
    return newInstance(authRepositoryProvider.get());
  }

  public static LiveSocket_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new LiveSocket_Factory(authRepositoryProvider);
  }

  public static LiveSocket newInstance(AuthRepository authRepository) {
    return new LiveSocket(authRepository);
  }
}
