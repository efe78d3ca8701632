package components

/**
 * One row of a page built from EGC items (its value of type [T]); a page's items flow to the
 * screen as a list of these.
 */
interface ItemModel<T>
