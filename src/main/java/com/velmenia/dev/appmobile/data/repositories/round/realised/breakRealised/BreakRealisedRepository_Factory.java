/*
 * Yields BreakRealisedRepository objects from one BreakRealisedDao provider, following the same
 * create, get and newInstance path as the sibling repository factories.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealisedDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BreakRealisedRepository_Factory implements Factory<BreakRealisedRepository> {
  private final Provider<BreakRealisedDao> breakRealisedDaoProvider;

  private BreakRealisedRepository_Factory(Provider<BreakRealisedDao> breakRealisedDaoProvider) {
    this.breakRealisedDaoProvider = breakRealisedDaoProvider;
  }

  @Override
  public BreakRealisedRepository get() {
    // Every call resolves the DAO provider again and constructs a new repository, so two
    // injections of an unscoped binding receive distinct repositories.
    return newInstance(breakRealisedDaoProvider.get());
  }

  public static BreakRealisedRepository_Factory create(
      Provider<BreakRealisedDao> breakRealisedDaoProvider) {
    return new BreakRealisedRepository_Factory(breakRealisedDaoProvider);
  }

  public static BreakRealisedRepository newInstance(BreakRealisedDao breakRealisedDao) {
    return new BreakRealisedRepository(breakRealisedDao);
  }
}
