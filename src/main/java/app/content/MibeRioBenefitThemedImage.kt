package app.content

import pc.t0_2

class MibeRioBenefitThemedImage {
  companion object {
    /**
     * The literal duplicates the class name; keep the two in step when renaming.
     */
    val type: t0_2 = t0_2.a_2("MibeRioBenefitThemedImage").a()
  }
}
