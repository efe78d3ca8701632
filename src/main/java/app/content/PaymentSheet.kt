package app.content

import pc.t0_2

class PaymentSheet {
  companion object {
    /**
     * PaymentSheetItem.type is read here, so that companion initializes before this value is
     * finished.
     */
    val type: t0_2 =
        t0_2.a_2("PaymentSheet").b(listOf(PaymentSheetItem.type)).a()
  }
}
