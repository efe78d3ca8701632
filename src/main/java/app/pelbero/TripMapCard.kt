/*
 * Holds an optional map feature for a trip map card.
 */
package app.pelbero

import com.ixrezo.android.maps.api.MapFeature

data class TripMapCard(val mapFeature: MapFeature?)
