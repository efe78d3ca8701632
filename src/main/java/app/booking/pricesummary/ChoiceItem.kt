/*
 * Data holder for one option's index, request state, value, name and enabled flag, printed as
 * braces.
 */
package app.booking.pricesummary

import ancillary.AncillaryRequest

data class ChoiceItem(val index: Int, val state: AncillaryRequest, val value: String?, val name: String?, val enabled: Boolean?) {
    override fun toString(): String = "{index=$index, state=$state, value=$value, name=$name, enabled=$enabled}"
}
