package compare.header

/** Test tags of the compare header strip's property cards. */
object PropertyCardData {
    /** The tag of the strip's card of the property [propertyId]. */
    fun propertyCardTag(propertyId: String): String = "compare-header-property-card-$propertyId"
}
