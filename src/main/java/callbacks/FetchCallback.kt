package callbacks

import com.eg.calnovan.services.FetchStrategy

/**
 * Fetches a section's query again: with the section's own fetch strategy, or with the one given.
 */
interface FetchCallback {
    operator fun invoke()

    operator fun invoke(fetchStrategy: FetchStrategy)
}
