/*
 * Defines the listing events as a sealed hierarchy of data classes whose toString prints a label
 * that differs from the class name.
 */
package bookingui

import datepicker.DatePickerData

sealed class ListingItem {

    data class TravelerSelectorDoneClicked(val adults: Int, val children: List<Int>) : ListingItem() {
        /**
         * Logs therefore show TravelerSelectorDoneButtonAction rather than
         * TravelerSelectorDoneClicked.
         */
        override fun toString(): String {
            return "TravelerSelectorDoneButtonAction(adults=$adults, children=$children)"
        }
    }

    data class CheckAvailabilityButtonClicked(
        val startDate: String?,
        val endDate: String?,
        val datePicker: DatePickerData.DatePicker
    ) : ListingItem() {
        override fun toString(): String {
            return "OnCheckAvailabilityButtonClicked(startDate=$startDate, endDate=$endDate, datePicker=$datePicker)"
        }
    }
}
