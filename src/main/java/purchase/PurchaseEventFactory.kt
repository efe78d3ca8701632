package purchase

/**
 * Builds the purchase event of a confirmed order from its purchase id.
 */
object PurchaseEventFactory {
    fun create(purchaseId: String?): PurchaseEvent = PurchaseEvent(purchaseId)
}
