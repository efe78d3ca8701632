package app.content

import pc.t0_2

class CostInsightCollection {
  companion object {
    /**
     * No listed member types; a rename of the class must update this literal.
     */
    val type: t0_2 = t0_2.a_2("CostInsightCollection").a()
  }
}
