package com.ixrezo.bookings.apollographql.type

import pc.t0_2

class ProfileRewardProgramFormAction {
  companion object {
    /**
     * Lists UIAction.type, unlike ProfilePassportFormAction, which lists ProfileAction.type.
     */
    val type: t0_2 = t0_2.a_2("ProfileRewardProgramFormAction")
        .b(listOf(UIAction.type)).a() }
}
