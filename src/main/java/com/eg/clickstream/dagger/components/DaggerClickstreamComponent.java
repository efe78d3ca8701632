/*
 * Builds and holds the clickstream's objects. The factory's create makes a component whose
 * Clickstream is built from the base URL and the application context of the given context. Its
 * lifecycle processor is made along with it. Each accessor returns the one instance that component
 * holds.
 */
package com.eg.clickstream.dagger.components;

import android.content.Context;

import com.eg.clickstream.Clickstream;
import com.eg.clickstream.android.ApplicationLifecycleEventProcessor;
import com.norbevia.android.ui.common.clickstream.ClickStreamContextProvider;

/**
 * The clickstream's component, made once by the factory with the app's context provider, the
 * collector's base URL and the application context.
 */
public final class DaggerClickstreamComponent implements ClickstreamComponent {

    private final ApplicationLifecycleEventProcessor applicationLifecycleEventProcessor = new ApplicationLifecycleEventProcessor();
    private final Clickstream clickstream;

    private DaggerClickstreamComponent(String baseUrl, Context context) {
        clickstream = new Clickstream(baseUrl, context);
    }

    public static Factory factory() {
        return new Factory();
    }

    @Override
    public ApplicationLifecycleEventProcessor applicationLifecycleEventProcessor() {
        return applicationLifecycleEventProcessor;
    }

    @Override
    public Clickstream clickstream() {
        return clickstream;
    }

    public static final class Factory {

        private Factory() {
        }

        public ClickstreamComponent create(ClickStreamContextProvider contextProvider, String baseUrl, Context context) {
            // Passing getApplicationContext() rather than the given context keeps Clickstream from
            // holding an activity or another short-lived context.
            return new DaggerClickstreamComponent(baseUrl, context.getApplicationContext());
        }
    }
}
