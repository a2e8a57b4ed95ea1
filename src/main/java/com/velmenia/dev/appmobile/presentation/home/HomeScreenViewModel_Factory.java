/*
 * Creates HomeScreenViewModel for Dagger from one provider of HomeActionButtonRepository. Each
 * get() takes a repository from the provider and passes it to newInstance(), which calls the
 * constructor. create() wraps a given provider in a new factory.
 */
package com.velmenia.dev.appmobile.presentation.home;

import com.velmenia.dev.appmobile.data.repositories.core.HomeActionButtonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  private final Provider<HomeActionButtonRepository> homeActionButtonRepositoryProvider;

  private HomeScreenViewModel_Factory(
      Provider<HomeActionButtonRepository> homeActionButtonRepositoryProvider) {
    this.homeActionButtonRepositoryProvider = homeActionButtonRepositoryProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // A repository is requested and a new view model is built on every call; nothing is cached
    // here.
    return newInstance(homeActionButtonRepositoryProvider.get());
  }

  public static HomeScreenViewModel_Factory create(
      Provider<HomeActionButtonRepository> homeActionButtonRepositoryProvider) {
    return new HomeScreenViewModel_Factory(homeActionButtonRepositoryProvider);
  }

  public static HomeScreenViewModel newInstance(HomeActionButtonRepository homeActionButtonRepository) {
    return new HomeScreenViewModel(homeActionButtonRepository);
  }
}
