package app.content

import pc.n0_2

class ContextualNotification {
  companion object {
    /**
     * Uses n0_2 rather than t0_2; swapping it changes the declared type of this property.
     */
    val type: n0_2 = n0_2.a_2("ContextualNotification").a()
  }
}
