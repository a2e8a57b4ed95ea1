/*
 * Wires the Dagger component tree Hilt uses to inject the app: a singleton root, a
 * retained-per-activity component, and activity, fragment, view, view-model and service components
 * beneath them. A child is tied to its parent by a small module whose subcomponents attribute
 * names the child and whose @Binds exposes the child's Builder as Hilt's generic builder type.
 * Installing that module in a parent makes the parent own the child. Hilt's component managers
 * reach each Builder through entry points, build the child, then call an inherited inject method.
 * A child sees its ancestors' bindings but never those of siblings or descendants.
 */
package com.velmenia.dev.appmobile;

import com.velmenia.dev.appmobile.core.services.LocationService_GeneratedInjector;
import com.velmenia.dev.appmobile.core.setuper.IdDeviceLoggerActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.core.setuper.BrilabexFilesIoActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.data.local.nfc.NfcBroadcastReceiver_GeneratedInjector;
import com.velmenia.dev.appmobile.di.CoroutineModule;
import com.velmenia.dev.appmobile.di.DispatchersModule;
import com.velmenia.dev.appmobile.di.LocalDatabaseModule;
import com.velmenia.dev.appmobile.di.NFCModule;
import com.velmenia.dev.appmobile.di.NetworkModule;
import com.velmenia.dev.appmobile.di.RealisationUpdateModule;
import com.velmenia.dev.appmobile.di.SerialCommunicationModule;
import com.velmenia.dev.appmobile.presentation.checkInForm.CheckInFormScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.home.HomeScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog.ContainerSheetDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode.FlashCodeDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound.ScanToStartRoundDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.main.MainActivityViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.main.MainActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addMultipleAttachmentDialog.AddMultipleAttachmentDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.AddStepPanelDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.SearchProducingPlacePanelViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog.BsdDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog.BsdDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog.CommentDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.contactDialog.ContactsDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.CalculatorDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerVolumeDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog.CreateContainerDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog.CreateContainerDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.documentsDialog.DocumentsDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDefinitionListDialog.EventDefinitionListDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog.EventDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog.EventDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.imageDialog.ImageDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.listDepotForContainerDialog.ListDepotForContainerDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.OnBoardWeighingPanelDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog.OutletRealisedDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog.OutletRealisedDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog.PdfDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog.PdfDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog.ProducingPlaceDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlacePictureDialog.ProducingPlacePictureDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog.RouteStateDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog.RouteStateDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.signatureDialog.SignatureDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.smallPicturesDialog.SmallPicturesDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.suggestFillingRateDialog.SuggestFillingRateDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragment_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.EventFragment_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment.RoutePartInfoFragmentViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment.RoutePartInfoFragment_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragmentViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.navigation.hud.NavigationHudViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutterViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.InterventionViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerListViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.selection.SelectionScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo.RoundInfoDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.selection.selectVehicle.SelectVehicleViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.shared.dialogs.ConfirmDialog_GeneratedInjector;
import com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog.DeviceInfoDialogViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift.ReportShiftViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.GoogleMapScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel_HiltModules;
import com.velmenia.dev.appmobile.utils.UnicoGlideModule;
import com.velmenia.dev.appmobile.utils.compose.NfcLifecycleObserverViewModel_HiltModules;
import com.velmenia.dev.appmobile.activities.ConnectActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.activities.NavigationActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.activities.SelectActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.activities.SelectNameActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.activities.ValidationActivity_GeneratedInjector;
import com.velmenia.dev.appmobile.services.LocationTrackerService_GeneratedInjector;
import com.velmenia.dev.appmobile.utils.UnicoModule;
import com.velmenia.dev.appmobile.viewModels.ConnectActivityViewModel_HiltModules;
import com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel_HiltModules;
import com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel_HiltModules;
import com.velmenia.dev.appmobile.viewModels.SelectNameActivityViewModel_HiltModules;
import com.velmenia.dev.appmobile.viewModels.ValidationActivityViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Acts only as a namespace: the component classes and builder modules are referred to as
 * UninavApplication_HiltComponents.X, and the outer class holds no state of its own.
 */
