package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileTextField {
  companion object {
    /**
     * Same two-type list as ProfileNumberField and ProfilePhoneNumberField.
     */
    val type: t0_2 = t0_2.a_2("ProfileTextField")
        .b(listOf(EGDSElement.type, EGDSInputField.type)).a() }
}
