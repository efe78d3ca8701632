package purchase

/**
 * A completed purchase, under the purchase's id (null when the confirmation gave none).
 */
data class PurchaseEvent(val purchaseId: String?)
