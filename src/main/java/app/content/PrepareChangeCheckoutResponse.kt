/*
 * Exposes a single Apollo ObjectType named PrepareChangeCheckoutResponse with no interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class PrepareChangeCheckoutResponse {

  companion object {
      val operation : ObjectType = ObjectType.Builder("PrepareChangeCheckoutResponse").build()
  }
}
