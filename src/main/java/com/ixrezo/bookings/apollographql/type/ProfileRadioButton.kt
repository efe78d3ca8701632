package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileRadioButton {
  companion object {
    /**
     * Pairs EGDSElement.type with EGDSRadioButton.type, not the EGDSRadioGroup.type used by the
     * group.
     */
    val type: t0_2 = t0_2.a_2("ProfileRadioButton")
        .b(listOf(EGDSElement.type, EGDSRadioButton.type)).a() }
}
