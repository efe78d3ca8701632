/*
 * Shows a coupon section driven by a shared batching query controller. A query object is rebuilt
 * whenever the context input, session id or input mapper changes, and each new object triggers one
 * unforced fetch from a launched effect. Forced refetches go through a callback handed to the
 * content. The controller's state feeds both the Section wrapper and the content, and renderError
 * runs only for an error seen after the query object's first composition.
 */
package app.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.LineOfBusiness
import app.coupon.callbacks.FetchCallback
import app.coupon.data.CouponModuleData
import app.coupon.viewmodel.CouponModuleViewModel
import app.graphql.Response
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import navigation.currentNavigator
import optionals.AttachRecInputMapper
import sharedui.Section
import java.util.UUID

/**
 * Produces a random UUID string; as the default batchingKey it goes through rememberSaveable, so
 * the same key survives recreation of saved state.
 */
fun createRandomId(): String = UUID.randomUUID().toString()


@Composable
fun CouponModule(
    baggageQuery: ContextInput = FlightsQueries.defaultContextInput(),
    sessionId: String,
    inputMapper: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    renderError: @Composable ((throwable: Throwable) -> Unit) = {},
    title: String = "CouponModule",
    batchingKey: String = rememberSaveable { createRandomId() },
    modifier: Modifier,
    sessionToken: String,
    couponViewModel: CouponModuleViewModel,
    lineOfBusiness: LineOfBusiness,
    toggleLoadingSpinnerState: (Boolean) -> Unit,
    onShowToast: (message: String) -> Unit,
    onSignInLinkClick: (client: String) -> Unit,
    hasSignInLink: Boolean

) {
    val navigator = currentNavigator()
    // Set when the query object was created in this composition.
    var isNewQuery = false
    val couponModuleData =
        remember(
            baggageQuery,
            sessionId,
            inputMapper
        ) {
            // Set only when remember runs this block, that is on first composition or when one of
            // the three keys changes; later recompositions leave the flag false.
            isNewQuery = true
            CouponModuleData(
                baggageQuery,
                sessionId,
                inputMapper
            )
        }

    // With fetchOnStart false, requests come only from the effect below and from fetchCallback.
    val controller = FlightsQueries.sharedUIBatchingStateViewModel(
        options = options,
        fetchOnStart = false,
        enabled = enabled,
        key = batchingKey
    )

    // Keyed on the query object, so this fetch runs once per newly created CouponModuleData, not
    // on every recomposition; it passes force = false, unlike the callback.
    LaunchedEffect(couponModuleData) {
        controller.fetchQueryWithMetadata(
            query = couponModuleData,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            force = false,
            navigation = navigator,

            )
    }

    val fetchCallback = remember(
        controller,
        couponModuleData,
        cacheStrategy,
        fetchStrategy
    ) {
        // Both overloads pass force = true. The one taking a strategy uses it in place of the
        // composable's fetchStrategy for that call. The navigator is not a remember key, so the
        // callback keeps the one from the composition that created it.
        object : FetchCallback {
            override fun invoke(strategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(
                    query = couponModuleData,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = strategy,
                    force = true,
                    navigation = navigator,

                )
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(
                    query = couponModuleData,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    force = true,
                    navigation = navigator,

                )
            }
        }
    }

    // A freshly created query starts from a loading state instead of the previous result.
    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        // The overload without an initial value exists only for a StateFlow, so it starts from the
        // flow's current value.
        controller.state.collectAsStateWithLifecycle()
    }
    val data = state.value

    Section(
        modifier = modifier,
        true,
        title = title,
        state = state
    ) { contentModifier, _ ->
        CouponModuleContent.Content(
            response = data,
            modifier = contentModifier,
            sessionId = sessionId,
            sessionToken = sessionToken,
            couponViewModel = couponViewModel,
            lineOfBusiness = lineOfBusiness,
            toggleLoadingSpinnerState = toggleLoadingSpinnerState,
            onShowToast = onShowToast,
            fetchCallback = fetchCallback,
            onSignInLinkClick = onSignInLinkClick,
            hasSignInLink = hasSignInLink
        )
    }

    // On a new query's first composition, an error is not given to renderError, though the content
    // still receives it as the response.
    if (!isNewQuery && data is Response.ErrorResponse) {
        renderError(data.throwable)
    }
}
