package app.content

import pc.t0_2

class AffiliatesConnectionInfo {
  companion object {
    /**
     * The name string is not checked against the class, so keep both in step.
     */
    val type: t0_2 = t0_2.a_2("AffiliatesConnectionInfo").a()
  }
}
