package app.content

import pc.t0_2

class SocialInteractionTripsSaveItem {
  companion object {
    /**
     * Built once when the companion initializes; the literal must be renamed by hand.
     */
    val type: t0_2 = t0_2.a_2("SocialInteractionTripsSaveItem").a()
  }
}
