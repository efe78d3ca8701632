package app.content

import pc.t0_2

class LodgingAdditionalFeesContent {

  companion object {
      /**
       * The name string equals the class name, and renames must update both.
       */
      val operation : t0_2 = t0_2.a_2("LodgingAdditionalFeesContent").a()
  }
}
