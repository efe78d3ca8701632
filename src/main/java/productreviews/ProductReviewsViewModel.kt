/*
 * Declares what the product reviews screen needs: observable review results, the review list,
 * reviews and UI state, and actions for loading products, dispatching queries, tracking analytics
 * and disposal.
 */
package productreviews

import g75.i0_2
import g75.s0_2
import app.content.ProductIdentifier
import pc.w0_2
import results.PackageCrossSellCardBody
import reviewdata.AncillaryRequest
import reviewdata.ReviewItem
import reviewstate.ListingsHeaderArgs
import reviewstate.QueryConfig
import reviewstate.ReviewDetails
import reviewstate.TripViewModel
import scopes.TrackingInfo

interface ProductReviewsViewModel {
    /**
     * TrackReviewLambda collects this and keeps only results whose id matches one review request.
     */
    val presentedReviews: i0_2<TripViewModel>
    val reviews: List<ReviewItem>
    val reviewsState: s0_2<PackageCrossSellCardBody<AncillaryRequest>>
    val uiState: s0_2<ListingsHeaderArgs>
    val details: ReviewDetails

    fun dispatch(action: QueryConfig)
    /**
     * ViewModelDisposable calls this when its Compose disposable effect ends.
     */
    fun dispose()
    fun loadProduct(productIdentifierInput: ProductIdentifier)
    fun onReviewsShown()
    fun requestProduct(productIdentifierInput: ProductIdentifier)
    fun resolveProductIdentifier(productIdentifierInput: ProductIdentifier): ProductIdentifier
    fun trackReviewAction(reviewId: String, productId: String, targetLocale: w0_2<String>, analyticsPayload: String?)
    fun trackReviewPresented(index: Int, reviewId: String, reviewPresentedEventPayload: String?, reviewsViewedEventPayload: String?, trackingInfo: TrackingInfo?)
    fun trackReviewsViewed(reviewsViewedEventPayload: String?, trackingInfo: TrackingInfo?)
}
