/*
 * Renders the one-key messaging card banner after starting a prefetch for its query. A
 * SeatSelectionState is built from the page location, line of business, registration flag and
 * analytics indicator, then passed both to messagingCardBannerPrefetch and to
 * OneKeyMessagingCardBanner. The prefetch call comes first in the body, so the request is issued
 * before the banner is composed.
 */
package app.solnerex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.PageLocation
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import borders.Border
import teldalia.OneKeyMessagingCardAction
import optionals.AttachRecInputMapper
import queryrequest.RequestType
import queryrequest.SeatSelectionState
import queryrequest.messagingCardBannerPrefetch
import identity.PageIdentity
import queries.OneKeyMessagingCardQuery

/**
 * Defaults skip the cache (NONE, NETWORK_ONLY) and set no content skeleton. The default caching
 * key comes from rememberSaveable, so it keeps its value across recompositions and saved-state
 * restoration, and only a new instance of this composable gets a fresh UUID.
 */
@Composable
public fun messagingCardBanner(
  exposedData: ContextInput = SharedUIUtils.defaultContextInput(),
  extensions: AttachRecInputMapper<Boolean> = AttachRecInputMapper.DefaultValueHolder,
  pageLocation: PageLocation,
  lineOfBusiness: LineOfBusiness,
  cachePreferences: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  cacheProvider: QueryOptions = QueryOptions.BatchingDefault,
  initializeOnMount: Boolean = true,
  errorSkeletonContent: (@Composable (Throwable) -> Unit)? = {},
  caching: String = rememberSaveable { generateUuid() },
  modifier: Modifier,
  isRegisteredUser: Boolean?,
  border: Border,
  integrateBlockKey: OneKeyMessagingCardAction?,
  integrateBlockId: PageIdentity?,
  unknownCaster: Boolean,
  analyticsResponseIndicator: String? = null
): Unit = run {
  // Not remembered, so each composition of this function builds a new state object.
  val builder = SeatSelectionState(pageLocation, lineOfBusiness, isRegisteredUser, analyticsResponseIndicator)
  // Tags the prefetch as a query request for OneKeyMessagingCardQuery.
  messagingCardBannerPrefetch(
    builder,
    RequestType.QUERY_REQUEST,
    OneKeyMessagingCardQuery::class
  )

  // The render uses the same builder as the prefetch, so both requests carry the caller's
  // analyticsResponseIndicator. Border
  // is passed on as cacheSharing.
  OneKeyMessagingCardBanner(exposedData = exposedData, extensions = extensions,
      pageLocation = pageLocation, lineOfBusiness = lineOfBusiness,
      cachePreferences = cachePreferences, fetchStrategy = fetchStrategy,
      cacheProvider = cacheProvider, initializeOnMount = initializeOnMount,
      errorSkeletonContent = errorSkeletonContent, contentSkeletonContent =
      null, caching = caching, modifier =
      modifier.testTag("oneKeyMessagingCardBanner"), cacheSharing = border,
      integrateBlockKey = integrateBlockKey, integrateBlockId = integrateBlockId, builder =
      builder,
      unknownCaster = unknownCaster)
}

/**
 * Returns a random version-4 UUID as a 36-character string, such as the default caching key above.
 */
public fun generateUuid(): String = UUID.randomUUID().toString()
