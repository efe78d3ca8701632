package poidomain

import app.content.ActivityDateRangeInput2
import app.content.ActivityDestinationInput
import app.content.ContextInput2
import app.content.ShoppingPathType
import app.graphql.Response2
import kotlinx.coroutines.flow.Flow
import notificationmodel.FilterInput

/** The use case that finds the points of interest of an activities search. */
interface ModuleLevel {
    /** Each state of the search: loading, then its answer or its error. */
    fun getPois(
        context: ContextInput2,
        dateRange: ActivityDateRangeInput2?,
        destination: ActivityDestinationInput?,
        selectedFilters: List<FilterInput>?,
        shoppingPath: ShoppingPathType?,
    ): Flow<Response2<SelteDorModel>>
}
