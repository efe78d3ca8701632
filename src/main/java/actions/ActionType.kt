package actions

/**
 * What a tap in a component asks for: to add the item to a collection, to remove it from one, or
 * (for an element that only reports being seen) an impression.
 */
enum class ActionType {
    ADD,
    REMOVE,
    IMPRESSION,
}
