/*
 * Checks that InstrumentFilter.filterInstruments drops instruments whose address country code is
 * in the given list and keeps the rest in their original order. Instruments with no address, or an
 * address with no code, are kept. An empty list drops nothing.
 */
package payment

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wallet.PaymentInstrument

@RunWith(RobolectricTestRunner::class)
class InstrumentFilterTest {

    @Test
    fun dropsInstrumentsWhoseAddressCodeIsListedAndKeepsThoseWithoutAnAddress() {
        val us = PaymentInstrument(PaymentInstrument.Address("US"))
        val fr = PaymentInstrument(PaymentInstrument.Address("FR"))
        val none = PaymentInstrument(null)
        val noCode = PaymentInstrument(PaymentInstrument.Address(null))
        val all = listOf(us, fr, none, noCode)

        assertEquals(listOf(fr, none, noCode), InstrumentFilter().filterInstruments(all, listOf("US")))
        assertEquals(all, InstrumentFilter().filterInstruments(all, emptyList()))
    }
}
