/*
 * Defines two search form configurations, listing and map, and each one holds an AncillaryRequest
 * as its controller.
 */
package com.ixrezo.dealdiscovery.presentation.model

import ixvelor.AncillaryRequest

sealed interface DealsSearchFormConfig {
    val controller: AncillaryRequest

    class ListingSearch(
        override val controller: AncillaryRequest
    ) : DealsSearchFormConfig

    class MapSearch(
        override val controller: AncillaryRequest
    ) : DealsSearchFormConfig
}
