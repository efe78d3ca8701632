package app.content

import pc.t0_2

class AffiliatesCollectionDetailsFailureResponse {
  companion object {
    /**
     * This string is not tied to the class name; a rename must update it.
     */
    val type: t0_2 = t0_2.a_2("AffiliatesCollectionDetailsFailureResponse").a()
  }
}
