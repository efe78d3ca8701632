package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfilePhoneNumberField {
  companion object {
    /**
     * Same EGDSElement and EGDSInputField list as ProfileNumberField and ProfileTextField.
     */
    val type: t0_2 = t0_2.a_2("ProfilePhoneNumberField")
        .b(listOf(EGDSElement.type, EGDSInputField.type)).a() }
}
