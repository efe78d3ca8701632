/*
 * Lets the activity component fill LoyaltyLegacyOnboardingActivity's fields once inject() has cast
 * it.
 */
package com.ixrezo.bookings.legacyonboarding;

public interface LoyaltyLegacyOnboardingActivity_GeneratedInjector {
  void injectLoyaltyLegacyOnboardingActivity(LoyaltyLegacyOnboardingActivity loyaltyLegacyOnboardingActivity);
}
