package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileSelectField {
  companion object {
    /**
     * Only EGDSElement.type is listed, without the EGDSInputField.type the text fields carry.
     */
    val type: t0_2 = t0_2.a_2("ProfileSelectField")
        .b(listOf(EGDSElement.type)).a() }
}
