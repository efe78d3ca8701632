/*
 * Holds the rate plan and the selected option, and passes an on/off choice for that rate plan to
 * the callback.
 */
package lodging.etp

import androidx.lifecycle.ViewModel

import ancillary.AncillaryRequest

import graphql.models.PriceSummaryModel

class EtpViewModel(val ratePlan: PriceSummaryModel, private val callback: (Boolean, PriceSummaryModel) -> Unit) : ViewModel() {

    var selectedOption: AncillaryRequest? = null
    fun notifyEtpSelected(etpSelected: Boolean) {
        callback.invoke(etpSelected, ratePlan)
    }
}
