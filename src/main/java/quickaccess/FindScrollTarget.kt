package quickaccess

/**
 * The scroll offset that brings the next page of quick filters into view: the start of the item
 * [visibleCount] places after (or before, scrolling left) the first item now visible, kept within
 * 0..[maxWidth]. Null when there is no such item, so the caller scrolls by a fixed distance.
 */
internal fun findScrollTarget(
    visibleCount: Int,
    listOfNumbers: IntArray,
    currentValue: Int,
    maxWidth: Int,
    isScrollingRight: Boolean,
): Int? {
    if (listOfNumbers.isEmpty()) return null
    val starts = IntArray(listOfNumbers.size)
    for (i in 1 until listOfNumbers.size) starts[i] = starts[i - 1] + listOfNumbers[i - 1]
    val firstVisible = starts.indexOfLast { it <= currentValue }.coerceAtLeast(0)
    val step = visibleCount.coerceAtLeast(1)
    val index = if (isScrollingRight) firstVisible + step else firstVisible - step
    if (index !in starts.indices) return null
    return starts[index].coerceIn(0, maxWidth.coerceAtLeast(0))
}
