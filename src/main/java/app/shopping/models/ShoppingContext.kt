/*
 * Serializable pair of a nullable multi-item id and a nullable TripType.
 */
package app.shopping.models

import java.io.Serializable
import app.content.TripType

data class ShoppingContext(
    val multiItemId: String?,
    val packageType: TripType?,
) : Serializable
