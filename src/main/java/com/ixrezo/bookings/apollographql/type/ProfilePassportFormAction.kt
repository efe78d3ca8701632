package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfilePassportFormAction {
  companion object {
    /**
     * Shares ProfileAction.type with ProfileExitFlowAndSignOutAction rather than UIAction.type.
     */
    val type: t0_2 = t0_2.a_2("ProfilePassportFormAction")
        .b(listOf(ProfileAction.type)).a() }
}
