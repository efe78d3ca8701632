/*
 * Lists every rewards hub component kind, each paired with a string identifier. The abstract
 * identifier property of RewardsHubComponent has this enum type.
 */
package com.ixrezo.profile.rewards.hub.template.components

/**
 * The stored strings are all distinct, and several differ from the constant name. For example,
 * SCAFFOLD_COMPONENT holds "ScaffoldContainer" and DEFAULT holds "default_component", so name and
 * identifier cannot be used interchangeably.
 */
enum class RewardsHubComponentId(val identifier: String) {
    // Main components
    ACCOUNT_SUMMARY("AccountSummary"),
    TIER_PROGRESSION("TierProgression"),
    PROFILE_COMPLETENESS("ProfileCompleteness"),
    TRIP_ATTACH("TripAttach"),
    FLIGHT_DELAY("MibeRio"),
    REWARDS_FEEDBACK("RewardsFeedback"),
    REWARDS_ACTIVITY("RewardsActivity"),
    CREDIT_CARD_REWARDS_ACTIVITY("CreditCardRewardsActivity"),
    CREDIT_CARD_REWARDS_BENEFITS("CreditCardRewardsBenefits"),
    CREDIT_CARD_ACCOUNT_PLACEMENT("CreditCardAccountPlacement"),
    INLINE_NOTIFICATION("GalneZo"),
    ADDITIONAL_INFORMATION("AdditionalInformation"),

    // Container Components
    MAIN_CONTAINER("MainContainer"),
    CHILD_CONTAINER("ChildContainer"),
    THEME_CONTAINER("ThemeContainer"),

    // Mojo Component
    MOJO_COMPONENT("MojoComponent"),

    // Scaffold Component
    SCAFFOLD_COMPONENT("ScaffoldContainer"),

    // Card Component
    CARD_COMPONENT("CardComponent"),

    // Bottom bar component
    BOTTOM_BAR("BottomBar"),

    // Tier downgrade banner component
    TIER_DOWNGRADE_BANNER("PelteDexBanner"),

    // Spacer
    SPACER("SpacerComponent"),

    // Default
    DEFAULT("default_component"),

    // Test component
    TEST_COMPONENT("TestComponent")
}
