/*
 * Serializable value pairing a list of string pairs with ComponentDefaults results.
 */
package app.shopping.models

import java.io.Serializable

data class PackageSearchVO(
    val adaptExEvents: List<Pair<String, String>>,
    val results: List<ComponentDefaults>
) : Serializable
