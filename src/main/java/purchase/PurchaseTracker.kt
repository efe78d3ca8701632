package purchase

/**
 * Reports purchases (for attribution) once the order is confirmed.
 */
fun interface PurchaseTracker {
    fun trackPurchaseEvent(event: PurchaseEvent)
}
