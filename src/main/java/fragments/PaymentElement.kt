package fragments

/** A payment module's element: its items, each with its group of payment options when it has one. */
data class PaymentElement(private val items: List<Item>) {
    fun items(): List<Item> = items

    data class Item(private val paymentItemGroup: PaymentItemGroup?) {
        fun paymentItemGroup(): PaymentItemGroup? = paymentItemGroup
    }
}
