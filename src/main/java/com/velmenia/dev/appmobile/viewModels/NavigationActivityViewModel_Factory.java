/*
 * Builds NavigationActivityViewModel instances for Dagger from 23 dependencies: the Application,
 * the UnicoDatabase, a LiveUpdateManager and 20 repositories. The constructor only stores one
 * provider per dependency. get() resolves every provider and hands the values to newInstance,
 * which calls the view model constructor in the same parameter order. create() is a static wrapper
 * around the constructor, and newInstance can be used on its own with ready-made objects.
 * Application, UnicoDatabase, ClientRepository, LiveUpdateManager and OutletRepository are also
 * the five inputs that ConnectActivityViewModel_Factory asks for.
 */
package com.velmenia.dev.appmobile.viewModels;

import android.app.Application;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.repositories.AttachmentRepository;
import com.velmenia.dev.appmobile.data.repositories.BsdTrackdechetRepository;
import com.velmenia.dev.appmobile.data.repositories.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.ContactRepository;
import com.velmenia.dev.appmobile.data.repositories.ContainerCreatedRepository;
import com.velmenia.dev.appmobile.data.repositories.ContainerEstimateRepository;
import com.velmenia.dev.appmobile.data.repositories.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.EventAttachmentAssoRepository;
import com.velmenia.dev.appmobile.data.repositories.EventCreatedRepository;
import com.velmenia.dev.appmobile.data.repositories.EventRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.LapOutletRepository;
import com.velmenia.dev.appmobile.data.repositories.OutletRepository;
import com.velmenia.dev.appmobile.data.repositories.ProducerProducingPlaceAssoRepository;
import com.velmenia.dev.appmobile.data.repositories.ProducingPlaceRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.RotationHistoryRepository;
import com.velmenia.dev.appmobile.data.repositories.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.SegmentRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.VehicleRepository;
import com.velmenia.dev.appmobile.managers.LiveUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationActivityViewModel_Factory implements Factory<NavigationActivityViewModel> {
  /**
   * First argument passed to newInstance. Like each of the 23 provider fields, it is resolved
   * again on every get() call.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Second argument, the same UnicoDatabase type that the UnicoModule factories produce and
   * consume.
   */
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  /**
   * Third argument, the first of the 20 repositories.
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  /**
   * Fourth argument. ClientRepository is also an input of ConnectActivityViewModel_Factory.
   */
  private final Provider<ClientRepository> clientRepositoryProvider;

  /**
   * Fifth of the 23 arguments, placed between the client and RoundRealised repositories.
   */
  private final Provider<ContactRepository> contactRepositoryProvider;

  /**
   * Sixth argument, the first of the five repositories whose types end in Realised.
   */
  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  /**
   * Seventh argument, placed between the RoundRealised and ContainerRealised repositories.
   */
  private final Provider<ProducingPlaceRealisedRepository> producingPlaceRealisedRepositoryProvider;

  /**
   * Eighth argument, the third Realised repository in order.
   */
  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  /**
   * Ninth argument, the ProducerProducingPlaceAssoRepository.
   */
  private final Provider<ProducerProducingPlaceAssoRepository> producerProducingPlaceAssoRepositoryProvider;

  /**
   * Tenth argument, the SegmentRealisedRepository.
   */
  private final Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider;

  /**
   * Eleventh argument. The next Event-related provider, for EventCreatedRepository, comes four
   * places later, in fifteenth position.
   */
  private final Provider<EventRealisedRepository> eventRealisedRepositoryProvider;

  /**
   * Twelfth argument. LapOutletRepository is a different type from the OutletRepository at
   * position 23.
   */
  private final Provider<LapOutletRepository> lapOutletRepositoryProvider;

  /**
   * Thirteenth argument, ContainerCreatedRepository, which is distinct from the ContainerRealised
   * and ContainerEstimate repositories.
   */
  private final Provider<ContainerCreatedRepository> containerCreatedRepositoryProvider;

  /**
   * Fourteenth argument, the RotationHistoryRepository.
   */
  private final Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider;

  /**
   * Fifteenth argument, the last repository before the LiveUpdateManager.
   */
  private final Provider<EventCreatedRepository> eventCreatedRepositoryProvider;

  /**
   * Sixteenth argument and the only dependency after the database that is not a repository. It is
   * also a ConnectActivityViewModel input.
   */
  private final Provider<LiveUpdateManager> liveUpdateManagerProvider;

  /**
   * Seventeenth argument, the VehicleRepository.
   */
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  /**
   * Eighteenth argument, typed RoundRepository although its name differs. Dagger matches it by
   * that type, not by the field name, so renaming the field does not change which binding is used.
   */
  private final Provider<RoundRepository> roundGeneratedRepositoryProvider;

  /**
   * Nineteenth argument, the ContainerEstimateRepository.
   */
  private final Provider<ContainerEstimateRepository> containerEstimateRepositoryProvider;

  /**
   * Twentieth argument. The field spells TrackDechet with a capital D while the type
   * BsdTrackdechetRepository does not, which matters only when searching by name.
   */
  private final Provider<BsdTrackdechetRepository> bsdTrackDechetRepositoryProvider;

  /**
   * Twenty-first argument. AttachmentRepository is separate from the EventAttachmentAsso
   * repository that follows it.
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Twenty-second argument, the EventAttachmentAssoRepository.
   */
  private final Provider<EventAttachmentAssoRepository> eventAttachmentAssoRepositoryProvider;

  /**
   * Last of the 23 arguments, and also a ConnectActivityViewModel input.
   */
  private final Provider<OutletRepository> outletRepositoryProvider;

  public NavigationActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UnicoDatabase> unicoDatabaseProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ProducingPlaceRealisedRepository> producingPlaceRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ProducerProducingPlaceAssoRepository> producerProducingPlaceAssoRepositoryProvider,
      Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider,
      Provider<EventRealisedRepository> eventRealisedRepositoryProvider,
      Provider<LapOutletRepository> lapOutletRepositoryProvider,
      Provider<ContainerCreatedRepository> containerCreatedRepositoryProvider,
      Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider,
      Provider<EventCreatedRepository> eventCreatedRepositoryProvider,
      Provider<LiveUpdateManager> liveUpdateManagerProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoundRepository> roundGeneratedRepositoryProvider,
      Provider<ContainerEstimateRepository> containerEstimateRepositoryProvider,
      Provider<BsdTrackdechetRepository> bsdTrackDechetRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<EventAttachmentAssoRepository> eventAttachmentAssoRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    // Only stores the providers. Nothing is resolved until get(), so building the factory creates
    // no repository or database.
    this.applicationProvider = applicationProvider;
    this.unicoDatabaseProvider = unicoDatabaseProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.producingPlaceRealisedRepositoryProvider = producingPlaceRealisedRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.producerProducingPlaceAssoRepositoryProvider = producerProducingPlaceAssoRepositoryProvider;
    this.segmentRealisedRepositoryProvider = segmentRealisedRepositoryProvider;
    this.eventRealisedRepositoryProvider = eventRealisedRepositoryProvider;
    this.lapOutletRepositoryProvider = lapOutletRepositoryProvider;
    this.containerCreatedRepositoryProvider = containerCreatedRepositoryProvider;
    this.rotationHistoryRepositoryProvider = rotationHistoryRepositoryProvider;
    this.eventCreatedRepositoryProvider = eventCreatedRepositoryProvider;
    this.liveUpdateManagerProvider = liveUpdateManagerProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.roundGeneratedRepositoryProvider = roundGeneratedRepositoryProvider;
    this.containerEstimateRepositoryProvider = containerEstimateRepositoryProvider;
    this.bsdTrackDechetRepositoryProvider = bsdTrackDechetRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.eventAttachmentAssoRepositoryProvider = eventAttachmentAssoRepositoryProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
  }

  @Override
  public NavigationActivityViewModel get() {
    // Resolves all 23 providers left to right, in Java's argument evaluation order, and builds a
    // new view model on every call. If any provider throws, the later ones are not asked and no
    // view model is made. Whether two view models share a repository depends only on how that
    // provider is scoped.
    return newInstance(applicationProvider.get(), unicoDatabaseProvider.get(), driverRepositoryProvider.get(), clientRepositoryProvider.get(), contactRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), producingPlaceRealisedRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), producerProducingPlaceAssoRepositoryProvider.get(), segmentRealisedRepositoryProvider.get(), eventRealisedRepositoryProvider.get(), lapOutletRepositoryProvider.get(), containerCreatedRepositoryProvider.get(), rotationHistoryRepositoryProvider.get(), eventCreatedRepositoryProvider.get(), liveUpdateManagerProvider.get(), vehicleRepositoryProvider.get(), roundGeneratedRepositoryProvider.get(), containerEstimateRepositoryProvider.get(), bsdTrackDechetRepositoryProvider.get(), attachmentRepositoryProvider.get(), eventAttachmentAssoRepositoryProvider.get(), outletRepositoryProvider.get());
  }

  public static NavigationActivityViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UnicoDatabase> unicoDatabaseProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ProducingPlaceRealisedRepository> producingPlaceRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ProducerProducingPlaceAssoRepository> producerProducingPlaceAssoRepositoryProvider,
      Provider<SegmentRealisedRepository> segmentRealisedRepositoryProvider,
      Provider<EventRealisedRepository> eventRealisedRepositoryProvider,
      Provider<LapOutletRepository> lapOutletRepositoryProvider,
      Provider<ContainerCreatedRepository> containerCreatedRepositoryProvider,
      Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider,
      Provider<EventCreatedRepository> eventCreatedRepositoryProvider,
      Provider<LiveUpdateManager> liveUpdateManagerProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoundRepository> roundGeneratedRepositoryProvider,
      Provider<ContainerEstimateRepository> containerEstimateRepositoryProvider,
      Provider<BsdTrackdechetRepository> bsdTrackDechetRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<EventAttachmentAssoRepository> eventAttachmentAssoRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    // Every parameter has a distinct type. A mismatched order between create, the constructor, get
    // and newInstance therefore fails to compile rather than wiring the wrong object.
    return new NavigationActivityViewModel_Factory(applicationProvider, unicoDatabaseProvider, driverRepositoryProvider, clientRepositoryProvider, contactRepositoryProvider, roundRealisedRepositoryProvider, producingPlaceRealisedRepositoryProvider, containerRealisedRepositoryProvider, producerProducingPlaceAssoRepositoryProvider, segmentRealisedRepositoryProvider, eventRealisedRepositoryProvider, lapOutletRepositoryProvider, containerCreatedRepositoryProvider, rotationHistoryRepositoryProvider, eventCreatedRepositoryProvider, liveUpdateManagerProvider, vehicleRepositoryProvider, roundGeneratedRepositoryProvider, containerEstimateRepositoryProvider, bsdTrackDechetRepositoryProvider, attachmentRepositoryProvider, eventAttachmentAssoRepositoryProvider, outletRepositoryProvider);
  }

  public static NavigationActivityViewModel newInstance(Application application,
      UnicoDatabase unicoDatabase, DriverRepository driverRepository,
      ClientRepository clientRepository, ContactRepository contactRepository,
      RoundRealisedRepository roundRealisedRepository,
      ProducingPlaceRealisedRepository producingPlaceRealisedRepository,
      ContainerRealisedRepository containerRealisedRepository,
      ProducerProducingPlaceAssoRepository producerProducingPlaceAssoRepository,
      SegmentRealisedRepository segmentRealisedRepository,
      EventRealisedRepository eventRealisedRepository, LapOutletRepository lapOutletRepository,
      ContainerCreatedRepository containerCreatedRepository,
      RotationHistoryRepository rotationHistoryRepository,
      EventCreatedRepository eventCreatedRepository, LiveUpdateManager liveUpdateManager,
      VehicleRepository vehicleRepository, RoundRepository roundGeneratedRepository,
      ContainerEstimateRepository containerEstimateRepository,
      BsdTrackdechetRepository bsdTrackDechetRepository, AttachmentRepository attachmentRepository,
      EventAttachmentAssoRepository eventAttachmentAssoRepository,
      OutletRepository outletRepository) {
    // Performs no validation. The arguments go to the NavigationActivityViewModel constructor
    // exactly as given, so a direct caller must supply all 23 in this order.
    return new NavigationActivityViewModel(application, unicoDatabase, driverRepository, clientRepository, contactRepository, roundRealisedRepository, producingPlaceRealisedRepository, containerRealisedRepository, producerProducingPlaceAssoRepository, segmentRealisedRepository, eventRealisedRepository, lapOutletRepository, containerCreatedRepository, rotationHistoryRepository, eventCreatedRepository, liveUpdateManager, vehicleRepository, roundGeneratedRepository, containerEstimateRepository, bsdTrackDechetRepository, attachmentRepository, eventAttachmentAssoRepository, outletRepository);
  }
}
