/*
 * Builds ValidationActivityViewModel for Dagger from eight dependencies: the application, six
 * repositories and a LiveUpdateManager. The factory keeps one provider per dependency, supplied
 * through the constructor or create(). It resolves all of them only when get() is called, then
 * forwards the results to newInstance, which invokes the ViewModel constructor with the same
 * argument order. Nothing is cached here, so each get() returns a separate ViewModel. Whether the
 * repositories or the manager are shared between ViewModels is decided by the scoping of their own
 * bindings.
 */
package com.velmenia.dev.appmobile.viewModels;

import android.app.Application;

import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository;
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository;
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository;
import com.velmenia.dev.appmobile.managers.LiveUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidationActivityViewModel_Factory implements Factory<ValidationActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<EventRealisedRepository> eventRealisedRepositoryProvider;

  private final Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider;

  private final Provider<LapOutletRepository> lapOutletRepositoryProvider;

  private final Provider<EventCreatedRepository> eventCreatedRepositoryProvider;

  /**
   * The manager is resolved like the repositories, through its provider at get() time, so the
   * lifetime of its instance follows its own binding.
   */
  private final Provider<LiveUpdateManager> liveUpdateManagerProvider;

  public ValidationActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<EventRealisedRepository> eventRealisedRepositoryProvider,
      Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider,
      Provider<LapOutletRepository> lapOutletRepositoryProvider,
      Provider<EventCreatedRepository> eventCreatedRepositoryProvider,
      Provider<LiveUpdateManager> liveUpdateManagerProvider) {
    // The order of these assignments has no effect. Only the argument order used in get() and
    // newInstance must match the ViewModel constructor's parameter list.
    this.applicationProvider = applicationProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.eventRealisedRepositoryProvider = eventRealisedRepositoryProvider;
    this.segmentRealisedRepositoryProvider = segmentRealisedRepositoryProvider;
    this.lapOutletRepositoryProvider = lapOutletRepositoryProvider;
    this.eventCreatedRepositoryProvider = eventCreatedRepositoryProvider;
    this.liveUpdateManagerProvider = liveUpdateManagerProvider;
  }

  @Override
  public ValidationActivityViewModel get() {
    // Providers are queried left to right, from the application to the live update manager. If any
    // of them throws, the remaining ones are not called and no ViewModel is created. Each
    // successful call builds a fresh ViewModel.
    return newInstance(applicationProvider.get(), roundRealisedRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), eventRealisedRepositoryProvider.get(), segmentRealisedRepositoryProvider.get(), lapOutletRepositoryProvider.get(), eventCreatedRepositoryProvider.get(), liveUpdateManagerProvider.get());
  }

  /**
   * Equivalent to the constructor. None of the providers is invoked here, so creating the factory
   * does no dependency work.
   */
  public static ValidationActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<EventRealisedRepository> eventRealisedRepositoryProvider,
      Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider,
      Provider<LapOutletRepository> lapOutletRepositoryProvider,
      Provider<EventCreatedRepository> eventCreatedRepositoryProvider,
      Provider<LiveUpdateManager> liveUpdateManagerProvider) {
    return new ValidationActivityViewModel_Factory(applicationProvider, roundRealisedRepositoryProvider, containerRealisedRepositoryProvider, eventRealisedRepositoryProvider, segmentRealisedRepositoryProvider, lapOutletRepositoryProvider, eventCreatedRepositoryProvider, liveUpdateManagerProvider);
  }

  /**
   * Takes resolved objects rather than providers, so callers that already hold the dependencies
   * can build the ViewModel without Dagger. The arguments are passed through unchanged.
   */
  public static ValidationActivityViewModel newInstance(Application application,
      RoundRealisedRepository roundRealisedRepository,
      ContainerRealisedRepository containerRealisedRepository,
      EventRealisedRepository eventRealisedRepository,
      SegmentRealisedRepository segmentRealisedRepository,
      LapOutletRepository lapOutletRepository, EventCreatedRepository eventCreatedRepository,
      LiveUpdateManager liveUpdateManager) {
    return new ValidationActivityViewModel(application, roundRealisedRepository, containerRealisedRepository, eventRealisedRepository, segmentRealisedRepository, lapOutletRepository, eventCreatedRepository, liveUpdateManager);
  }
}
