/*
 * Shows a personalized module list on the trip overview and can fetch that list's data ahead of
 * time. compose takes the Overview arguments from the block inputs. It reads the use case id and
 * content size from the component config, falling back to defaults, and passes them to
 * PersonalizedModuleList. The list uses in-memory-and-disk caching and a cache-and-network fetch
 * strategy, and list errors go to the template error boundary. fetchBlockData sends a similar
 * request for Overview arguments only, with the same card properties and the same use case
 * default.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cardproperties.CardsProperties
import cards.CardCornerRadius
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.required
import com.renvarix.egds.tokens.DesignTokens
import images.ImageAspectRatio
import inputs.AttachRecInputMapper
import modulelistdefaults.PersonalizedModuleListDefaults
import moduleliststyle.ModuleListLayout
import moduleliststyle.ModuleListStyle
import collection.discovery.PersonalizedModuleList
import personalizedmodules.prefetchPersonalizedModuleList
import app.content.CardContentSize
import app.content.PersonalizedContext
import spacing.cardSpacing
import tripanalytics.AnalyticsProvider

object TripPersonalizedModuleListBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_PERSONALIZED_MODULE_LIST.type) {

    /**
     * Keys looked up in component.config; a missing key or a null config falls back to a
     * hard-coded default in both compose and fetchBlockData.
     */
    private const val USE_CASE_ID_KEY = "useCaseId"
    private const val CONTENT_SIZE_KEY = "contentSize"

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        val context = LocalContext.current
        // Keyed on context, so a new AnalyticsProvider is built only when the context changes, not
        // on each recomposition.
        val analyticsProvider = remember(context) { AnalyticsProvider(context) }

        // Picks the first Overview among the block inputs; with none present, composition throws,
        // since tripViewId is needed for the page name and analytics label.
        val args = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.Overview>()
            .firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs.Overview::class} found.")

        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val useCaseId = component.config?.get(USE_CASE_ID_KEY) ?: "ATTACH_TRIP_OVERVIEW"
        // This value only sets the list's contentSize; the cardsProperties below always use
        // ABBREVIATED whatever the config says.
        val contentSizeString = component.config?.get(CONTENT_SIZE_KEY) ?: "ABBREVIATED"
        val contentSize = CardContentSize.fromValue(contentSizeString)

        Box(modifier = Modifier) {
            // errorView calls the boundary's onError with the block's config, blockId and
            // component plus two empty lambdas, so nothing extra runs through those callbacks.
            PersonalizedModuleList(
                contentSize = contentSize,
                personalizedContext = PersonalizedContext(
                    analyticsLabel = AttachRecInputMapper.pageName(analyticsProvider.formAnalyticsProp(args.tripViewId)),
                    useCaseId = useCaseId,
                ),
                pageName = AttachRecInputMapper.pageName(args.tripViewId),
                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                fetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
                errorView = {
                    onError(
                        component.config.required,
                        blockId,
                        component,
                        {},
                        {},
                    )
                },
                modifier = Modifier
                    .padding(
                        top = DesignTokens.listTopSpacing,
                        bottom = DesignTokens.listBottomSpacing,
                    ),
                moduleListDefaults = PersonalizedModuleListDefaults,
                cardsProperties = CardsProperties(
                    contentSize = CardContentSize.ABBREVIATED,
                    cornerRadius = CardCornerRadius.DEFAULT,
                    imageRatio = ImageAspectRatio.RATIO16x9,
                ),
                moduleListStyle = ModuleListStyle(
                    itemSpacing = cardSpacing(),
                    layout = ModuleListLayout.Default,
                ),
            )
        }
    }

    /**
     * Only Overview arguments trigger a prefetch; any other TripsViewArgs subtype makes this call
     * do nothing.
     */
    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        (args as? TripsViewArgs.Overview)?.let { overviewArgs ->
            val tripViewId = overviewArgs.tripViewId
            // Same contentSize, corner radius and 16x9 image ratio as the cardsProperties built in
            // compose.
            val cardsProperties = CardsProperties(
                contentSize = CardContentSize.ABBREVIATED,
                cornerRadius = CardCornerRadius.DEFAULT,
                imageRatio = ImageAspectRatio.RATIO16x9,
            )
            // Same key and default as compose, so a block without a useCaseId entry prefetches for
            // ATTACH_TRIP_OVERVIEW.
            val useCaseId = component.config?.get(USE_CASE_ID_KEY) ?: "ATTACH_TRIP_OVERVIEW"
            // Unlike compose, this PersonalizedContext carries no analytics label, and null is
            // passed as the third argument.
            prefetchPersonalizedModuleList(
                cardsProperties,
                PersonalizedContext(
                    useCaseId = useCaseId,
                ),
                null,
                tripViewId,
            )
        }
    }
}
