/*
 * Builds GoogleMapVisibilityStateHolder objects, each given a FeatureFlagsRepository drawn from
 * the provider that create() stores. get() resolves the provider and delegates to newInstance(),
 * which callers may also use directly with an existing repository.
 */
package com.velmenia.dev.appmobile.presentation.navigation;

import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleMapVisibilityStateHolder_Factory implements Factory<GoogleMapVisibilityStateHolder> {
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * The constructor only stores the provider and resolves nothing until get(), so creating the
   * factory does not build a repository.
   */
  private GoogleMapVisibilityStateHolder_Factory(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public GoogleMapVisibilityStateHolder get() {
    return newInstance(featureFlagsRepositoryProvider.get());
  }

  public static GoogleMapVisibilityStateHolder_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new GoogleMapVisibilityStateHolder_Factory(featureFlagsRepositoryProvider);
  }

  public static GoogleMapVisibilityStateHolder newInstance(
      FeatureFlagsRepository featureFlagsRepository) {
    return new GoogleMapVisibilityStateHolder(featureFlagsRepository);
  }
}
