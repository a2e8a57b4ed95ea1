/*
 * Dagger factory for LiveUpdateManager, the largest dependency set among these factories, with
 * sixteen inputs. They are the CoreApi plus repositories for realised rounds, rotation history,
 * route parts, containers, new containers, new events, vehicle positions, breaks, tasks, report
 * units, task container definitions and image files. It also takes the NetworkStateHolder,
 * UploadFilesUseCase and DeferredRequestManager. create stores the sixteen providers, get resolves
 * each once per call, and newInstance calls the constructor. Any dependency change must be applied
 * to the fields, constructor, create, get and newInstance alike, keeping the same order
 * throughout.
 */
package com.velmenia.dev.appmobile.core.managers;

import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.repositories.core.ReportUnitRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskContainerDefinitionRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.NewContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.RotationHistoryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.UploadFilesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveUpdateManager_Factory implements Factory<LiveUpdateManager> {
  // The CoreApi is the only remote API input here, whereas EbicsCoreManager_Factory takes an
  // EbicsCoreApi instead.
  private final Provider<CoreApi> coreApiProvider;

  // Twelve of the sixteen providers supply repositories, drawn from the round.realised subpackages
  // and the core repository package.
  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<NewContainerRepository> newContainerRepositoryProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  private final Provider<BreakRealisedRepository> breakRealisedRepositoryProvider;

  // The field is named tasksRealisedRepositoryProvider while its type is TaskRealisedRepository.
  // The parameters in the constructor, create and newInstance use the same plural name, so a
  // rename must touch all of them.
  private final Provider<TaskRealisedRepository> tasksRealisedRepositoryProvider;

  private final Provider<ReportUnitRealisedRepository> reportUnitRealisedRepositoryProvider;

  private final Provider<TaskContainerDefinitionRealisedRepository> taskContainerDefinitionRealisedRepositoryProvider;

  // NetworkStateHolder is also taken by EbicsCoreManager_Factory and is built by
  // NetworkStateHolder_Factory from a Context. Whether both managers get the same instance depends
  // on how this provider is backed.
  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  private final Provider<ImageFileRepository> imageFileRepositoryProvider;

  // This is a domain-layer use case rather than a repository, so this factory draws on both data
  // and domain packages. It is resolved at get time like the rest.
  private final Provider<UploadFilesUseCase> uploadFilesUseCaseProvider;

  // This is the last constructor argument, and it comes from the managers.deferredRequest
  // subpackage.
  private final Provider<DeferredRequestManager> deferredRequestManagerProvider;

  // Private, so instances come only from create. The sixteen assignments store the providers as
  // given without calling any of them.
  private LiveUpdateManager_Factory(Provider<CoreApi> coreApiProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<NewContainerRepository> newContainerRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<BreakRealisedRepository> breakRealisedRepositoryProvider,
      Provider<TaskRealisedRepository> tasksRealisedRepositoryProvider,
      Provider<ReportUnitRealisedRepository> reportUnitRealisedRepositoryProvider,
      Provider<TaskContainerDefinitionRealisedRepository> taskContainerDefinitionRealisedRepositoryProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<DeferredRequestManager> deferredRequestManagerProvider) {
    this.coreApiProvider = coreApiProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.rotationHistoryRepositoryProvider = rotationHistoryRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.newContainerRepositoryProvider = newContainerRepositoryProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.vehiclePositionRepositoryProvider = vehiclePositionRepositoryProvider;
    this.breakRealisedRepositoryProvider = breakRealisedRepositoryProvider;
    this.tasksRealisedRepositoryProvider = tasksRealisedRepositoryProvider;
    this.reportUnitRealisedRepositoryProvider = reportUnitRealisedRepositoryProvider;
    this.taskContainerDefinitionRealisedRepositoryProvider = taskContainerDefinitionRealisedRepositoryProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
    this.imageFileRepositoryProvider = imageFileRepositoryProvider;
    this.uploadFilesUseCaseProvider = uploadFilesUseCaseProvider;
    this.deferredRequestManagerProvider = deferredRequestManagerProvider;
  }

  @Override
  public LiveUpdateManager get() {
    // The sixteen providers are queried left to right in this order. One that throws stops the
    // sequence, leaves the later ones uncalled and produces no manager. Every get call repeats all
    // sixteen lookups and constructs a new LiveUpdateManager.
    return newInstance(coreApiProvider.get(), roundRealisedRepositoryProvider.get(), rotationHistoryRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), newContainerRepositoryProvider.get(), newEventRepositoryProvider.get(), vehiclePositionRepositoryProvider.get(), breakRealisedRepositoryProvider.get(), tasksRealisedRepositoryProvider.get(), reportUnitRealisedRepositoryProvider.get(), taskContainerDefinitionRealisedRepositoryProvider.get(), networkStateHolderProvider.get(), imageFileRepositoryProvider.get(), uploadFilesUseCaseProvider.get(), deferredRequestManagerProvider.get());
  }

  // Builds a new factory holding the given providers. Because none of them is invoked here, the
  // wiring can be assembled before any repository object exists.
  public static LiveUpdateManager_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RotationHistoryRepository> rotationHistoryRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<NewContainerRepository> newContainerRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<BreakRealisedRepository> breakRealisedRepositoryProvider,
      Provider<TaskRealisedRepository> tasksRealisedRepositoryProvider,
      Provider<ReportUnitRealisedRepository> reportUnitRealisedRepositoryProvider,
      Provider<TaskContainerDefinitionRealisedRepository> taskContainerDefinitionRealisedRepositoryProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<DeferredRequestManager> deferredRequestManagerProvider) {
    return new LiveUpdateManager_Factory(coreApiProvider, roundRealisedRepositoryProvider, rotationHistoryRepositoryProvider, routePartRealisedRepositoryProvider, containerRealisedRepositoryProvider, newContainerRepositoryProvider, newEventRepositoryProvider, vehiclePositionRepositoryProvider, breakRealisedRepositoryProvider, tasksRealisedRepositoryProvider, reportUnitRealisedRepositoryProvider, taskContainerDefinitionRealisedRepositoryProvider, networkStateHolderProvider, imageFileRepositoryProvider, uploadFilesUseCaseProvider, deferredRequestManagerProvider);
  }

  // Public static bridge to the constructor that takes already-resolved objects, so callers can
  // build a manager without providers. get relies on it, so the constructor call lives in one
  // place.
  public static LiveUpdateManager newInstance(CoreApi coreApi,
      RoundRealisedRepository roundRealisedRepository,
      RotationHistoryRepository rotationHistoryRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      ContainerRealisedRepository containerRealisedRepository,
      NewContainerRepository newContainerRepository, NewEventRepository newEventRepository,
      VehiclePositionRepository vehiclePositionRepository,
      BreakRealisedRepository breakRealisedRepository,
      TaskRealisedRepository tasksRealisedRepository,
      ReportUnitRealisedRepository reportUnitRealisedRepository,
      TaskContainerDefinitionRealisedRepository taskContainerDefinitionRealisedRepository,
      NetworkStateHolder networkStateHolder, ImageFileRepository imageFileRepository,
      UploadFilesUseCase uploadFilesUseCase, DeferredRequestManager deferredRequestManager) {
    // The parameter order here sets the order get must follow, and it must line up with the
    // LiveUpdateManager constructor's parameters.
    return new LiveUpdateManager(coreApi, roundRealisedRepository, rotationHistoryRepository, routePartRealisedRepository, containerRealisedRepository, newContainerRepository, newEventRepository, vehiclePositionRepository, breakRealisedRepository, tasksRealisedRepository, reportUnitRealisedRepository, taskContainerDefinitionRealisedRepository, networkStateHolder, imageFileRepository, uploadFilesUseCase, deferredRequestManager);
  }
}
