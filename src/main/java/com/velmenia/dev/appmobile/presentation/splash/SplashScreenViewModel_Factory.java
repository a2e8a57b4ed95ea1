/*
 * Builds SplashScreenViewModel instances for Dagger from 24 providers, one per constructor
 * dependency. create stores the providers without reading them. Each later get() pulls one value
 * from every provider and hands them to newInstance, which calls the view model constructor.
 * Because newInstance is static, a caller that already holds the 24 dependencies can build the
 * view model without a factory. The dependency list appears in the same order in the fields, the
 * constructor, create, get and newInstance, so a change to the view model's constructor has to be
 * mirrored in all of them.
 */
package com.velmenia.dev.appmobile.presentation.splash;

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager;
import com.velmenia.dev.appmobile.data.repositories.core.AuthRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ContainerDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventCategoryRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.HomeActionButtonRepository;
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository;
import com.velmenia.dev.appmobile.data.repositories.core.PackageUpdateRepository;
import com.velmenia.dev.appmobile.data.repositories.core.PoiDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.PoiRepository;
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so a component can hand this object
 * wherever a Provider<SplashScreenViewModel> is expected, and each get() yields a fresh view
 * model.
 */
public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  /**
   * Providers are held here, not their values, so no dependency is created or looked up until
   * get() runs. Each field is final and is set once in the constructor.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  /**
   * This is the only dependency that is a manager rather than a repository. It is passed third,
   * between the client and outlet repositories, and that position has to line up with the view
   * model constructor called in newInstance.
   */
  private final Provider<RealisationUpdateManager> realisationUpdateManagerProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  private final Provider<DepotRepository> depotRepositoryProvider;

  private final Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider;

  private final Provider<TaskDefinitionRepository> taskDefinitionRepositoryProvider;

  private final Provider<StreamRepository> streamRepositoryProvider;

  private final Provider<PackageUpdateRepository> packageUpdateRepositoryProvider;

  private final Provider<DeferredRequestRepository> deferredRequestRepositoryProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  private final Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider;

  private final Provider<PoiDefinitionRepository> poiDefinitionRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<ImageFileRepository> imageFileRepositoryProvider;

  private final Provider<MapCommentRepository> mapCommentRepositoryProvider;

  private final Provider<EventCategoryRepository> eventCategoryRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<OperatorRepository> operatorRepositoryProvider;

  private final Provider<HomeActionButtonRepository> homeActionButtonRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * This is the last dependency and the only one from the utils package. It stays the final
   * argument in every list below.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * The constructor is private, so instances come only from create. It copies each provider
   * reference into its field with no null check, so a null provider shows up only later, as a
   * NullPointerException inside get().
   */
  private SplashScreenViewModel_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider,
      Provider<TaskDefinitionRepository> taskDefinitionRepositoryProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<PackageUpdateRepository> packageUpdateRepositoryProvider,
      Provider<DeferredRequestRepository> deferredRequestRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<PoiDefinitionRepository> poiDefinitionRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<EventCategoryRepository> eventCategoryRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<HomeActionButtonRepository> homeActionButtonRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    // The assignment order follows the parameter list but has no effect on behaviour, because
    // nothing reads a field before get().
    this.authRepositoryProvider = authRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.realisationUpdateManagerProvider = realisationUpdateManagerProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
    this.depotRepositoryProvider = depotRepositoryProvider;
    this.containerDefinitionRepositoryProvider = containerDefinitionRepositoryProvider;
    this.taskDefinitionRepositoryProvider = taskDefinitionRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.packageUpdateRepositoryProvider = packageUpdateRepositoryProvider;
    this.deferredRequestRepositoryProvider = deferredRequestRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.eventDefinitionRepositoryProvider = eventDefinitionRepositoryProvider;
    this.poiDefinitionRepositoryProvider = poiDefinitionRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.imageFileRepositoryProvider = imageFileRepositoryProvider;
    this.mapCommentRepositoryProvider = mapCommentRepositoryProvider;
    this.eventCategoryRepositoryProvider = eventCategoryRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.homeActionButtonRepositoryProvider = homeActionButtonRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call builds a new view model, because newInstance always runs the constructor. Two get()
   * calls never return the same SplashScreenViewModel object, although the dependencies inside it
   * may be shared if a provider keeps returning the same object.
   */
  @Override
  public SplashScreenViewModel get() {
    // Java evaluates arguments left to right, so providers are asked in field order, auth first
    // and resources last. If any provider throws, later providers are not asked and no view model
    // is built.
    return newInstance(authRepositoryProvider.get(), clientRepositoryProvider.get(), realisationUpdateManagerProvider.get(), outletRepositoryProvider.get(), depotRepositoryProvider.get(), containerDefinitionRepositoryProvider.get(), taskDefinitionRepositoryProvider.get(), streamRepositoryProvider.get(), packageUpdateRepositoryProvider.get(), deferredRequestRepositoryProvider.get(), poiRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), itineraryRepositoryProvider.get(), eventDefinitionRepositoryProvider.get(), poiDefinitionRepositoryProvider.get(), roundRepositoryProvider.get(), imageFileRepositoryProvider.get(), mapCommentRepositoryProvider.get(), eventCategoryRepositoryProvider.get(), driverRepositoryProvider.get(), operatorRepositoryProvider.get(), homeActionButtonRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), resourcesProvider.get());
  }

  /**
   * This static entry point takes the 24 providers in the same order as the private constructor
   * and forwards them unchanged. For example, adding a dependency after resources means a new
   * field, a 25th constructor and create parameter, a 25th provider read in get() and a 25th
   * argument in newInstance.
   */
  public static SplashScreenViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider,
      Provider<TaskDefinitionRepository> taskDefinitionRepositoryProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<PackageUpdateRepository> packageUpdateRepositoryProvider,
      Provider<DeferredRequestRepository> deferredRequestRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<PoiDefinitionRepository> poiDefinitionRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<EventCategoryRepository> eventCategoryRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<HomeActionButtonRepository> homeActionButtonRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    // Every call returns a new factory object holding its own providers. Unlike a factory with no
    // inputs, there is no shared singleton instance to hand out.
    return new SplashScreenViewModel_Factory(authRepositoryProvider, clientRepositoryProvider, realisationUpdateManagerProvider, outletRepositoryProvider, depotRepositoryProvider, containerDefinitionRepositoryProvider, taskDefinitionRepositoryProvider, streamRepositoryProvider, packageUpdateRepositoryProvider, deferredRequestRepositoryProvider, poiRepositoryProvider, roundRealisedRepositoryProvider, itineraryRepositoryProvider, eventDefinitionRepositoryProvider, poiDefinitionRepositoryProvider, roundRepositoryProvider, imageFileRepositoryProvider, mapCommentRepositoryProvider, eventCategoryRepositoryProvider, driverRepositoryProvider, operatorRepositoryProvider, homeActionButtonRepositoryProvider, featureFlagsRepositoryProvider, resourcesProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved. get() goes through
   * here, so a change to how the view model is constructed only needs to happen in this one call.
   */
  public static SplashScreenViewModel newInstance(AuthRepository authRepository,
      ClientRepository clientRepository, RealisationUpdateManager realisationUpdateManager,
      OutletRepository outletRepository, DepotRepository depotRepository,
      ContainerDefinitionRepository containerDefinitionRepository,
      TaskDefinitionRepository taskDefinitionRepository, StreamRepository streamRepository,
      PackageUpdateRepository packageUpdateRepository,
      DeferredRequestRepository deferredRequestRepository, PoiRepository poiRepository,
      RoundRealisedRepository roundRealisedRepository, ItineraryRepository itineraryRepository,
      EventDefinitionRepository eventDefinitionRepository,
      PoiDefinitionRepository poiDefinitionRepository, RoundRepository roundRepository,
      ImageFileRepository imageFileRepository, MapCommentRepository mapCommentRepository,
      EventCategoryRepository eventCategoryRepository, DriverRepository driverRepository,
      OperatorRepository operatorRepository,
      HomeActionButtonRepository homeActionButtonRepository,
      FeatureFlagsRepository featureFlagsRepository, Resources resources) {
    // Arguments pass straight through in parameter order, and no value is checked or transformed,
    // so a null argument reaches the view model constructor as is.
    return new SplashScreenViewModel(authRepository, clientRepository, realisationUpdateManager, outletRepository, depotRepository, containerDefinitionRepository, taskDefinitionRepository, streamRepository, packageUpdateRepository, deferredRequestRepository, poiRepository, roundRealisedRepository, itineraryRepository, eventDefinitionRepository, poiDefinitionRepository, roundRepository, imageFileRepository, mapCommentRepository, eventCategoryRepository, driverRepository, operatorRepository, homeActionButtonRepository, featureFlagsRepository, resources);
  }
}
