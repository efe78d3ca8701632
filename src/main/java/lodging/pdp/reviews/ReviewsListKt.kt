/*
 * Builds the review list for one property. ReviewsList adds horizontal padding and passes no
 * overlay handler to ReviewsListInternal. That function rewrites the search criteria with
 * withSummaryFlag and then withDefaultMentions, stores the result in the top-level
 * searchCriteriaInput, and builds a product identifier from it for SelectPlanItem.ReviewsContent.
 * The order matters: withDefaultMentions reads the secondary criteria that withSummaryFlag has
 * just rebuilt.
 */
package lodging.pdp.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.providers.SharedProviders
import plans.SelectPlanItem
import searchfilters.SearchFilterType
import experiments.ExperimentFlags
import com.renvarix.egds.tokens.DesignTokens
import optionals.ValueHolder
import ancillary.AncillaryRequest
import app.content.CarSearchCriteriaInput
import graphql.ContextInput
import app.content.FilterOption
import graphql.FilterOptionItem
import app.content.FlightSearchDetails
import app.content.SearchOption
import identifiers.ProductIdentifierFactory

// Search criteria last built by ReviewsListInternal
lateinit var searchCriteriaInput: FilterOption

@Composable
fun ReviewsList(
    context: ContextInput,
    propertyId: String,
    searchCriteria: FilterOption,
    searchCriteriaInput: ValueHolder<FlightSearchDetails> = ValueHolder.absent(),
    modifier: Modifier,
    launchUrl: (String) -> Unit,
    onFilterChange: ((Boolean) -> Unit)? = { _: Boolean -> },
    title: String? = null,
) {
    // Passing null as onOverlayClick makes ReviewsListInternal call withSummaryFlag with isOverlay
    // = true, so this path always gets the "isFilteredSummary" option.
    return ReviewsListInternal(
        context,
        propertyId,
        searchCriteria,
        searchCriteriaInput,
        modifier.padding(horizontal = DesignTokens.horizontalSpacing()),
        null,
        handleToggle = onFilterChange,
        launchUrl = launchUrl,
        title,
    )
}

@Composable
fun ReviewsListInternal(
    context: ContextInput,
    propertyId: String,
    searchCriteria: FilterOption,
    searchDetails: ValueHolder<FlightSearchDetails> = ValueHolder.absent(),
    modifier: Modifier,
    onOverlayClick: ((String) -> Unit)?,
    handleToggle: ((Boolean) -> Unit)? = { _: Boolean -> },
    launchUrl: (String) -> Unit,
    title: String? = null,
) {
    val experimentProvider = SharedProviders.getExperimentProvider().current
    // No parameter here is named searchCriteriaInput, so this assigns the top-level var, and it
    // does so again on every recomposition.
    searchCriteriaInput = withSummaryFlag(searchCriteria, onOverlayClick == null)
    searchCriteriaInput = withDefaultMentions(searchCriteriaInput)
    val queryOptions = AncillaryRequest.createQueryOptions(experimentProvider)
    // remember keeps the flag read on first composition; a later change from the provider is not
    // picked up while this call stays in the composition.
    val isReviewsToggleEnabled = remember { ExperimentFlags.isReviewsToggleEnabled(experimentProvider) }
    val reviewsLodgingProductIdentifier = ProductIdentifierFactory.create(searchCriteriaInput, propertyId, searchDetails)
    SelectPlanItem.ReviewsContent(
        context = context,
        queryOptions = queryOptions,
        propertyId = propertyId,
        productIdentifier = reviewsLodgingProductIdentifier,
        launchUrl = launchUrl,
        title = title,
        isToggleEnabled = isReviewsToggleEnabled,
        handleToggle = handleToggle,
    )
}

/**
 * The summary option is always first, and any existing filters follow in their order. For example,
 * isOverlay true with filters [A] gives [isFilteredSummary=true, A]. Duplicates are not checked,
 * so a second call adds a second summary option. Secondary comes back present even when the input
 * had none.
 */
fun withSummaryFlag(searchCriteria: FilterOption, isOverlay: Boolean): FilterOption {
    val collections = mutableListOf(SearchOption(field = if (isOverlay) "isFilteredSummary" else "isReviewsSummary", value = true)).also { list ->
        searchCriteria.secondary.getOrNull()?.filters?.getOrNull()?.let { list.addAll(it) }
    }
    return searchCriteria.copy(
        secondary = ValueHolder.presentIfNotNull(
            CarSearchCriteriaInput(
                filters = ValueHolder.present(collections),
                contextInput = searchCriteria.secondary.getOrNull()?.contextInput ?: ValueHolder.absent(),
                travelersInput = searchCriteria.secondary.getOrNull()?.travelersInput ?: ValueHolder.absent(),
                vectorSearch = searchCriteria.secondary.getOrNull()?.vectorSearch ?: ValueHolder.absent(),
                fuzzySearch = searchCriteria.secondary.getOrNull()?.fuzzySearch ?: ValueHolder.absent(),
            )
        )
    )
}

fun withDefaultMentions(searchCriteriaInput: FilterOption): FilterOption {
    // Filters, context, travelers and vector search are copied unchanged; only fuzzySearch is
    // rebuilt below.
    val searchInput = searchCriteriaInput.secondary.getOrNull()?.filters ?: ValueHolder.absent()
    val contextInput = searchCriteriaInput.secondary.getOrNull()?.contextInput ?: ValueHolder.absent()
    val travelersInput = searchCriteriaInput.secondary.getOrNull()?.travelersInput ?: ValueHolder.absent()
    val vectorSearchInput = searchCriteriaInput.secondary.getOrNull()?.vectorSearch ?: ValueHolder.absent()
    val fuzzySearchInput = searchCriteriaInput.secondary.getOrNull()?.fuzzySearch

    // The "== true" makes an absent or null fuzzy list count as not having the entry.
    val hasTextSearch = fuzzySearchInput?.getOrNull()?.any { it.id == SearchFilterType.TEXT_SEARCH.id } == true
    val hasPopularMentions = fuzzySearchInput?.getOrNull()?.any { it.id == SearchFilterType.POPULAR_MENTIONS.id } == true

    // Only add missing entries - skip if both are already there
    if (hasTextSearch && hasPopularMentions) {
        // The same instance is returned, with no copy.
        return searchCriteriaInput
    }

    val mutableFuzzyItems = mutableListOf<FilterOptionItem>()

    // Include previous items if any
    fuzzySearchInput?.getOrNull()?.let { mutableFuzzyItems.addAll(it) }

    // Missing entries are appended after the existing items with an empty value. For example,
    // [TEXT_SEARCH] gains only POPULAR_MENTIONS, while an absent list gets TEXT_SEARCH then
    // POPULAR_MENTIONS. Duplicates already in the list are kept.
    if (!hasTextSearch) {
        mutableFuzzyItems.add(FilterOptionItem(SearchFilterType.TEXT_SEARCH.id, value = ""))
    }
    if (!hasPopularMentions) {
        mutableFuzzyItems.add(FilterOptionItem(SearchFilterType.POPULAR_MENTIONS.id, value = ""))
    }

    val uniqueFuzzyInput = ValueHolder.presentIfNotNull(mutableFuzzyItems)


    // The first three arguments are positional, so they rely on CarSearchCriteriaInput declaring
    // filters, context and travelers in that order.
    return searchCriteriaInput.copy(
        secondary = ValueHolder.presentIfNotNull(CarSearchCriteriaInput(searchInput, contextInput, travelersInput, vectorSearch = vectorSearchInput, fuzzySearch = uniqueFuzzyInput))
    )
}
