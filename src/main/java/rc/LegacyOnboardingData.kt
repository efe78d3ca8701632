package rc

/**
 * The legacy loyalty onboarding data that LoyaltyLegacyOnboardingRepository's result flow holds.
 */
class LegacyOnboardingData
