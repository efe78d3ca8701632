package app.content

import pc.t0_2

class TogglePhase {

  companion object {
      /**
       * The string "TogglePhase" must track any rename of this class.
       */
      val operation : t0_2 = t0_2.a_2("TogglePhase").a()
  }
}
