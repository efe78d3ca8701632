/*
 * Produces PerfConfigResolverImpl objects from two providers, a Kotlin Random source and a
 * ProcessImportanceProvider. get() resolves both on each call and forwards them unchanged through
 * newInstance to the constructor.
 */
package com.ixrezo.performance;

import com.ixrezo.bookings.androidcommon.process.ProcessImportanceProvider;

import kotlin.random.Random;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PerfConfigResolverImpl_Factory implements Factory<PerfConfigResolverImpl> {
    /**
     * Because the Random is supplied through a provider, a seeded Random can be bound in its place
     * without changing this class.
     */
    private final Provider<Random> randProvider;

    private final Provider<ProcessImportanceProvider> processImportanceProvider;

    private PerfConfigResolverImpl_Factory(Provider<Random> randProvider,
            Provider<ProcessImportanceProvider> processImportanceProvider) {
        this.randProvider = randProvider;
        this.processImportanceProvider = processImportanceProvider;
    }

    public static PerfConfigResolverImpl_Factory create(Provider<Random> randProvider,
            Provider<ProcessImportanceProvider> processImportanceProvider) {
        return new PerfConfigResolverImpl_Factory(randProvider, processImportanceProvider);
    }

    public static PerfConfigResolverImpl newInstance(Random rand,
            ProcessImportanceProvider processImportanceProvider) {
        return new PerfConfigResolverImpl(rand, processImportanceProvider);
    }

    @Override
    public PerfConfigResolverImpl get() {
        return newInstance(randProvider.get(), processImportanceProvider.get());
    }
}
