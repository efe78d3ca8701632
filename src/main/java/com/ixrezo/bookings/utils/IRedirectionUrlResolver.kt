package com.ixrezo.bookings.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Resolves where a link redirects to, off the caller's thread in the given scope; completion gets
 * the final url, or null when it can't be resolved.
 */
interface IRedirectionUrlResolver {
    fun resolveAsync(
        url: String,
        scope: CoroutineScope,
        isAffiliateDeeplinkEnabled: Boolean,
        completion: (String?) -> Unit
    )
}
