package compare.header

/** Test tags of the compare edit sheet's property rows. */
object PropertyTags {
    /** The tag of the sheet's row of the property [propertyId]. */
    fun of(propertyId: String): String = "compare-edit-sheet-property-$propertyId"
}
