/*
 * Passes its arguments unchanged to post, mapping the context input to ancillaryContext and the UI
 * type to uiType. Callers that omit options get a default request, timeoutMillis 0,
 * CacheStrategy.NONE and FetchStrategy.NETWORK_ONLY, so network-only fetching with no caching is
 * requested unless overridden.
 */
package attach.ui.nextBestAction

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import models.NextBestActionRequest
import models.AttachNextBestActionContextInput
import models.AttachUIType

@Composable
fun AttachNextBestActionWrapper(
    modifier: Modifier = Modifier,
    attachUIType: AttachUIType,
    attachNextBestActionContextInput: AttachNextBestActionContextInput,
    request: NextBestActionRequest = NextBestActionRequest(),
    timeoutMillis: Long = 0,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
) {
    post(
        request = request,
        ancillaryContext = attachNextBestActionContextInput,
        uiType = attachUIType,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        timeoutMillis = timeoutMillis,
        modifier = modifier
    )
}
