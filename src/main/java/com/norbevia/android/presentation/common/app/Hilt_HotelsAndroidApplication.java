package com.norbevia.android.presentation.common.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt's base of {@link HotelsAndroidApplication}: holds the program's singleton Hilt component,
 * made on first use from the application's context, which the Hilt runtime reaches from every
 * activity, fragment, receiver and view model factory of the program. The application's own
 * fields come from its Dagger component (AppComponent), so Hilt injects none of them.
 */
public abstract class Hilt_HotelsAndroidApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerHotelsAndroidApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_HotelsAndroidApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
