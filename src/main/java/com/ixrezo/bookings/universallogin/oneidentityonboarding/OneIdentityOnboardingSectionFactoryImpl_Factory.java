/*
 * Builds a OneIdentityOnboardingSectionFactoryImpl by taking one OneIdentityOnboardingSection from
 * the stored sectionProvider and passing it to the constructor. create wraps a provider, and
 * newInstance builds straight from a section the caller already holds.
 */
package com.ixrezo.bookings.universallogin.oneidentityonboarding;

import ng3.a_2;

import oe3.c_2;

public final class OneIdentityOnboardingSectionFactoryImpl_Factory implements c_2<OneIdentityOnboardingSectionFactoryImpl> {
    private final a_2<OneIdentityOnboardingSection> sectionProvider;

    public OneIdentityOnboardingSectionFactoryImpl_Factory(a_2<OneIdentityOnboardingSection> sectionProvider) {
        this.sectionProvider = sectionProvider;
    }

    public static OneIdentityOnboardingSectionFactoryImpl_Factory create(a_2<OneIdentityOnboardingSection> sectionProvider) {
        return new OneIdentityOnboardingSectionFactoryImpl_Factory(sectionProvider);
    }

    public static OneIdentityOnboardingSectionFactoryImpl newInstance(OneIdentityOnboardingSection section) {
        return new OneIdentityOnboardingSectionFactoryImpl(section);
    }

    @Override
    public OneIdentityOnboardingSectionFactoryImpl get() {
        // Each get call asks sectionProvider again, so whether factories share a section depends
        // on what that provider returns.
        return newInstance(this.sectionProvider.get());
    }
}
