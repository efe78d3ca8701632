/*
 * Exposes the boolean from FlightSearchListingsVm_HiltModules.KeyModule.provide() as a Dagger
 * Factory<Boolean>. get() calls it again and boxes the result each time, and create() returns one
 * shared factory.
 */
package com.ixrezo.talravik.search.reshop.vm;

import dagger.internal.Factory;

public final class FlightSearchListingsVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static FlightSearchListingsVm_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return FlightSearchListingsVm_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        /**
         * The JVM initializes the InstanceHolder class only once, so this instance is built on
         * first access and every create() caller shares it.
         */
        static final FlightSearchListingsVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightSearchListingsVm_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
