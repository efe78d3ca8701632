/*
 * Abstract activity base that connects OneKeyOnboardingActivity to Hilt. Each constructor adds a
 * listener that calls inject() when the activity's context becomes available. inject() asks
 * componentManager() for the activity component, casts it to
 * OneKeyOnboardingActivity_GeneratedInjector and lets it fill the subclass's fields.
 * componentManager() creates its ActivityComponentManager once, lazily, and guards creation with a
 * private lock.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OneKeyOnboardingActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, because componentManager() reads this field without the lock and must never see a
   * half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a repeated context callback from injecting a second time.
   */
  private boolean injected = false;

  public Hilt_OneKeyOnboardingActivity() {
    _initHiltInternal();
  }

  public Hilt_OneKeyOnboardingActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {

      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory and hands view models it does not provide on to
    // that superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Provides the ActivityComponentManager which is scoped to this Activity.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // The check is repeated inside the lock, so two threads racing on a null manager still create
    // only one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ActivityComponentManager. Override this method to provide other ActivityComponentManager
   * implementations
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a failed injection is not repeated by a later
      // callback.
      injected = true;
      ((OneKeyOnboardingActivity_GeneratedInjector) generatedComponent()).injectOneKeyOnboardingActivity(UnsafeCasts.<OneKeyOnboardingActivity>unsafeCast(this));
    }
  }
}
