/*
 * Holds the six nullable parts of a postal address as one section value.
 */
package dornebex

internal data class AddressSectionValue(
    val countryCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val stateCode: String?,
    val zipCode: String?
) : SectionValue()
