package com.eg.zenlatro.appgrowth.share.banner.sheet.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's entry point for {@link TrackSelectionBroadcastReceiver}: the application's component sets
 * its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface TrackSelectionBroadcastReceiver_GeneratedInjector {
    void injectTrackSelectionBroadcastReceiver(TrackSelectionBroadcastReceiver receiver);
}
