/*
 * Holds one Apollo ObjectType named CreditCardBenefitContent, built with default builder settings.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CreditCardBenefitContent {

  companion object {
      val operation : ObjectType = ObjectType.Builder("CreditCardBenefitContent").build()
  }
}
