package fragments

/**
 * A seat recommendation item's fragment data; the seat map reads its status.
 */
class FragmentData {
    /**
     * The item's status: the badge detail the server sends with it, or none.
     */
    data class ItemStatus(val detail: String?)
}
