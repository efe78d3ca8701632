/*
 * Reports one review action for analytics, then collects the view model's presented reviews,
 * writing each result whose id matches this request into the state holder.
 */
package productreviews

import d75.p0_2
import fragments.ValueHolder
import app.content.ContextInput2
import pc.w0_2
import reviewui.DataResult

class TrackReviewLambda(
    private val viewModel: ProductReviewsViewModel,
    private val request: ValueHolder.Defaults,
    private val productId: String,
    private val contextInput: ContextInput2,
    private val stateHolder: DataResult,
) {
    suspend operator fun invoke(scope: p0_2) {
        val reviewId = request.payload().id()
        // trackReviewAction takes the locale as a w0_2 value, so it is built here from the context
        // locale.
        val targetLocale = w0_2.a.c(contextInput.locale())
        // This is null if the payload has no link or no target, and trackReviewAction accepts
        // null.
        val analyticsPayload = request.payload().link()?.target()?.value()

        viewModel.trackReviewAction(
            reviewId, productId, targetLocale, analyticsPayload
        )

        val reviewsFlow = viewModel.presentedReviews
        FilteredReviewFlow(reviewsFlow, request)
            .collect(ReviewResultCollector(stateHolder))
    }
}
