/*
 * Sends fixed analytics events for the friend landing flow. Each method passes one event name, a
 * description and an event type raw value to the given Tracking, and returns whatever trackEvent
 * returns. Impression events mark page loads, coupon success and error displays, while click
 * events mark close actions. The class holds no state, so calls may come in any order.
 */
package zo2

import tracking.Tracking
import app.content.EventType2 as EventType

class FriendLandingTracking {
    companion object {}

    fun trackExistingMemberError(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.existing_member",
            "Already an existing member error", EventType.IMPRESSION.rawValue
        )

    fun trackCouponSucceeded(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Confirmation.Coupon.succeeded",
            "Short Journey Confirmation coupon succeeded", EventType.IMPRESSION.rawValue
        )

    /**
     * Shares its event name with trackConfirmationPageLoad, so only the description and the CLICK
     * type set the close apart from the page load.
     */
    fun trackConfirmationClose(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Confirmation",
            "Close", EventType.CLICK.rawValue
        )

    fun trackConfirmationPageLoad(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Confirmation",
            "Friend Landing Confirmation Page Load", EventType.IMPRESSION.rawValue
        )

    /**
     * Its name sits under App.RAF.error rather than App.RAF.FriendLanding, unlike every other
     * event in this class.
     */
    fun trackTechnicalErrorClose(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.error.technical_error.Close.clicked",
            "Technical error", EventType.CLICK.rawValue
        )

    fun trackCrossPosError(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.cross_posa",
            "Cross POS error", EventType.IMPRESSION.rawValue
        )

    fun trackFriendLandingPageLoad(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding",
            "Friend Landing Page Load", EventType.IMPRESSION.rawValue
        )

    fun trackTechnicalError(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.technical_error",
            "Technical error", EventType.IMPRESSION.rawValue
        )

    fun trackWrongPosError(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.invalid_posa",
            "Wrong POS error", EventType.IMPRESSION.rawValue
        )

    /**
     * Reuses the description of trackWrongPosError, so the Close.clicked suffix and the CLICK type
     * mark the dismissal.
     */
    fun trackWrongPosErrorClose(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.invalid_posa.Close.clicked",
            "Wrong POS error", EventType.CLICK.rawValue
        )

    /**
     * The signed_in segment is the only part of the name that sets this apart from
     * trackWrongPosError.
     */
    fun trackSignedInWrongPosError(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.signed_in.invalid_posa",
            "Wrong POS error", EventType.IMPRESSION.rawValue
        )

    fun trackSignedInWrongPosErrorClose(tracking: Tracking) =
        tracking.trackEvent(
            "App.RAF.FriendLanding.Error.signed_in.invalid_posa.Close.clicked",
            "Wrong POS error", EventType.CLICK.rawValue
        )
}
