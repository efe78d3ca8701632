package app.content

import pc.t0_2

class PopUpMessage {
  companion object {
    /**
     * The literal must be changed by hand if the class name changes.
     */
    val type: t0_2 = t0_2.a_2("PopUpMessage").a()
  }
}
