package app.content

import pc.t0_2

class JourneySection {

  companion object {
      /**
       * The literal "JourneySection" is the only link to this class's name.
       */
      val operation : t0_2 = t0_2.a_2("JourneySection").a()
  }
}
