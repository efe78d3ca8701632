package app.content

import pc.t0_2

class AffiliatesGetTravelerShopsFailureResponse {

  companion object {
      /**
       * The long name string must stay identical to the class name.
       */
      val operation : t0_2 = t0_2.a_2("AffiliatesGetTravelerShopsFailureResponse").a()
  }
}
