/*
 * Describes the performance-tracking key components of the cruise search form screen.
 * getComponents builds one KeyComponent that ties CRUISE_SEARCH_FORM to the property_search_form
 * id and the CruiseSearchFormQuery name, and getComponentsIds reduces that list to its id strings.
 */
package com.ixrezo.productsearchforms.keyComponents

import com.ixrezo.bookings.performance.tracker.model.ComponentId
import com.ixrezo.bookings.androidcommon.performance.ScreenKeyComponent
import com.ixrezo.performance.tracker.model.KeyComponent
import com.ixrezo.performance.tracker.model.ScreenId

class CruiseSearchFormsKeyComponents: SearchFormLoBKeyComponents {
    override fun getScreenId(): ScreenId {
        return ScreenId.CRUISE_SEARCH_FORM
    }

    override fun getComponentsIds(): List<String> {
        return getComponents().map { key -> key.componentId.id() }
    }

    fun getComponents(): List<ScreenKeyComponent> {
        return listOf(
            KeyComponent(ScreenId.CRUISE_SEARCH_FORM, ShoppingComponentId.PROPERTY_SEARCH_FORM,
                listOf("CruiseSearchFormQuery")),
        )
    }

    /**
     * id() returns the raw string passed to each constant, and that string is what
     * getComponentsIds reports.
     */
    enum class ShoppingComponentId(private val id: String) : ComponentId {
        PROPERTY_SEARCH_FORM("property_search_form");

        override fun id(): String = id
    }
}
