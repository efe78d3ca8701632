package app.content

import pc.t0_2

class WelnoBexCardDisclaimerSheet {

  companion object {
      /**
       * Created once per class load and reused by all callers.
       */
      val operation : t0_2 = t0_2.a_2("WelnoBexCardDisclaimerSheet").a()
  }
}
