/*
 * Returns the mapper's result for the list entry at an index; an out-of-range index throws.
 */
package publicprofile

class ListItemMapper(val mapper: (Any?) -> Any?, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
