/*
 * Abstract activity base that wires Hilt injection into LoyaltyLegacyOnboardingActivity. Both
 * constructors register a context-available listener, so inject() runs once the activity's context
 * is attached. inject() gets the activity-scoped component through componentManager(), which
 * lazily builds one ActivityComponentManager under a lock, then casts that component to the
 * matching injector interface. The view-model factory is also routed through Hilt's activity
 * factory.
 */
package com.ixrezo.bookings.legacyonboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoyaltyLegacyOnboardingActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees an instance that another thread
   * has fully published.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so that a second context-available callback does not inject the fields again.
   */
  private boolean injected = false;

  public Hilt_LoyaltyLegacyOnboardingActivity() {
    _initHiltInternal();
  }

  public Hilt_LoyaltyLegacyOnboardingActivity(int contentLayoutId) {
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
    // Hilt's activity factory receives the superclass factory as its delegate, so view models that
    // Hilt does not provide still go through the default path.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Provides the ActivityComponentManager which is scoped to this Activity.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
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
      // The flag is set before the injector runs, so if injection throws, a later callback will
      // not try again.
      injected = true;
      ((LoyaltyLegacyOnboardingActivity_GeneratedInjector) generatedComponent()).injectLoyaltyLegacyOnboardingActivity(UnsafeCasts.<LoyaltyLegacyOnboardingActivity>unsafeCast(this));
    }
  }
}
