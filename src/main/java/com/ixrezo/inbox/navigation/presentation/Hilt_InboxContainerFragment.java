/*
 * Attaches a Hilt fragment component to InboxContainerFragment and injects it once. The component
 * manager is created lazily under a lock. The context wrapper that carries the component is built
 * on the first attach or the first getContext call. Both onAttach overloads lead into inject, and
 * the injected flag limits it to one run. getContext, the layout inflater and the default
 * ViewModel factory are all routed through the component.
 */
package com.ixrezo.inbox.navigation.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of {@link InboxContainerFragment} that sets up its Hilt component and injects it.
 */
public abstract class Hilt_InboxContainerFragment extends InboxContainerFragmentInternal implements GeneratedComponentManagerHolder {
  /**
   * The ContextWrapper carrying this fragment's component, created lazily.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully published manager
   * created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second onAttach or a re-entrant inject call skips
   * injection.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Read only once, together with the wrapper, because the null check above skips both on
      // later calls.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean disableGetContextFix = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Stay null while the fragment has no context, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Comes after super.onAttach so the host context exists when the wrapper is built, and after
    // the wrapper so the component can be reached.
    inject();
  }

  /*
   * Returns an inflater whose context carries this fragment's component, so views can be
   * injected as they get inflated.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createInflaterContext(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids taking the lock once a manager exists. The inner check keeps two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /*
   * Checks that the fragment is not attached again to a different activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with this message when an existing wrapper belongs to another activity. A first attach
    // has no wrapper yet, so it always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((InboxContainerFragment_GeneratedInjector) generatedComponent()).injectInboxContainerFragment(UnsafeCasts.<InboxContainerFragment>unsafeCast(this));
    }
  }
}
