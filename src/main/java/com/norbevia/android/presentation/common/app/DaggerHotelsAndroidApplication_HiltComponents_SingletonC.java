/*
 * Builds the program's object graph as a chain of nested components. The application makes the
 * singleton component through Builder, and each lower component comes from a builder that the
 * component above hands out. Each component keeps a reference to its parent so its bindings can
 * reach the parent's providers. Scoped singletons live in SingletonCImpl's DoubleCheck providers
 * and are shared by every component below it, while each ViewModelCImpl holds its own four chat
 * stores. Each builder must be given its required input before build(), which fails otherwise;
 * none of those inputs is stored by the component it builds.
 */
package com.norbevia.android.presentation.common.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.eg.calnovan.providers.TelemetryProvider;
import com.eg.zenlatro.appgrowth.share.banner.sheet.ui.TrackSelectionBroadcastReceiver;
import com.ixrezo.bookings.deeplink.UniversalDeepLinkParser;
import com.syveno.searchentry.SearchEntryContainerActivity;
import com.syveno.searchentry.SearchEntryModule;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import agent.SessionViewModel;
import agent.SessionViewModel_HiltModules;
import agui.CCUIAgent;
import app.chat.agui.ChatModule;
import app.domain.store.DomainStore;
import ccui.provider.state.CCUIMessageState;
import ccui.provider.state.ComponentMap;
import ccui.provider.state.ProviderState;
import concurrency.CloseableScope;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import providers.ClientInfoProvider;
import providers.DefaultProvidersModule;
import statemanagement.StateStore;
import tracking.TrackingProvider;
import urlbuilder.DeepLinkUrlBuilder;

/**
 * The program's Hilt components, in the form Dagger gives them: the singleton component (made
 * once by {@link Hilt_HotelsAndroidApplication}) and, below it, the components that Hilt's
 * runtime builds for each activity (its retained part kept across configuration changes),
 * fragment, view, view model and service. Each gives its bindings from the modules and
 * {@code @Inject} classes of the tree: a scoped binding is held once per component
 * ({@code DoubleCheck}), the others are made on each request.
 *
 * <p>A class that joins the build joins here too: an entry point's injector method sets its
 * {@code @Inject} fields in the component it is installed in; a Hilt view model adds its
 * {@code _HiltModules} key to {@link ActivityCImpl#getViewModelKeys()} and its provider to
 * {@link ViewModelCImpl#getHiltViewModelMap()}; a module's bindings become methods (or scoped
 * providers) of its component.
 */
