package com.eg.clickstream.dagger.components;

import com.eg.clickstream.Clickstream;
import com.eg.clickstream.android.ApplicationLifecycleEventProcessor;

/**
 * The clickstream's objects, built once for the application.
 */
public interface ClickstreamComponent {

    ApplicationLifecycleEventProcessor applicationLifecycleEventProcessor();

    Clickstream clickstream();
}
