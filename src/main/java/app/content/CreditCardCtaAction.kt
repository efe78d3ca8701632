/*
 * Declares the CreditCardCtaAction Apollo UnionType, which groups eight call-to-action types as
 * its possible members.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class CreditCardCtaAction {

  companion object {
      /**
       * An object whose type is not one of these eight listed types does not belong to this union.
       */
      val operation : UnionType = UnionType(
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
