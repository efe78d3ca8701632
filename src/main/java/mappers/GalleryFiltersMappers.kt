package mappers

import app.content.GalleryQueryKey
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** The destination gallery's guide filters, as the filters page reads them. */
fun filterItems(filters: GalleryQueryKey.Filters): List<GalleryQueryKey.FilterItem> = filters.items

fun filterPills(filters: GalleryQueryKey.Filters): List<GalleryQueryKey.Pill>? = filters.pills

fun filtersHeading(filters: GalleryQueryKey.Filters): String = filters.heading

fun filtersAnalytics(filters: GalleryQueryKey.Filters): ClientSideAnalytics = filters.analytics

/** The id of the pill selected at first (none: the page shows the guides tagged "0"). */
fun selectedFilterId(filters: GalleryQueryKey.Filters): String? = filters.selectedId

fun pillId(pill: GalleryQueryKey.Pill): String? = pill.id

fun pillText(pill: GalleryQueryKey.Pill): String = pill.text

fun pillSelectAnalytics(pill: GalleryQueryKey.Pill): ClientSideAnalytics? = pill.selectAnalytics

fun pillRemoveAnalytics(pill: GalleryQueryKey.Pill): ClientSideAnalytics? = pill.removeAnalytics
