package app.content

import pc.a1_2

class CreditCardApplicationFormHeader {

  companion object {
      /**
       * Pairs the header name with both the header type and CreditCardApplicationFormFooter.type.
       */
      val header : a1_2 = a1_2(
          "CreditCardApplicationFormHeader",
              CreditCardApplicationFormHeaderType.type,
              CreditCardApplicationFormFooter.type
      )
  }
}
