/*
 * Builds PackagesUDPExtensionProviderImpl objects for Dagger from two providers: one yields a map
 * from each Component to a String-keyed map of Object values, and the other yields an
 * ExtensionUtil. create wraps the two providers once. Each later get() call pulls a value from
 * both and passes them to newInstance, which calls the constructor directly.
 */
package com.ixrezo.packages.udp.tracking;

import com.ixrezo.analytics.tracking.uisPrime.Component;
import com.ixrezo.flights.shared.tracking.ExtensionUtil;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PackagesUDPExtensionProviderImpl_Factory implements Factory<PackagesUDPExtensionProviderImpl> {
    private final Provider<Map<Component, Map<String, Object>>> extensionsProvider;

    private final Provider<ExtensionUtil> extensionUtilProvider;

    private PackagesUDPExtensionProviderImpl_Factory(Provider<Map<Component, Map<String, Object>>> extensionsProvider,
            Provider<ExtensionUtil> extensionUtilProvider) {
        this.extensionsProvider = extensionsProvider;
        this.extensionUtilProvider = extensionUtilProvider;
    }

    public static PackagesUDPExtensionProviderImpl_Factory create(
            Provider<Map<Component, Map<String, Object>>> extensionsProvider,
            Provider<ExtensionUtil> extensionUtilProvider) {
        return new PackagesUDPExtensionProviderImpl_Factory(extensionsProvider, extensionUtilProvider);
    }

    /**
     * Despite its name, the first parameter is the resolved map itself, not a provider, so callers
     * that already hold both values can skip the providers entirely.
     */
    public static PackagesUDPExtensionProviderImpl newInstance(Map<Component, Map<String, Object>> extensionsProvider,
            ExtensionUtil extensionUtil) {
        return new PackagesUDPExtensionProviderImpl(extensionsProvider, extensionUtil);
    }

    @Override
    public PackagesUDPExtensionProviderImpl get() {
        return newInstance(extensionsProvider.get(), extensionUtilProvider.get());
    }
}
