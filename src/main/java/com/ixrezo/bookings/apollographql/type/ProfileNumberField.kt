package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileNumberField {
  companion object {
    /**
     * Same two-type list as ProfilePhoneNumberField and ProfileTextField, with EGDSElement.type
     * first.
     */
    val type: t0_2 = t0_2.a_2("ProfileNumberField")
        .b(listOf(EGDSElement.type, EGDSInputField.type)).a() }
}