public final class UninavApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated; every member is a nested static type.
   */
  private UninavApplication_HiltComponents() {
  }

  /**
   * Installed in FragmentC, which makes ViewWithFragmentC a child of the fragment component, so it
   * sees fragment-scoped bindings as well as those of ActivityC, ActivityRetainedC and SingletonC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a per-fragment child of the activity component;
   * fragment bindings can therefore use activity-scoped ones, but activity bindings cannot use
   * fragment ones.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager asks ActivityC, through FragmentComponentBuilderEntryPoint, for the
     * generic FragmentComponentBuilder and receives FragmentC.Builder; the fragment instance is
     * passed to that builder before build().
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC is a sibling of FragmentC rather than its child: a view
   * built through ViewC reaches activity bindings only, while one built through ViewWithFragmentC
   * also reaches its fragment's.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps the generic ViewComponentBuilder to ViewC.Builder; ActivityC hands it to
     * ViewComponentManager through ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so a view model's bindings can draw on
   * retained and singleton scope but never on activity or fragment instances, which a view model
   * outlives.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory requests the generic ViewModelComponentBuilder and gets
     * ViewModelC.Builder. It builds a fresh ViewModelC for each view model it creates, so a
     * ViewModelScoped binding is shared only within one view model's graph.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child. Each activity instance gets a new
   * ActivityC, while the retained parent, and anything scoped to it, carries over when the
   * activity is recreated.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this binding through ActivityComponentBuilderEntryPoint on
     * ActivityRetainedC, passes the activity to the builder, then builds ActivityC. The retained
     * component therefore has to exist before any activity component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which places the retained component directly under the application
   * root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC exposes this builder through the HiltWrapper
     * ActivityRetainedComponentBuilderEntryPoint. ActivityRetainedComponentManager uses it to
     * create one ActivityRetainedC per logical activity.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC hangs directly off the application root and cannot see
   * retained, activity, fragment or view-model bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager fetches ServiceComponentBuilder through
     * ServiceComponentBuilderEntryPoint on SingletonC. It passes the service instance to the
     * builder, builds ServiceC and then injects the service.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Created per activity instance under ActivityRetainedC. MainActivity, IdDeviceLoggerActivity
   * and BrilabexFilesIoActivity get their inject methods from here, so any other activity that needs
   * injection has to be added to this list. The view model entry points let an activity reach the
   * view model factory and the view model keys. FragmentC and ViewC are reachable only through the
   * two builder modules in this list.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      IdDeviceLoggerActivity_GeneratedInjector, BrilabexFilesIoActivity_GeneratedInjector,
      ConnectActivity_GeneratedInjector, NavigationActivity_GeneratedInjector,
      SelectActivity_GeneratedInjector, SelectNameActivity_GeneratedInjector,
      ValidationActivity_GeneratedInjector,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    // The body is empty because every builder method is inherited from ActivityComponentBuilder;
    // Dagger implements this interface as ActivityC's builder, and ActivityCBuilderModule binds it
    // to that generic type.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule. It lists no modules and no injector interfaces,
   * so a view injected through it draws on ActivityC and the components above it, besides
   * constructor-injected types. A ViewScoped binding is created once per ViewC instance.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule; its methods, including the one that
     * receives the View, come from that interface.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          ActionButtonShutterViewModel_HiltModules.KeyModule.class,
          ContainerDialogViewModel_HiltModules.KeyModule.class,
          ContainerSheetDialogViewModel_HiltModules.KeyModule.class,
          AddStepPanelDialogViewModel_HiltModules.KeyModule.class,
          AttachmentFragmentViewModel_HiltModules.KeyModule.class,
          BsdDialogViewModel_HiltModules.KeyModule.class,
          CheckInFormScreenViewModel_HiltModules.KeyModule.class,
          ContainerListViewModel_HiltModules.KeyModule.class,
          CreateContainerDialogViewModel_HiltModules.KeyModule.class,
          DeviceInfoDialogViewModel_HiltModules.KeyModule.class,
          EventDialogViewModel_HiltModules.KeyModule.class,
          FlashCodeDialogViewModel_HiltModules.KeyModule.class,
          GoogleMapScreenViewModel_HiltModules.KeyModule.class,
          HomeScreenViewModel_HiltModules.KeyModule.class,
          InterventionViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          NavigationHudViewModel_HiltModules.KeyModule.class,
          NewEventPanelDialogViewModel_HiltModules.KeyModule.class,
          NfcLifecycleObserverViewModel_HiltModules.KeyModule.class,
          NfcScanDialogViewModel_HiltModules.KeyModule.class,
          RoundInfoDialogViewModel_HiltModules.KeyModule.class,
          RoutePartInfoFragmentViewModel_HiltModules.KeyModule.class,
          RoutePartMenuViewModel_HiltModules.KeyModule.class,
          ScanToStartRoundDialogViewModel_HiltModules.KeyModule.class,
          SearchProducingPlacePanelViewModel_HiltModules.KeyModule.class,
          SelectRoundScreenViewModel_HiltModules.KeyModule.class,
          SelectTeammatesScreenViewModel_HiltModules.KeyModule.class,
          SelectVehicleViewModel_HiltModules.KeyModule.class,
          SelectionScreenViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          ProducingPlaceSheetViewModel_HiltModules.KeyModule.class,
          NewEventFragmentViewModel_HiltModules.KeyModule.class,
          OnBoardWeighingPanelDialogViewModel_HiltModules.KeyModule.class,
          OutletRealisedDialogViewModel_HiltModules.KeyModule.class,
          PdfDialogViewModel_HiltModules.KeyModule.class,
          ReportShiftViewModel_HiltModules.KeyModule.class,
          BrilabexNavigationFragmentViewModel_HiltModules.KeyModule.class,
          ValidationScreenViewModel_HiltModules.KeyModule.class,
          RouteStateDialogViewModel_HiltModules.KeyModule.class,
          NavigationScreenViewModel_HiltModules.KeyModule.class,
          ConnectActivityViewModel_HiltModules.KeyModule.class,
          NavigationActivityViewModel_HiltModules.KeyModule.class,
          SelectActivityViewModel_HiltModules.KeyModule.class,
          SelectNameActivityViewModel_HiltModules.KeyModule.class,
          ValidationActivityViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Methods come from ActivityRetainedComponentBuilder; ActivityRetainedCBuilderModule binds
    // this interface to that generic type for ActivityRetainedComponentManager.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Built anew for each view model by HiltViewModelFactory. Each BindsModule puts a provider for
   * its view model into a map keyed by class name. ViewModelFactoriesEntryPoint lets the factory
   * read that map from the fresh component and call the provider that matches the requested class.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the bindings the factory side needs.
   */
  @Subcomponent(
      modules = {
          ActionButtonShutterViewModel_HiltModules.BindsModule.class,
          AddStepPanelDialogViewModel_HiltModules.BindsModule.class,
          AttachmentFragmentViewModel_HiltModules.BindsModule.class,
          BsdDialogViewModel_HiltModules.BindsModule.class,
          CheckInFormScreenViewModel_HiltModules.BindsModule.class,
          ContainerDialogViewModel_HiltModules.BindsModule.class,
          ContainerListViewModel_HiltModules.BindsModule.class,
          ContainerSheetDialogViewModel_HiltModules.BindsModule.class,
          CreateContainerDialogViewModel_HiltModules.BindsModule.class,
          DeviceInfoDialogViewModel_HiltModules.BindsModule.class,
          EventDialogViewModel_HiltModules.BindsModule.class,
          FlashCodeDialogViewModel_HiltModules.BindsModule.class,
          GoogleMapScreenViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeScreenViewModel_HiltModules.BindsModule.class,
          InterventionViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          NavigationHudViewModel_HiltModules.BindsModule.class,
          NavigationScreenViewModel_HiltModules.BindsModule.class,
          NewEventFragmentViewModel_HiltModules.BindsModule.class,
          NewEventPanelDialogViewModel_HiltModules.BindsModule.class,
          NfcLifecycleObserverViewModel_HiltModules.BindsModule.class,
          NfcScanDialogViewModel_HiltModules.BindsModule.class,
          OnBoardWeighingPanelDialogViewModel_HiltModules.BindsModule.class,
          OutletRealisedDialogViewModel_HiltModules.BindsModule.class,
          PdfDialogViewModel_HiltModules.BindsModule.class,
          ProducingPlaceSheetViewModel_HiltModules.BindsModule.class,
          ReportShiftViewModel_HiltModules.BindsModule.class,
          RoundInfoDialogViewModel_HiltModules.BindsModule.class,
          RoutePartInfoFragmentViewModel_HiltModules.BindsModule.class,
          RoutePartMenuViewModel_HiltModules.BindsModule.class,
          RouteStateDialogViewModel_HiltModules.BindsModule.class,
          ScanToStartRoundDialogViewModel_HiltModules.BindsModule.class,
          SearchProducingPlacePanelViewModel_HiltModules.BindsModule.class,
          SelectRoundScreenViewModel_HiltModules.BindsModule.class,
          SelectTeammatesScreenViewModel_HiltModules.BindsModule.class,
          SelectVehicleViewModel_HiltModules.BindsModule.class,
          SelectionScreenViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          BrilabexNavigationFragmentViewModel_HiltModules.BindsModule.class,
          ValidationScreenViewModel_HiltModules.BindsModule.class,
          ConnectActivityViewModel_HiltModules.BindsModule.class,
          NavigationActivityViewModel_HiltModules.BindsModule.class,
          SelectActivityViewModel_HiltModules.BindsModule.class,
          SelectNameActivityViewModel_HiltModules.BindsModule.class,
          ValidationActivityViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Methods come from ViewModelComponentBuilder; HiltViewModelFactory passes the view model's
    // SavedStateHandle and lifecycle in through them before build().
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements SmallPicturesDialog_GeneratedInjector,
      RouteStateDialog_GeneratedInjector, ProducingPlaceDialog_GeneratedInjector,
      ProducingPlacePictureDialog_GeneratedInjector, CalculatorDialog_GeneratedInjector,
      ContainerDialog_GeneratedInjector, ContainerVolumeDialog_GeneratedInjector,
      AddMultipleAttachmentDialog_GeneratedInjector, EventDefinitionListDialog_GeneratedInjector,
      SuggestFillingRateDialog_GeneratedInjector, ListDepotForContainerDialog_GeneratedInjector,
      ContactsDialog_GeneratedInjector, BsdDialog_GeneratedInjector, ImageDialog_GeneratedInjector,
      CommentDialog_GeneratedInjector, ScannerDialog_GeneratedInjector,
      SignatureDialog_GeneratedInjector, DocumentsDialog_GeneratedInjector,
      EventDialog_GeneratedInjector, RoutePartInfoFragment_GeneratedInjector,
      AttachmentFragment_GeneratedInjector, EventFragment_GeneratedInjector,
      BrilabexNavigationFragment_GeneratedInjector, CreateContainerDialog_GeneratedInjector,
      OutletRealisedDialog_GeneratedInjector, PdfDialog_GeneratedInjector,
      ConfirmDialog_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, FragmentComponent,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule. FragmentComponentManager passes
     * the fragment in before build(), and that instance becomes available as a binding inside
     * FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * One per service instance, built under SingletonC. Only the two location services have inject
   * methods here, so a new injected service must add its injector. Because it is a sibling of
   * ActivityRetainedC, it cannot depend on anything with retained, activity or fragment scope.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements LocationService_GeneratedInjector,
      LocationTrackerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Methods come from ServiceComponentBuilder, which receives the Service instance;
     * ServiceCBuilderModule binds it to that generic type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of FragmentC, for views that need fragment bindings. Sharing ViewScoped with ViewC is
   * allowed because the two sit on different branches and neither is an ancestor of the other; a
   * view-scoped binding lives once per ViewWithFragmentC instance.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager reaches this builder through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint, using the binding declared in
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Root component, created once for the application, whose bindings every other component can
   * see. The app's own modules and ApplicationContextModule, which supplies the application
   * Context, are installed here along with the builder modules for its two direct children. It
   * carries both the jakarta and javax Singleton annotations, so bindings scoped with either one
   * resolve here. Objects Hilt does not construct reach it through entry points: the application
   * and NfcBroadcastReceiver via their injectors, UnicoGlideModule via its own interface.
   * FragmentGetContextFixEntryPoint reads the flag supplied by the FragmentGetContextFix wrapper
   * module.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          CoroutineModule.class,
          DispatchersModule.class,
          NFCModule.class,
          LocalDatabaseModule.class,
          NetworkModule.class,
          RealisationUpdateModule.class,
          SerialCommunicationModule.class,
          UnicoModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements UninavApplication_GeneratedInjector,
      UnicoGlideModule.UnicoGlideModuleEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent,
      SingletonComponent,
      NfcBroadcastReceiver_GeneratedInjector {
  }
}
