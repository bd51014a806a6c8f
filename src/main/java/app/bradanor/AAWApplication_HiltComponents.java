/*
 * Declares the Dagger component tree for the app, with SingletonC as the root and each other
 * component reached through it. A parent gains a child by installing that child's builder module,
 * and it also implements the Hilt entry point that hands the child's builder out. The builder
 * module's subcomponents attribute attaches the child, and its @Binds exposes the child's Builder
 * under the matching Hilt builder type. Following these modules gives SingletonC to
 * ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. The injector interfaces each component
 * implements decide which Android classes are injected at that level.
 */
package app.bradanor;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import app.bradanor.broadcastreceiver.BootstrapBroadcastReceiver_GeneratedInjector;
import app.bradanor.broadcastreceiver.DeviceConnectedBroadcastReceiver_GeneratedInjector;
import app.bradanor.car.AAWCarAppService_GeneratedInjector;
import app.bradanor.di.AppModule;
import app.bradanor.di.NetworkModule;
import app.bradanor.di.StorageModule;
import app.bradanor.manager.crowdin.TranslationManager_TranslationDownloadWorker_HiltModule;
import app.bradanor.services.AAService_GeneratedInjector;
import app.bradanor.services.MessagingService_GeneratedInjector;
import app.bradanor.shortcuts.SwitchPhoneConfigActivity_GeneratedInjector;
import app.bradanor.shortcuts.SwitchPhoneStartupActivity_GeneratedInjector;
import app.bradanor.shortcuts.SwitchPhoneViewModel_HiltModules;
import app.bradanor.views.main.CreateBugReportViewModel_HiltModules;
import app.bradanor.views.main.FirmwareUpdateViewModel_HiltModules;
import app.bradanor.views.main.home.HomeViewModel_HiltModules;
import app.bradanor.views.main.settings.SettingsViewModel_HiltModules;
import app.bradanor.views.main.settings.WifiSettingsViewModel_HiltModules;
import app.bradanor.views.setup.device.PairAAWViewModel_HiltModules;
import app.bradanor.worker.AACertDownloadWorker_HiltModule;
import app.bradanor.worker.AppLogUploadWorker_HiltModule;
import app.bradanor.worker.BackendSyncWorker_HiltModule;
import app.bradanor.worker.BugReportUploadWorker_HiltModule;
import app.bradanor.worker.DeviceSyncWorker_HiltModule;
import app.bradanor.worker.LogDownloadWorker_HiltModule;
import app.bradanor.worker.OTADownloadWorker_HiltModule;
import app.bradanor.worker.OTAUpdateWorker_HiltModule;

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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, and the private constructor
 * keeps it from being instantiated.
 */
public final class AAWApplication_HiltComponents {
  private AAWApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree, attached under FragmentC through ViewWithFragmentCBuilderModule. It installs
   * no modules, so it resolves only bindings inherited from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The Builder declares nothing itself and takes all its methods from the Hilt builder
     * interface. It must extend that interface so ViewWithFragmentCBuilderModule can bind it under
     * that type, and the other Builders below follow the same rule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC. Installing ViewWithFragmentCBuilderModule and implementing
   * ViewWithFragmentComponentBuilderEntryPoint together let a holder of this component obtain a
   * ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules of its own, so it resolves only bindings inherited from
   * ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. Each BindsModule puts one ViewModel into a ViewModel map keyed by
   * class, and the Hilt ViewModel module and ViewModelFactoriesEntryPoint expose that map. Each
   * ViewModel listed here also has its KeyModule in ActivityRetainedC, so adding a ViewModel means
   * adding to both lists.
   */
  @Subcomponent(
      modules = {
          CreateBugReportViewModel_HiltModules.BindsModule.class,
          FirmwareUpdateViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          MainActivity_MainViewModel_HiltModules.BindsModule.class,
          PairAAWViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SwitchPhoneViewModel_HiltModules.BindsModule.class,
          WifiSettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, and the level where MainActivity, SwitchPhoneConfigActivity and
   * SwitchPhoneStartupActivity are injected through the injector interfaces it implements. It
   * installs the FragmentC and ViewC builder modules and implements their builder entry points,
   * which makes it the parent of both.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SwitchPhoneConfigActivity_GeneratedInjector,
      SwitchPhoneStartupActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC, and parent of ActivityC and ViewModelC through their builder modules. The
   * KeyModules give it a map from ViewModel class to true, with one entry for each ViewModel bound
   * in ViewModelC. Those keys and the SavedStateHandle module installed here are inherited by each
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CreateBugReportViewModel_HiltModules.KeyModule.class,
          FirmwareUpdateViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          MainActivity_MainViewModel_HiltModules.KeyModule.class,
          PairAAWViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SwitchPhoneViewModel_HiltModules.KeyModule.class,
          WifiSettingsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules of its own. AAWCarAppService, AAService and
   * MessagingService are injected here, so they can reach singleton bindings but nothing from the
   * activity branch.
   */
  @Subcomponent
  public abstract static class ServiceC implements AAWCarAppService_GeneratedInjector,
      AAService_GeneratedInjector, MessagingService_GeneratedInjector, ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AACertDownloadWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AppLogUploadWorker_HiltModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          BackendSyncWorker_HiltModule.class,
          BugReportUploadWorker_HiltModule.class,
          DeviceSyncWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          LogDownloadWorker_HiltModule.class,
          NetworkModule.class,
          OTADownloadWorker_HiltModule.class,
          OTAUpdateWorker_HiltModule.class,
          StorageModule.class,
          TranslationManager_TranslationDownloadWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AAWApplication_GeneratedInjector,
      BootstrapBroadcastReceiver_GeneratedInjector,
      DeviceConnectedBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Attaches ViewWithFragmentC as a child of the component that installs this module, which here
   * is FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Same pattern for FragmentC, installed by ActivityC.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Same pattern for ViewC, installed by ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Same pattern for ViewModelC, installed by ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Same pattern for ActivityC, installed by ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Same pattern for ActivityRetainedC, installed by SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Same pattern for ServiceC, installed by SingletonC.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
