/*
 * Declares an Apollo UnionType whose two member types are the form header type and the footer
 * type.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class CreditCardApplicationFormHeader {

  companion object {
      val header : UnionType = UnionType(
          "CreditCardApplicationFormHeader",
              CreditCardApplicationFormHeaderType.type,
              CreditCardApplicationFormFooter.type
      )
  }
}
