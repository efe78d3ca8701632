/*
 * Holds the price-details query response as observable Compose state, starting as Loading with
 * null.
 */
package app.checkout4

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import queries.AncillaryRequest
import results.Response

class PriceDetailsStateHolder() {
    var state by mutableStateOf<Response<AncillaryRequest.Data>>(Response.Loading(null))
}
