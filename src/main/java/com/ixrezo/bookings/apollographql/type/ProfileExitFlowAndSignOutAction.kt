package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileExitFlowAndSignOutAction {
  companion object {
    /**
     * Initialized once, when the companion is first accessed. Reading ProfileAction.type here
     * initializes ProfileAction's companion first.
     */
    val type: t0_2 = t0_2.a_2("ProfileExitFlowAndSignOutAction")
        .b(listOf(ProfileAction.type)).a() }
}
