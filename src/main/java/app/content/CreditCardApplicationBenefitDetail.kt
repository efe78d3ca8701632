package app.content

import pc.t0_2

class CreditCardApplicationBenefitDetail {
  companion object {
    /**
     * This literal duplicates the class name and will not follow a rename.
     */
    val type: t0_2 = t0_2.a_2("CreditCardApplicationBenefitDetail").a()
  }
}
