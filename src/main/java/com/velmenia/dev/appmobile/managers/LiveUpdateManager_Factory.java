/*
 * Builds a LiveUpdateManager from a database handle and thirteen repositories, each held behind a
 * javax.inject.Provider. Dagger wiring code calls create with the providers once, then calls get
 * whenever a LiveUpdateManager is needed. get pulls one value from every provider and hands them
 * to newInstance, which calls the manager's constructor. newInstance can also be called directly
 * with ready-made objects, skipping the providers. The factory keeps no state but the providers,
 * which are final and set once.
 */
package com.velmenia.dev.appmobile.managers;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.repositories.AttachmentRepository;
import com.velmenia.dev.appmobile.data.repositories.ContainerCreatedRepository;
import com.velmenia.dev.appmobile.data.repositories.ContainerEstimateRepository;
import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.EventAttachmentAssoRepository;
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository;
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository;
import com.velmenia.dev.appmobile.data.repositories.ProducingPlaceRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.RotationHistoryRepository;
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.VehiclePositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get is the one method that users of this binding call to obtain
 * a LiveUpdateManager; nothing here caches the result, so every call constructs a new manager.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveUpdateManager_Factory implements Factory<LiveUpdateManager> {
  // Supplies the database passed first to the manager; like every provider field here it is read
  // only inside get and never at construction, so a provider that fails does so only when a
  // manager is requested.
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider;

  private final Provider<EventRealisedRepository> eventRealisedRepositoryProvider;

  private final Provider<LapOutletRepository> lapOutletRepositoryProvider;

  private final Provider<ContainerEstimateRepository> containerEstimateRepositoryProvider;

  private final Provider<ContainerCreatedRepository> containerCreatedRepositoryProvider;

  private final Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider;

  private final Provider<EventCreatedRepository> eventCreatedRepositoryProvider;

  private final Provider<ProducingPlaceRealisedRepository> producingPlaceRealisedRepositoryProvider;

  private final Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<EventAttachmentAssoRepository> eventAttachmentAssoRepositoryProvider;

  // Stores the providers without calling any of them, so building the factory cannot trigger
  // creation of the database or repositories; a null provider is accepted here and only surfaces
  // as a NullPointerException when get runs.
  public LiveUpdateManager_Factory(Provider<UnicoDatabase> unicoDatabaseProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider,
      Provider<EventRealisedRepository> eventRealisedRepositoryProvider,
      Provider<LapOutletRepository> lapOutletRepositoryProvider,
      Provider<ContainerEstimateRepository> containerEstimateRepositoryProvider,
      Provider<ContainerCreatedRepository> containerCreatedRepositoryProvider,
      Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider,
      Provider<EventCreatedRepository> eventCreatedRepositoryProvider,
      Provider<ProducingPlaceRealisedRepository> producingPlaceRealisedRepositoryProvider,
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<EventAttachmentAssoRepository> eventAttachmentAssoRepositoryProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.segmentRealisedRepositoryProvider = segmentRealisedRepositoryProvider;
    this.eventRealisedRepositoryProvider = eventRealisedRepositoryProvider;
    this.lapOutletRepositoryProvider = lapOutletRepositoryProvider;
    this.containerEstimateRepositoryProvider = containerEstimateRepositoryProvider;
    this.containerCreatedRepositoryProvider = containerCreatedRepositoryProvider;
    this.rotationHistoryRepositoryProvider = rotationHistoryRepositoryProvider;
    this.eventCreatedRepositoryProvider = eventCreatedRepositoryProvider;
    this.producingPlaceRealisedRepositoryProvider = producingPlaceRealisedRepositoryProvider;
    this.vehiclePositionRepositoryProvider = vehiclePositionRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.eventAttachmentAssoRepositoryProvider = eventAttachmentAssoRepositoryProvider;
  }

  @Override
  public LiveUpdateManager get() {
    // Arguments are evaluated left to right, so the database provider is asked first and the
    // attachment-association provider last; if any provider throws, the later ones are not called
    // and no manager is built. Whether the same repository object comes back across calls depends
    // on how each provider is bound, not on this method.
    return newInstance(unicoDatabaseProvider.get(), roundRealisedRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), segmentRealisedRepositoryProvider.get(), eventRealisedRepositoryProvider.get(), lapOutletRepositoryProvider.get(), containerEstimateRepositoryProvider.get(), containerCreatedRepositoryProvider.get(), rotationHistoryRepositoryProvider.get(), eventCreatedRepositoryProvider.get(), producingPlaceRealisedRepositoryProvider.get(), vehiclePositionRepositoryProvider.get(), attachmentRepositoryProvider.get(), eventAttachmentAssoRepositoryProvider.get());
  }

  // Static entry point used instead of the constructor; it takes the providers in the same order
  // as the constructor and adds no checks of its own.
  public static LiveUpdateManager_Factory create(
      Provider<UnicoDatabase> unicoDatabaseProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider,
      Provider<EventRealisedRepository> eventRealisedRepositoryProvider,
      Provider<LapOutletRepository> lapOutletRepositoryProvider,
      Provider<ContainerEstimateRepository> containerEstimateRepositoryProvider,
      Provider<ContainerCreatedRepository> containerCreatedRepositoryProvider,
      Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider,
      Provider<EventCreatedRepository> eventCreatedRepositoryProvider,
      Provider<ProducingPlaceRealisedRepository> producingPlaceRealisedRepositoryProvider,
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<EventAttachmentAssoRepository> eventAttachmentAssoRepositoryProvider) {
    // Each call yields a distinct factory that shares the given providers.
    return new LiveUpdateManager_Factory(unicoDatabaseProvider, roundRealisedRepositoryProvider, containerRealisedRepositoryProvider, segmentRealisedRepositoryProvider, eventRealisedRepositoryProvider, lapOutletRepositoryProvider, containerEstimateRepositoryProvider, containerCreatedRepositoryProvider, rotationHistoryRepositoryProvider, eventCreatedRepositoryProvider, producingPlaceRealisedRepositoryProvider, vehiclePositionRepositoryProvider, attachmentRepositoryProvider, eventAttachmentAssoRepositoryProvider);
  }

  // Builds a manager from already-resolved objects without any Provider; they are forwarded
  // unchanged and in the same order to the LiveUpdateManager constructor. Adding a dependency
  // therefore means updating the fields, this class's constructor, get, create and this method
  // together.
  public static LiveUpdateManager newInstance(UnicoDatabase unicoDatabase,
      RoundRealisedRepository roundRealisedRepository,
      ContainerRealisedRepository containerRealisedRepository,
      SegmentRealisedRepository segmentRealisedRepository,
      EventRealisedRepository eventRealisedRepository,
      LapOutletRepository lapOutletRepository,
      ContainerEstimateRepository containerEstimateRepository,
      ContainerCreatedRepository containerCreatedRepository,
      RotationHistoryRepository rotationHistoryRepository,
      EventCreatedRepository eventCreatedRepository,
      ProducingPlaceRealisedRepository producingPlaceRealisedRepository,
      VehiclePositionRepository vehiclePositionRepository,
      AttachmentRepository attachmentRepository,
      EventAttachmentAssoRepository eventAttachmentAssoRepository) {
    return new LiveUpdateManager(unicoDatabase, roundRealisedRepository, containerRealisedRepository, segmentRealisedRepository, eventRealisedRepository, lapOutletRepository, containerEstimateRepository, containerCreatedRepository, rotationHistoryRepository, eventCreatedRepository, producingPlaceRealisedRepository, vehiclePositionRepository, attachmentRepository, eventAttachmentAssoRepository);
  }
}
