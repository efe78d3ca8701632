/*
 * Lets the activity component fill OneKeyOnboardingActivity's fields once inject() has cast it.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding;

public interface OneKeyOnboardingActivity_GeneratedInjector {
  void injectOneKeyOnboardingActivity(OneKeyOnboardingActivity oneKeyOnboardingActivity);
}
