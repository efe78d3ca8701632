/*
 * Collects the filters that DynamicFiltersMapFlow emits for two upstream values. Each filter must
 * apply the given predicate with its own value to a FLEX_GRID component.
 */
package com.ixrezo.flights.searchresults.template

import com.eg.android.core.template.models.TemplateComponent
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DynamicFiltersMapFlowTest {

    @Test
    fun eachUpstreamValueBecomesAFilterThatAppliesTheFunctionWithThatValue() = runBlocking {
        val filters = DynamicFiltersMapFlow(flowOf("FLEX_GRID", "PRICE_INSIGHTS")) { shown: String, component ->
            component.type == shown
        }.toList()

        val flexGrid = TemplateComponent("FLEX_GRID")
        // The first filter compares against "FLEX_GRID" and gives true; the second compares
        // against "PRICE_INSIGHTS" and gives false.
        assertEquals(listOf(true, false), filters.map { it.isShown(flexGrid) })
    }
}
