package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileFormSubmitAction {
  companion object {
    /**
     * Lists UIAction.type, not ProfileAction.type, unlike the passport and exit-flow actions.
     */
    val type: t0_2 = t0_2.a_2("ProfileFormSubmitAction")
        .b(listOf(UIAction.type)).a() }
}
