package payment

import wallet.PaymentInstrument

/**
 * Filters list of payment instruments
 * based on provided filter list.
 */
class InstrumentFilter {

    /**
     * Filters the list of instruments by removing
     * instruments whose address code is contained
     * in the provided filter list.
     *
     * @param instruments full list of payment instruments
     * @param filterList list of address codes to be excluded
     * @return filtered list of instruments
     */
    fun filterInstruments(
        instruments: List<PaymentInstrument>,
        filterList: List<String>
    ): List<PaymentInstrument> {

        // If there is no filtering required,
        // return the original list
        if (filterList.isEmpty()) return instruments

        // Keep only instruments whose address code
        // is not present in the filter list
        return instruments.filter {
            // contains(null) is false for a list of strings, so instruments without an address or
            // address code are always kept.
            !filterList.contains(it.address?.code)
        }
    }
}
