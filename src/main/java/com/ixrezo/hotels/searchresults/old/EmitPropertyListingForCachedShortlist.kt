/*
 * Re-emits the presenter's cached shortlist as property listing data, passing the SRP view flag
 * through.
 */
package com.ixrezo.hotels.searchresults.old

suspend fun HotelResultsPresenter.emitPropertyListingForCachedShortlist(isSrpView: Boolean) {
    emitPropertyListingData(cachedShortlist, isSrpView = isSrpView)
}
