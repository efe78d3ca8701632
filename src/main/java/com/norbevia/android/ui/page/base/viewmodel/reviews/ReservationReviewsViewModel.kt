package com.norbevia.android.ui.page.base.viewmodel.reviews

import com.norbevia.android.R
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel
import io.reactivex.Observable

/**
 * The reviews page of a reservation's hotel: its guest rating with its badge and how many reviews
 * it rests on, from the hotel's details. A hotel whose details give no rating shows no line.
 *
 * @param ratingLine the rating line's pattern: the rating, then the badge
 * @param totalLine the count line's pattern: the number of reviews
 */
class ReservationReviewsViewModel(
    private val repository: PropertyDetailsRepository,
    private val hotelId: Long?,
    private val ratingLine: String,
    private val totalLine: String
) : PageViewModel {

    override fun getTitle(): Int = R.string.reservation_subpage_reviews

    override fun getContent(): Observable<List<String>> =
        repository.getPropertyDetails(hotelId).map { response ->
            val brands = response.data.body.guestReviews?.brands
            if (response.result != "SUCCESS" || brands?.rating == null) {
                emptyList()
            } else {
                listOfNotNull(String.format(ratingLine, brands.rating, brands.badgeText ?: ""),
                    brands.total?.let { String.format(totalLine, it) })
            }
        }
}
