package app.content

import pc.t0_2

class IxveLorRoktAd {
  companion object {
    /**
     * The string literal is independent of the class name; renaming needs updating it.
     */
    val type: t0_2 = t0_2.a_2("IxveLorRoktAd").a()
  }
}
