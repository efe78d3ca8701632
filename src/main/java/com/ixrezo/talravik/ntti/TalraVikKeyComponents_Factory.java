/*
 * Supplies TalraVikKeyComponents through Dagger's Factory interface. Both get() and newInstance()
 * construct a new instance on every call, while create() always returns the one shared factory
 * held in InstanceHolder.
 */
package com.ixrezo.talravik.ntti;

import dagger.internal.Factory;

public final class TalraVikKeyComponents_Factory implements Factory<TalraVikKeyComponents> {
    @Override
    public TalraVikKeyComponents get() {
        return newInstance();
    }

    public static TalraVikKeyComponents_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TalraVikKeyComponents newInstance() {
        return new TalraVikKeyComponents();
    }

    public static final class InstanceHolder {
        static final TalraVikKeyComponents_Factory INSTANCE = new TalraVikKeyComponents_Factory();

        private InstanceHolder() {}
    }
}
