package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileRadioButtonGroup {
  companion object {
    /**
     * Pairs EGDSElement.type with EGDSRadioGroup.type, while the single button uses
     * EGDSRadioButton.type.
     */
    val type: t0_2 = t0_2.a_2("ProfileRadioButtonGroup")
        .b(listOf(EGDSElement.type, EGDSRadioGroup.type)).a() }
}
