/*
 * Holds one quick filter tag for a search results layout: its type, optional label, icon ids,
 * selection state, value and default position. Tags that differ only in selection, icons, value or
 * position compare equal and hash alike.
 */
package com.norbevia.android.logic.search.sortandfilter.model

data class SRPQuickFilterTag(
    var filterType: QuickFilterTagType,
    var label: String? = null,
    var iconIds: List<Int>? = null,
    var isSelected: Boolean = false,
    var value: String? = null,
    var defaultPositionInFilterLayout: Int = 0
) {

    // A tag is identified by its filter type and label only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check stops an instance of a subclass from comparing equal to a plain tag.
        if (javaClass != other?.javaClass) return false

        other as SRPQuickFilterTag

        if (filterType != other.filterType) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterType.hashCode()
        // A null label adds 0, which matches equals treating two null labels as the same.
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    class Builder(val filterType: QuickFilterTagType) {
        var label: String? = null
            private set

        var iconIds: List<Int>? = null
            private set

        var isSelected: Boolean = false
            private set

        var value: String? = null
            private set

        var defaultPositionInFilterLayout: Int = 0
            private set
    }
}
