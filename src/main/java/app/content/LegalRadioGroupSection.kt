package app.content

import pc.t0_2

class LegalRadioGroupSection {

  companion object {
      /**
       * The name string duplicates the class name, and the compiler does not check it.
       */
      val operation : t0_2 = t0_2.a_2("LegalRadioGroupSection").a()
  }
}
