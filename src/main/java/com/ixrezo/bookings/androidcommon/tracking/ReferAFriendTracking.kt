package com.ixrezo.bookings.androidcommon.tracking

/**
 * The refer-a-friend events: the trip list's banner seen, loaded and tapped, the landing page
 * loaded, its invite button tapped, a share option chosen and an invite sent.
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
