package com.syveno.searchentry;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of {@link SearchEntryContainerActivity} (a Compose activity): injects it from the
 * activity component, made from the application's Hilt component, when its context becomes
 * available in onCreate. inject() casts this to that type, so only that subclass may extend it.
 */
public abstract class Hilt_SearchEntryContainerActivity extends ComponentActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SearchEntryContainerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fields are usable after super.onCreate, never from the constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models resolve through the activity component, all others through the default
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Guards against a second context callback injecting again.
    if (!injected) {
      injected = true;
      ((SearchEntryContainerActivity_GeneratedInjector) generatedComponent()).injectSearchEntryContainerActivity(UnsafeCasts.<SearchEntryContainerActivity>unsafeCast(this));
    }
  }
}
