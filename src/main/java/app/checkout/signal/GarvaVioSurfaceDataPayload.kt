/*
 * Holds two independent Boolean flags, with data-class equality and copy().
 */
package app.checkout.signal

data class GarvaVioSurfaceDataPayload(
    val isMultiRoomGarvaVio: Boolean,
    val isCollapsibleGarvaVio: Boolean
)
