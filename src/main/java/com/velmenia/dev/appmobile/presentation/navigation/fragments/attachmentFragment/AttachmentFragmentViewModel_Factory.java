/*
 * Builds AttachmentFragmentViewModel instances for Dagger from nine providers: eight repository
 * providers and one Android Context provider. create stores the providers in a new factory, get
 * pulls one value from each provider and hands them to newInstance, and newInstance calls the view
 * model constructor. No dependency is resolved when the factory is built, only when get runs, and
 * each get call returns a new view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment;

import android.content.Context;

import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachmentFragmentViewModel_Factory implements Factory<AttachmentFragmentViewModel> {
  /**
   * Each provider field is assigned once by the constructor and read only in get; whether repeated
   * get calls share one repository instance depends on how that provider is bound, not on this
   * class.
   */
  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<ImageFileRepository> imageFileRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider;

  /**
   * Supplies the Context passed as the last constructor argument; which Context it returns is set
   * by its binding.
   */
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create; it stores the providers without calling them
   * or checking for null, so a null provider fails with a NullPointerException only on the first
   * get.
   */
  private AttachmentFragmentViewModel_Factory(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<Context> contextProvider) {
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.imageFileRepositoryProvider = imageFileRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.eventDefinitionRepositoryProvider = eventDefinitionRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentFragmentViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in field order; if
    // any provider throws, the exception propagates and no view model is built.
    return newInstance(routePartRealisedRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), newEventRepositoryProvider.get(), imageFileRepositoryProvider.get(), eventRepositoryProvider.get(), routePartRepositoryProvider.get(), containerRepositoryProvider.get(), eventDefinitionRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point used by the Dagger component; the parameter order must match the private
   * constructor, which stores each provider in the field of the same name.
   */
  public static AttachmentFragmentViewModel_Factory create(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AttachmentFragmentViewModel_Factory(routePartRealisedRepositoryProvider, containerRealisedRepositoryProvider, newEventRepositoryProvider, imageFileRepositoryProvider, eventRepositoryProvider, routePartRepositoryProvider, containerRepositoryProvider, eventDefinitionRepositoryProvider, contextProvider);
  }

  /**
   * Builds a view model straight from already resolved dependencies, with no providers involved;
   * the argument order must match the AttachmentFragmentViewModel constructor exactly, because
   * this method only forwards its arguments.
   */
  public static AttachmentFragmentViewModel newInstance(
      RoutePartRealisedRepository routePartRealisedRepository,
      ContainerRealisedRepository containerRealisedRepository,
      NewEventRepository newEventRepository, ImageFileRepository imageFileRepository,
      EventRepository eventRepository, RoutePartRepository routePartRepository,
      ContainerRepository containerRepository, EventDefinitionRepository eventDefinitionRepository,
      Context context) {
    return new AttachmentFragmentViewModel(routePartRealisedRepository, containerRealisedRepository, newEventRepository, imageFileRepository, eventRepository, routePartRepository, containerRepository, eventDefinitionRepository, context);
  }
}
