/*
 * Declares the app's Hilt component hierarchy as abstract nested classes, one per Android scope,
 * so that Hilt's runtime can cast a component to the interfaces it needs. Each parent holds the
 * builder entry points of its children. The singleton component builds the retained-activity and
 * service components. The retained-activity component builds activity components, which in turn
 * build fragment and view components, and a fragment component builds the views inside fragments.
 * A class is injected from the component whose class lists its injector.
 */
package com.norbevia.android.presentation.common.app;

import com.eg.zenlatro.appgrowth.share.banner.sheet.ui.TrackSelectionBroadcastReceiver_GeneratedInjector;
import com.syveno.searchentry.SearchEntryContainerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The program's Hilt components, in the form Hilt gives them: one per Android scope, each
 * implementing the runtime's entry points (the builders of its child components, the view-model
 * factories) and the {@code _GeneratedInjector} of each entry point installed in it.
 * {@link DaggerHotelsAndroidApplication_HiltComponents_SingletonC} implements them. An
 * {@code @AndroidEntryPoint} class that joins the build adds its injector to the component it is
 * installed in (activities and fragments their own, receivers the singleton one).
 */
public final class HotelsAndroidApplication_HiltComponents {
  /**
   * The holder is only a namespace for the nested component classes, so it can't be instantiated.
   */
  private HotelsAndroidApplication_HiltComponents() {
  }

  /**
   * Root component, created once for the application. It hands out the builders for
   * retained-activity and service components, answers the fragment getContext flag, and injects
   * the broadcast receiver whose injector it lists.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      TrackSelectionBroadcastReceiver_GeneratedInjector {
  }

  /**
   * Outlives configuration changes of one activity and builds that activity's components each time
   * it is recreated. It also exposes the retained lifecycle for clearing on final destruction.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Each nested Builder narrows Hilt's generic builder to this component. The parent's builder
     * entry point returns it.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component. It supplies the default view-model factories, builds fragment and view
   * components under the activity, and injects SearchEntryContainerActivity.
   */
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      SearchEntryContainerActivity_GeneratedInjector {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment component. It supplies the fragment's view-model factories and builds components
   * for views that live inside the fragment.
   */
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Views attached directly to an activity; this class adds no entry points of its own.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Views inside a fragment, built from FragmentC's ViewWithFragment builder entry point.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created per view model. It gives HiltViewModelFactory the factories it uses to build injected
   * view models.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-service component, built from SingletonC's service builder entry point; no injector is
   * listed here.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
