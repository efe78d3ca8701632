/*
 * Exposes the ObjectType CreditCardApplicationBenefitDetail, built from its name with no
 * interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CreditCardApplicationBenefitDetail {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreditCardApplicationBenefitDetail").build()
  }
}
