/*
 * Builds analytics keys from a list index and a packages or standalone prefix, and offers a
 * modifier that reports an element's layout coordinates after each draw.
 */
package ixvelor.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref

fun carsSrpBrlKey(index: Int): String = "cars_srp_brl_$index"
/**
 * For example, hotelSrpDegKey(true, 3) gives "packages_hotel_srp_deg_3" and hotelSrpDegKey(false,
 * 3) gives "hotels_srp_deg_3"; the Fbc and Brl variants follow the same pattern.
 */
fun hotelSrpDegKey(isFromPackages: Boolean, index: Int): String = if (isFromPackages) "packages_hotel_srp_deg_$index" else "hotels_srp_deg_$index"
fun hotelSrpFbcKey(isFromPackages: Boolean, index: Int): String = if (isFromPackages) "packages_hotel_srp_fbc_$index" else "hotels_srp_fbc_$index"
fun hotelSrpBrlKey(isFromPackages: Boolean, index: Int): String = if (isFromPackages) "packages_hotel_srp_brl_$index" else "hotels_srp_brl_$index"
fun carsUshopSrpBrlKey(index: Int): String = "carsushop_srp_brl_$index"
/**
 * composed gives each modified element its own remembered Ref, so separate elements never share
 * coordinates.
 */
fun Modifier.drawContentCallback(callback: (LayoutCoordinates) -> Unit) = composed { drawContentTracker (callback) }
@Composable
fun Modifier.drawContentTracker(callback: (LayoutCoordinates) -> Unit): Modifier {
    // Keeps the latest layout coordinates so each draw pass can report them
    val coordinatesRef = remember { Ref<LayoutCoordinates>() }

    return this
        .onGloballyPositioned { coordinatesRef.value = it }
        .drawWithContent {
            // Drawing the content first means the callback fires only after the element's own
            // content is drawn.
            drawContent()

            // The callback runs once per draw pass, after content is drawn, and is skipped while
            // coordinatesRef.value is null.
            val coordinates = coordinatesRef.value ?: return@drawWithContent
            callback(coordinates)
        }
}
