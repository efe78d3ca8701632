/*
 * Provides the ObjectType ConflictingPaymentMethods; its builder declares no interfaces here.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ConflictingPaymentMethods {
  companion object {
    val type: ObjectType = ObjectType.Builder("ConflictingPaymentMethods").build()
  }
}
