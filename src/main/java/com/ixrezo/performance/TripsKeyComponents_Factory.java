/*
 * Supplies TripsKeyComponents objects, which take no dependencies. create returns one shared
 * factory held in InstanceHolder, and each get() builds a new TripsKeyComponents.
 */
package com.ixrezo.performance;

import dagger.internal.Factory;

public final class TripsKeyComponents_Factory implements Factory<TripsKeyComponents> {
    @Override
    public TripsKeyComponents get() {
        return newInstance();
    }

    public static TripsKeyComponents_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TripsKeyComponents newInstance() {
        return new TripsKeyComponents();
    }

    public static final class InstanceHolder {
        static final TripsKeyComponents_Factory INSTANCE = new TripsKeyComponents_Factory();

        private InstanceHolder() {}
    }
}
