package app.content

import pc.t0_2

class PhoneNumberData {
  companion object {
    /**
     * Shared single instance; the literal is not updated automatically by renames.
     */
    val type: t0_2 = t0_2.a_2("PhoneNumberData").a()
  }
}