public final class DaggerHotelsAndroidApplication_HiltComponents_SingletonC {
  /**
   * Private, so builder() is the only way in.
   */
  private DaggerHotelsAndroidApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call; Hilt_HotelsAndroidApplication calls it from its
   * component supplier.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects a null module at the setter, so the check in build() only catches a
      // setter that was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public HotelsAndroidApplication_HiltComponents.SingletonC build() {
      // The module is required here, but SingletonCImpl ignores it: none of its bindings reads the
      // application context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the activity-retained component. It carries the singleton so that this component and
   * the activity components under it can reach singleton providers.
   */
  private static final class ActivityRetainedCBuilder implements HotelsAndroidApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // The holder is checked, but ActivityRetainedCImpl does not keep it.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Holds both parents. Only the singleton reaches ActivityCImpl, which drops the retained
   * component it is given.
   */
  private static final class ActivityCBuilder implements HotelsAndroidApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // ActivityCImpl keeps only the singleton, so none of the activity component's bindings
      // depends on the activity or on the retained component.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Fragment components hang off an activity component and reach view-model factories only through
   * it.
   */
  private static final class FragmentCBuilder implements HotelsAndroidApplication_HiltComponents.FragmentC.Builder {
    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(activityCImpl, fragment);
    }
  }

  /**
   * Builds components for views that live inside a fragment; ViewWithFragmentCImpl has no bindings
   * of its own.
   */
  private static final class ViewWithFragmentCBuilder implements HotelsAndroidApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(FragmentCImpl fragmentCImpl) {
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(fragmentCImpl, view);
    }
  }

  /**
   * Builds components for views attached directly to an activity; ViewCImpl has no bindings of its
   * own.
   */
  private static final class ViewCBuilder implements HotelsAndroidApplication_HiltComponents.ViewC.Builder {
    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(activityCImpl, view);
    }
  }

  /**
   * Takes the singleton rather than an activity component, so no activity-level object is
   * reachable from a view model's graph.
   */
  private static final class ViewModelCBuilder implements HotelsAndroidApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.ViewModelC build() {
      // Both the handle and the lifecycle are required, although ViewModelCImpl keeps neither.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Has no parent reference at all, and ServiceCImpl has no bindings, so a service component
   * reaches nothing in the singleton.
   */
  private static final class ServiceCBuilder implements HotelsAndroidApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HotelsAndroidApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Has no members or bindings: building one only runs the builder's checks.
   */
  private static final class ViewWithFragmentCImpl extends HotelsAndroidApplication_HiltComponents.ViewWithFragmentC {
    private ViewWithFragmentCImpl(FragmentCImpl fragmentCImpl, View viewParam) {
    }
  }

  private static final class FragmentCImpl extends HotelsAndroidApplication_HiltComponents.FragmentC {
    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragments get the same view-model key set and a
      // new ViewModelCBuilder on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(this);
    }
  }

  private static final class ViewCImpl extends HotelsAndroidApplication_HiltComponents.ViewC {
    private ViewCImpl(ActivityCImpl activityCImpl, View viewParam) {
    }
  }

  private static final class ActivityCImpl extends HotelsAndroidApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new factory from the current key set and a new ViewModelCBuilder over
      // the singleton. Hilt's factory later uses that builder to make a view-model component when
      // a view model is created.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(singletonCImpl));
    }

    /**
     * The Hilt view models of the program, by their {@code _HiltModules} keys.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Keys are class names held as strings. LazyClassKeyMap turns them into classes only on
      // lookup, so view-model classes load when first needed.
      Map<String, Boolean> keys = new HashMap<>();
      keys.put(SessionViewModel_HiltModules.KeyModule.provide(), true);
      return LazyClassKeyMap.of(keys);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(this);
    }

    @Override
    public void injectSearchEntryContainerActivity(SearchEntryContainerActivity searchEntryContainerActivity) {
      // The flow's navigation adapter is not set: its one implementation,
      // SearchEntryNavigationAdapterImpl, is outside the build with the result screens it opens.
      searchEntryContainerActivity.setDomainStore(singletonCImpl.domainStoreProvider.get());
      // A new parser on each injection, not shared with other activities.
      searchEntryContainerActivity.setUniversalDeepLinkParser(new UniversalDeepLinkParser());
      // Rebuilt on each injection, together with a new call for client info, because neither
      // binding is scoped.
      searchEntryContainerActivity.setDeepLinkUrlBuilder(singletonCImpl.deepLinkUrlBuilder());
    }
  }

  /**
   * One instance per view model. It holds the chat stores shared by that view model's
   * collaborators.
   */
  private static final class ViewModelCImpl extends HotelsAndroidApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    /**
     * One module object per view-model component, so all of this view model's chatModule calls go
     * to the same instance.
     */
    private final ChatModule chatModule = new ChatModule();

    // The agent chat's stores, one each per view model: its session, sender, initializer and
    // observers share them (ViewModelScoped).
    private final Provider<StateStore<ComponentMap>> componentRegistryProvider;

    private final Provider<StateStore<CCUIMessageState>> messagesProvider;

    private final Provider<StateStore<ProviderState>> stateProvider;

    private final Provider<StateStore<CCUIAgent>> agentProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      // DoubleCheck makes the first get() create the store and every later get() return the same
      // one. sessionViewModel() calls stateProvider.get() five times; without this, those five
      // collaborators would each hold a separate state store.
      this.componentRegistryProvider = DoubleCheck.provider((Provider<StateStore<ComponentMap>>) chatModule::provideComponentRegistryHolder);
      this.messagesProvider = DoubleCheck.provider((Provider<StateStore<CCUIMessageState>>) chatModule::provideMessagesHolder);
      this.stateProvider = DoubleCheck.provider((Provider<StateStore<ProviderState>>) chatModule::provideStateHolder);
      this.agentProvider = DoubleCheck.provider((Provider<StateStore<CCUIAgent>>) chatModule::provideAgent);
    }

    /**
     * Builds one SessionViewModel. The HTTP client and telemetry come from singleton-scoped
     * providers, and every collaborator receives this component's four shared stores.
     * CloseableScope and each other chatModule result are made fresh on each call.
     */
    private SessionViewModel sessionViewModel() {
      OkHttpClient okHttpClient = singletonCImpl.okHttpClientProvider.get();
      // Client info is not scoped, so it is fetched once into a local. That way provideCosClient
      // and provideChatRepository receive the same object, just as they share the one
      // okHttpClient.
      ClientInfoProvider clientInfoProvider = singletonCImpl.clientInfoProvider();
      TelemetryProvider telemetryProvider = singletonCImpl.telemetryProviderProvider.get();
      return new SessionViewModel(stateProvider.get(), messagesProvider.get(), new CloseableScope(),
          chatModule.provideStore(componentRegistryProvider.get()),
          chatModule.provideMessageHandler(messagesProvider.get(), agentProvider.get(),
              componentRegistryProvider.get(), stateProvider.get(), telemetryProvider),
          chatModule.provideChatRepository(chatModule.provideCosClient(okHttpClient, clientInfoProvider),
              okHttpClient, clientInfoProvider, componentRegistryProvider.get(),
              chatModule.provideAgentSubscriber(stateProvider.get(), messagesProvider.get(), componentRegistryProvider.get()),
              agentProvider.get(), stateProvider.get(), messagesProvider.get()),
          chatModule.provideTelemetryTracker(stateProvider.get(), telemetryProvider));
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> viewModels = new HashMap<>();
      // A method reference, so a SessionViewModel is built only when Hilt asks for one, and a new
      // one is built on each request.
      viewModels.put(SessionViewModel_HiltModules.KeyModule.provide(), this::sessionViewModel);
      return LazyClassKeyMap.of(viewModels);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The assisted map is empty: SessionViewModel, the only view model here, is built through
      // getHiltViewModelMap.
      return Collections.emptyMap();
    }
  }

  private static final class ActivityRetainedCImpl extends HotelsAndroidApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // Scoped to this component, so every call to getActivityRetainedLifecycle() returns the same
      // lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
          ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call; every activity component built from it shares this
      // component's singleton.
      return new ActivityCBuilder(singletonCImpl, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends HotelsAndroidApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }
  }

  /**
   * The application-wide component. Its DoubleCheck fields are created with it, but each object is
   * made only on its first get() and then kept for the component's life.
   */
  private static final class SingletonCImpl extends HotelsAndroidApplication_HiltComponents.SingletonC {
    /**
     * Each SearchEntryContainerActivity injection receives this same DomainStore.
     */
    private final Provider<DomainStore> domainStoreProvider =
        DoubleCheck.provider((Provider<DomainStore>) SearchEntryModule.INSTANCE::provideDomainStore);

    /**
     * Used only by injectTrackSelectionBroadcastReceiver, so every receiver gets the same
     * TrackingProvider.
     */
    private final Provider<TrackingProvider> trackingProviderProvider =
        DoubleCheck.provider((Provider<TrackingProvider>) DefaultProvidersModule.INSTANCE::provideTrackingProvider);

    private final Provider<TelemetryProvider> telemetryProviderProvider =
        DoubleCheck.provider((Provider<TelemetryProvider>) DefaultProvidersModule.INSTANCE::provideTelemetryProvider);

    /**
     * Shared by every SessionViewModel, which passes it both to the COS client and to the chat
     * repository.
     */
    private final Provider<OkHttpClient> okHttpClientProvider =
        DoubleCheck.provider((Provider<OkHttpClient>) DefaultProvidersModule.INSTANCE::provideOkHttpClient);

    /**
     * Ignores the module, as noted in build(); all state lives in the provider fields above.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
    }

    /**
     * Not held: each call asks the module again, so whether callers share an instance depends on
     * DefaultProvidersModule.
     */
    private ClientInfoProvider clientInfoProvider() {
      return DefaultProvidersModule.INSTANCE.provideClientInfoProvider();
    }

    /**
     * Also unscoped: each call asks for client info again and builds a new URL builder through
     * SearchEntryModule.
     */
    private DeepLinkUrlBuilder deepLinkUrlBuilder() {
      return SearchEntryModule.INSTANCE.provideDeepLinkUrlBuilder(clientInfoProvider());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Nothing contributes to this set, so Hilt keeps its default for that fragment setting.
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    @Override
    public void injectTrackSelectionBroadcastReceiver(TrackSelectionBroadcastReceiver receiver) {
      // The only member injection of the singleton component; each receiver gets the one scoped
      // TrackingProvider.
      receiver.setTracking(trackingProviderProvider.get());
    }
  }
}
