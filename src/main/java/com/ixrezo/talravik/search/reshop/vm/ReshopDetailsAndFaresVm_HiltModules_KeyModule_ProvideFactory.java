/*
 * Wraps ReshopDetailsAndFaresVm_HiltModules.KeyModule.provide() in a Dagger Factory<Boolean>.
 * get() calls it anew and boxes the result on each call, and create() returns the one factory
 * instance that InstanceHolder creates when the JVM first initializes that class.
 */
package com.ixrezo.talravik.search.reshop.vm;

import dagger.internal.Factory;

public final class ReshopDetailsAndFaresVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static ReshopDetailsAndFaresVm_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ReshopDetailsAndFaresVm_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final ReshopDetailsAndFaresVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReshopDetailsAndFaresVm_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
