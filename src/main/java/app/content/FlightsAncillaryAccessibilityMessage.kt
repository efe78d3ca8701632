package app.content

import pc.t0_2

class FlightsAncillaryAccessibilityMessage {
  companion object {
    /**
     * The string literal must be edited by hand if this class is renamed.
     */
    val type: t0_2 = t0_2.a_2("FlightsAncillaryAccessibilityMessage").a()
  }
}
