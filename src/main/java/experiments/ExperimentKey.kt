package experiments

/**
 * The experiments the shared UI asks its experiment provider about, each under its id.
 */
enum class ExperimentKey(val id: String) {
    // The checkout confirmation's share banner after a screenshot (no file gives its id).
    ScreenshotSharingCheckoutConfirmation("ScreenshotSharingCheckoutConfirmation"),
    // The checkout confirmation's pro mode, reported with its module errors (no file gives its id).
    CheckoutConfirmationProMode("CheckoutConfirmationProMode"),
    // No file gives this gate's id; the provider is asked under the key's own name.
    QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE("QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE"),
    // The inbox's experiments; no file gives their ids either, so each is asked under its own name.
    VrboInboxArrivalConfirmationV2("VrboInboxArrivalConfirmationV2"),
    InboxPaymentsHandlerCleanUp("InboxPaymentsHandlerCleanUp"),
    VrboInboxAttachments("VrboInboxAttachments"),
    InboxEnhancedHtml("InboxEnhancedHtml"),
    // The conversation screen's sheet container and the settings it sends on in its context input
    // (no file gives their ids either).
    InboxOnExperienceContainers("InboxOnExperienceContainers"),
    VrboInboxArrivalConfirmationV2BackendTnL("VrboInboxArrivalConfirmationV2BackendTnL"),
    InboxNewMobilePaymentLinks("InboxNewMobilePaymentLinks"),
    // The checkout smart form's multi-room and collapsible forms (no file gives their ids either).
    CHECKOUT_MULTI_ROOM_GARVAVIO("CHECKOUT_MULTI_ROOM_GARVAVIO"),
    CHECKOUT_COLLAPSIBLE_GARVAVIO("CHECKOUT_COLLAPSIBLE_GARVAVIO"),
    // The special request form's hidden-question experiment and the policies' bottom sheet.
    SPECIAL_REQUEST_CONVERT_TO_HIDDEN_QUESTION("SPECIAL_REQUEST_CONVERT_TO_HIDDEN_QUESTION"),
    CHECKOUT_POLICIES_BOTTOM_SHEET("CHECKOUT_POLICIES_BOTTOM_SHEET"),
    // The promotions and payment module's redesign, the checkout page's variant and gift cards.
    CHECKOUT_MODULE_REDESIGN("CHECKOUT_MODULE_REDESIGN"),
    CHECKOUT_PAGE_VARIANT("CHECKOUT_PAGE_VARIANT"),
    CHECKOUT_GIFT_CARD("CHECKOUT_GIFT_CARD"),
    // The checkout's jump-to-traveller-details button (no file gives its id either).
    CHECKOUT_JUMP_TO_USER_DETAILS("CHECKOUT_JUMP_TO_USER_DETAILS"),
    // No file gives this experiment's id either; it is asked under the key's own name.
    SponsoredPropertyListingExperiment("SponsoredPropertyListingExperiment"),
    // The search results' banner telemetry logging (no file gives its id either).
    SearchResultsSplunkLogging("SearchResultsSplunkLogging"),
    // The checkout modules' experiments (no file gives their ids either): the modern spacing of the
    // batch test's second variant, the beta checkout, the disclaimer's terms shown by the page's
    // visibility instead of by the offers' signals, and the loyalty module's cash earn, co-branded
    // card illustration and lightweight restart.
    MASTER_TNL_BATCH_TEST_MODERN_NATIVE("MASTER_TNL_BATCH_TEST_MODERN_NATIVE"),
    CHECKOUT_BETA("CHECKOUT_BETA"),
    LEGAL_DISCLAIMER_VISIBILITY_DRIVEN("LEGAL_DISCLAIMER_VISIBILITY_DRIVEN"),
    LOYALTY_ALLOW_CASH_EARN("LOYALTY_ALLOW_CASH_EARN"),
    LOYALTY_COBRANDED_CARD_ILLUSTRATION("LOYALTY_COBRANDED_CARD_ILLUSTRATION"),
    LOYALTY_LIGHTWEIGHT_RESTART_REFACTOR("LOYALTY_LIGHTWEIGHT_RESTART_REFACTOR"),
    // The affiliate video upload's own thumbnail step (no file gives its id either).
    ThumbnailUpload("ThumbnailUpload"),
    // The AI agent entry's server-driven quick replies (no file gives its id either).
    AI_AGENT_CONTEXTUAL_ENTRY_POINT("AI_AGENT_CONTEXTUAL_ENTRY_POINT"),
    // The affiliate duet survey (no file gives its id either).
    AffiliateDuetSurvey("AffiliateDuetSurvey"),
    // The sponsored ads' viewability check (no file gives its id either).
    IxveLorAndroidViewabilityImprovement("IxveLorAndroidViewabilityImprovement"),
    // The trips suitcase notification (no file gives its id either).
    TRIPS_SUIT_CASE_NOTIFICATION_ANDROID("TRIPS_SUIT_CASE_NOTIFICATION_ANDROID"),
}
