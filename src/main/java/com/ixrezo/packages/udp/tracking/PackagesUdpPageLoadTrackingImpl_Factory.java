/*
 * Supplies PackagesUdpPageLoadTrackingImpl objects, which need no dependencies, so one shared
 * factory serves every caller and each get() simply calls the no-argument constructor.
 */
package com.ixrezo.packages.udp.tracking;

import dagger.internal.Factory;

public final class PackagesUdpPageLoadTrackingImpl_Factory implements Factory<PackagesUdpPageLoadTrackingImpl> {
    @Override
    public PackagesUdpPageLoadTrackingImpl get() {
        return newInstance();
    }

    public static PackagesUdpPageLoadTrackingImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PackagesUdpPageLoadTrackingImpl newInstance() {
        return new PackagesUdpPageLoadTrackingImpl();
    }

    /**
     * The JVM initializes this holder class, and so INSTANCE, once, on the first create() call
     * that reads it.
     */
    public static final class InstanceHolder {
        static final PackagesUdpPageLoadTrackingImpl_Factory INSTANCE = new PackagesUdpPageLoadTrackingImpl_Factory();

        private InstanceHolder() {}
    }
}
