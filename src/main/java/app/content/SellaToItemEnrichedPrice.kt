package app.content

import pc.t0_2

class SellaToItemEnrichedPrice {
  companion object {
    /**
     * The name is a plain string literal, so a class rename leaves it unchanged.
     */
    val type: t0_2 = t0_2.a_2("SellaToItemEnrichedPrice").a()
  }
}
