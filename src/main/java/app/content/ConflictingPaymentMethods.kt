package app.content

import pc.t0_2

class ConflictingPaymentMethods {
  companion object {
    /**
     * Created once per class load and shared by every reader of ConflictingPaymentMethods.type.
     */
    val type: t0_2 = t0_2.a_2("ConflictingPaymentMethods").a()
  }
}
