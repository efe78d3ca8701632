package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileReloadAction {
  companion object {
    /**
     * Listed under UIAction.type, like ProfileFormSubmitAction.
     */
    val type: t0_2 = t0_2.a_2("ProfileReloadAction")
        .b(listOf(UIAction.type)).a() }
}
