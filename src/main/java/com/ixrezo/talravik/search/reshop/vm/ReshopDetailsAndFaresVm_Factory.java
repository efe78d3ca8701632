/*
 * Supplies ReshopDetailsAndFaresVm, which takes no dependencies. Every get() or newInstance() call
 * constructs a fresh view model, while create() returns the single factory kept in InstanceHolder.
 */
package com.ixrezo.talravik.search.reshop.vm;

import dagger.internal.Factory;

public final class ReshopDetailsAndFaresVm_Factory implements Factory<ReshopDetailsAndFaresVm> {
    @Override
    public ReshopDetailsAndFaresVm get() {
        return newInstance();
    }

    public static ReshopDetailsAndFaresVm_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReshopDetailsAndFaresVm newInstance() {
        return new ReshopDetailsAndFaresVm();
    }

    public static final class InstanceHolder {
        static final ReshopDetailsAndFaresVm_Factory INSTANCE = new ReshopDetailsAndFaresVm_Factory();

        private InstanceHolder() {}
    }
}
