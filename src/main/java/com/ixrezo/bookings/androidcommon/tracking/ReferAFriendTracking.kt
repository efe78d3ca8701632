package com.ixrezo.bookings.androidcommon.tracking

/**
 * The refer-a-friend events: the banner on the trip list (viewed, loaded, clicked) and the advocate
 * landing page (loaded, its button clicked, an invite option chosen and its invite sent).
 */
interface ReferAFriendTracking {
    fun onViewRafBannerTripList()

    fun onRafBannerLoadedTripList()

    fun onClickRafBannerTripList()

    fun onRafPageLoad()

    fun onReferAFriendButtonClicked()

    fun onClickAnyShareOption(inviteOption: String)

    fun onInviteSuccess(inviteOption: String)
}
