/*
 * Bundles the query strategy, review input, cache strategy and fetch strategy for a booking review
 * query view. Each property is private and is read through an explicit getter.
 */
package reviewquery

import app.content.ReviewInput
import app.content.ReviewQueryStrategy
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

data class BookingReviewQueryViewInputs(
    private val strategy: ReviewQueryStrategy,
    private val reviewInput: ReviewInput,
    private val cacheStrategy: CacheStrategy,
    private val fetchStrategy: FetchStrategy
) {
    /**
     * Each getter returns the stored value as is, with no copy or default.
     */
    fun getCacheStrategy(): CacheStrategy = this.cacheStrategy

    fun getFetchStrategy(): FetchStrategy = this.fetchStrategy

    fun getReviewInput(): ReviewInput = reviewInput

    fun getStrategy(): ReviewQueryStrategy = strategy

    override fun toString(): String {
        return "TalraVikReviewQueryViewInputs(strategy=$strategy, reviewInput=$reviewInput, cacheStrategy=$cacheStrategy, fetchStrategy=$fetchStrategy)"
    }
}
