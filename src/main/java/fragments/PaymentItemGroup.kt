package fragments

/** A group of a payment module's options: its items, each with its Google Pay details when it is Google Pay. */
data class PaymentItemGroup(private val items: List<Item>) {
    fun items(): List<Item> = items

    data class Item(private val googlePayDetails: GooglePayDetails?) {
        fun googlePayDetails(): GooglePayDetails? = googlePayDetails
    }
}
