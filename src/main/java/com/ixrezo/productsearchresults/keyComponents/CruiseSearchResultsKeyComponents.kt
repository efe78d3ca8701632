/*
 * Declares the key performance components for the cruise search results screen. Each of the three
 * KeyComponent entries ties ScreenId.CRUISE_SRP to an id from the nested enum, one operation name,
 * and a validator that decides whether an operation counts for that component. getComponentsIds
 * reads the same list through getComponents and reduces it to the enum strings.
 */
package com.ixrezo.productsearchresults.keyComponents

import com.ixrezo.bookings.androidcommon.performance.ComponentId
import com.ixrezo.bookings.androidcommon.performance.KeyComponentValidator
import com.ixrezo.bookings.androidcommon.performance.ScreenKeyComponent
import com.ixrezo.performance.tracker.model.KeyComponent
import com.ixrezo.performance.tracker.model.ScreenId

import na.q0_2

import vm.PropertyResultsOperation
import vm.PropertyFiltersOperation

import fq.PlaybackOperation

class CruiseSearchResultsKeyComponents : SearchResultsLoBKeyComponents {
    override fun getScreenId(): ScreenId = ScreenId.CRUISE_SRP

    override fun getComponentsIds(): List<String> {
        // Keeps the list order, so the result is always ["property_results_list",
        // "property_filters_pill", "property_search_playback"].
        return getComponents().map { it.componentId.id() }
    }

    /**
     * Builds a new list and new validator objects on every call; nothing is cached between calls.
     */
    fun getComponents(): List<ScreenKeyComponent> {
        return listOf(
            KeyComponent(
                ScreenId.CRUISE_SRP,
                ShoppingComponentId.PROPERTY_RESULTS_LIST,
                listOf("PropertySearchQuery"),
                object : KeyComponentValidator {
                    override fun <D : q0_2.a_2> isValid(operation: q0_2<D>): Boolean {
                        return if (operation is PropertyResultsOperation) {
                            // Valid only for a PropertyResultsOperation whose safe-call chain
                            // through a(), primary and destination ends in a non-null value; a
                            // null at any step yields false.
                            operation.criteria.a()?.primary?.destination != null
                        } else {
                            // Any other operation type never satisfies this component.
                            false
                        }
                    }
                }
            ),
            KeyComponent(
                ScreenId.CRUISE_SRP,
                ShoppingComponentId.PROPERTY_FILTERS_PILL,
                listOf("PropertySearchUniversalFiltersQuery"),
                object : KeyComponentValidator {
                    override fun <D : q0_2.a_2> isValid(operation: q0_2<D>): Boolean {
                        return if (operation is PropertyFiltersOperation) {
                            // Same destination check as the results list, but it only accepts
                            // PropertyFiltersOperation.
                            operation.criteria.a()?.primary?.destination != null
                        } else {
                            false
                        }
                    }
                }
            ),
            KeyComponent(
                ScreenId.CRUISE_SRP,
                ShoppingComponentId.PROPERTY_SEARCH_PLAYBACK,
                listOf("CruiseSearchFormQuery"),
                object : KeyComponentValidator {
                    override fun <D : q0_2.a_2> isValid(operation: q0_2<D>): Boolean {
                        // Accepts any PlaybackOperation without looking at its criteria.
                        return operation is PlaybackOperation
                    }
                }
            )
        )
    }

    /**
     * Each constant carries the string that id() returns and getComponentsIds exposes.
     */
    enum class ShoppingComponentId(private val id: String) : ComponentId {
        PROPERTY_RESULTS_LIST("property_results_list"),
        PROPERTY_FILTERS_PILL("property_filters_pill"),
        PROPERTY_SEARCH_PLAYBACK("property_search_playback");

        override fun id(): String = id
    }
}
