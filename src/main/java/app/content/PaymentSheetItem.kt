/*
 * Holds one InterfaceType descriptor for PaymentSheetItem, built once when the companion loads.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

/**
 * The GraphQL interface PaymentSheetItem.
 */
class PaymentSheetItem {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("PaymentSheetItem").build()
    }
}
