package com.syveno.searchentry;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's entry point for {@link SearchEntryContainerActivity}: the activity component sets its
 * injected fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchEntryContainerActivity_GeneratedInjector {
  void injectSearchEntryContainerActivity(SearchEntryContainerActivity searchEntryContainerActivity);
}
