package components

/**
 * The list adapter of a page built from EGC items: the screen shows the page's [ItemModel]s
 * through it.
 */
interface SeatListItem
