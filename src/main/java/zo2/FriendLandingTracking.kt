package zo2

import l14.Tracking
import app.content.EventType

/**
 * Each method sends one fixed event name, description and event type to the given Tracking.
 * Nothing is kept between calls, so one instance can serve any screen.
 */
class FriendLandingTracking {
    companion object {}

    fun trackExistingMemberError(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.existing_member",
            "Already an existing member error", EventType.IMPRESSION.trackingType()
        )

    fun trackCouponSucceeded(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Confirmation.Coupon.succeeded",
            "Short Journey Confirmation coupon succeeded", EventType.IMPRESSION.trackingType()
        )

    /**
     * Close click and page load share one event name. Only the description and CLICK versus
     * IMPRESSION tell them apart.
     */
    fun trackConfirmationClose(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Confirmation",
            "Close", EventType.CLICK.trackingType()
        )

    fun trackConfirmationPageLoad(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Confirmation",
            "Friend Landing Confirmation Page Load", EventType.IMPRESSION.trackingType()
        )

    fun trackTechnicalErrorClose(tracking: Tracking) =
        tracking.track(
            "App.RAF.error.technical_error.Close.clicked",
            "Cross POS error", EventType.CLICK.trackingType()
        )

    fun trackCrossPosError(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.cross_posa",
            "Cross POS error", EventType.IMPRESSION.trackingType()
        )

    fun trackFriendLandingPageLoad(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding",
            "Friend Landing Page Load", EventType.IMPRESSION.trackingType()
        )

    fun trackTechnicalError(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.technical_error",
            "Technical error", EventType.IMPRESSION.trackingType()
        )

    fun trackWrongPosError(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.invalid_posa",
            "Wrong POS error", EventType.IMPRESSION.trackingType()
        )

    /**
     * Close-click events reuse the description of the error they close. The ".Close.clicked"
     * suffix and the CLICK type mark the click.
     */
    fun trackWrongPosErrorClose(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.invalid_posa.Close.clicked",
            "Wrong POS error", EventType.CLICK.trackingType()
        )

    /**
     * Signed-in variants differ from the plain wrong POS events only by the ".signed_in" segment
     * in the name.
     */
    fun trackSignedInWrongPosError(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.signed_in.invalid_posa",
            "Wrong POS error", EventType.IMPRESSION.trackingType()
        )

    fun trackSignedInWrongPosErrorClose(tracking: Tracking) =
        tracking.track(
            "App.RAF.FriendLanding.Error.signed_in.invalid_posa.Close.clicked",
            "Wrong POS error", EventType.CLICK.trackingType()
        )
}
