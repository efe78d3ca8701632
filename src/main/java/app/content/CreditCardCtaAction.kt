package app.content

import pc.a1_2

class CreditCardCtaAction {

  companion object {
      /**
       * Eight types follow the name, and adding another means extending this argument list in
       * place.
       */
      val operation : a1_2 = a1_2(
          "CreditCardCtaAction",
              CreditCardCtaActionPrimary.type,
              CreditCardCtaActionSecondary.type,
              CreditCardCtaActionTracking.type,
              CreditCardCtaActionNavigation.type,
              CreditCardCtaActionAnalytics.type,
              CreditCardCtaActionValidation.type,
              CreditCardCtaActionDialog.type,
              CreditCardCtaActionFallback.type
      )
  }
}
