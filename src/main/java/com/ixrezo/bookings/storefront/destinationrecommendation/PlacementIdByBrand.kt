/*
 * Maps each brand to a placement id string; several brands share one id, so reverse lookup by id
 * is ambiguous.
 */
package com.ixrezo.bookings.storefront.destinationrecommendation

enum class PlacementIdByBrand(val placementId: String) {
    EXPEDIA("145"),
    CHEAPTICKETS("146"),
    EBOOKERS("146"),
    ORBITZ("146"),
    TRAVELOCITY("146"),
    WOTIF("146"),
    HCOM("147"),
    DEFAULT("0")
}
