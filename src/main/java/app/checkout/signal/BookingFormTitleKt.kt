/*
 * Builds screen titles by inserting the line-of-business constant name into fixed English text,
 * such as "Booking Form " plus the name.
 */
package app.checkout.signal

import app.content.LineOfBusiness

public fun bookingFormTitle(lineOfBusinessDomain: LineOfBusiness): String =
    String.format("Booking Form %s", lineOfBusinessDomain.name)
public fun errorScreenTitle(lineOfBusinessDomain: LineOfBusiness): String =
    String.format("Error Screen %1s", lineOfBusinessDomain.name)
