package app.content

import pc.t0_2

class CreditCardBenefitContent {

  companion object {
      /**
       * Built through the a_2 builder with no further options before a().
       */
      val operation : t0_2 = t0_2.a_2("CreditCardBenefitContent").a()
  }
}
