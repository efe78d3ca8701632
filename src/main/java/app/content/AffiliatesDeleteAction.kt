package app.content

import pc.t0_2

class AffiliatesDeleteAction {
  companion object {
    /**
     * Built once per class load; the name string is not checked against the class.
     */
    val type: t0_2 = t0_2.a_2("AffiliatesDeleteAction").a()
  }
}
