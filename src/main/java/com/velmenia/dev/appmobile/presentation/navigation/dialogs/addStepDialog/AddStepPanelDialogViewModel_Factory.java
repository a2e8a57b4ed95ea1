/*
 * Builds AddStepPanelDialogViewModel objects for Dagger from nine providers: eight repositories
 * and a Resources object. The static create method stores the providers. Each later get() call
 * asks every provider for a value and passes the results to newInstance, which runs the view-model
 * constructor. The providers are kept unchanged for the factory's lifetime, so what each get()
 * receives depends on how those providers scope their values.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository;
import com.velmenia.dev.appmobile.data.repositories.core.PoiDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.PoiRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddStepPanelDialogViewModel_Factory implements Factory<AddStepPanelDialogViewModel> {
  /**
   * There is one provider per constructor argument, kept in the same order newInstance takes them,
   * and get() reads each one once per call.
   */
  private final Provider<PoiDefinitionRepository> poiDefinitionRepositoryProvider;

  private final Provider<DepotRepository> depotRepositoryProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<PoiRepository> poiRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory. No argument is
   * checked for null, so a null provider surfaces only as a NullPointerException when get() runs.
   */
  private AddStepPanelDialogViewModel_Factory(
      Provider<PoiDefinitionRepository> poiDefinitionRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.poiDefinitionRepositoryProvider = poiDefinitionRepositoryProvider;
    this.depotRepositoryProvider = depotRepositoryProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AddStepPanelDialogViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, poi
    // definitions first and resources last. If one throws, the later providers are not called and
    // no view-model is built.
    return newInstance(poiDefinitionRepositoryProvider.get(), depotRepositoryProvider.get(), outletRepositoryProvider.get(), roundRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), routePartRepositoryProvider.get(), poiRepositoryProvider.get(), itineraryRepositoryProvider.get(), resourcesProvider.get());
  }

  /**
   * Wraps the providers without calling any of them, so creating a factory asks for no repository
   * yet.
   */
  public static AddStepPanelDialogViewModel_Factory create(
      Provider<PoiDefinitionRepository> poiDefinitionRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new AddStepPanelDialogViewModel_Factory(poiDefinitionRepositoryProvider, depotRepositoryProvider, outletRepositoryProvider, roundRepositoryProvider, producingPlaceRepositoryProvider, routePartRepositoryProvider, poiRepositoryProvider, itineraryRepositoryProvider, resourcesProvider);
  }

  /**
   * Builds the view-model directly from ready values and skips the providers. Each call constructs
   * a new object, so two get() calls yield two distinct view-models even when the providers hand
   * back the same repositories.
   */
  public static AddStepPanelDialogViewModel newInstance(
      PoiDefinitionRepository poiDefinitionRepository, DepotRepository depotRepository,
      OutletRepository outletRepository, RoundRepository roundRepository,
      ProducingPlaceRepository producingPlaceRepository,
      RoutePartRepository routePartRepository, PoiRepository poiRepository,
      ItineraryRepository itineraryRepository, Resources resources) {
    return new AddStepPanelDialogViewModel(poiDefinitionRepository, depotRepository, outletRepository, roundRepository, producingPlaceRepository, routePartRepository, poiRepository, itineraryRepository, resources);
  }
}
