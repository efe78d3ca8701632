/*
 * Exposes the schema object type PhoneNumberData via its companion type.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class PhoneNumberData {
  companion object {
    val type: ObjectType = ObjectType.Builder("PhoneNumberData").build()
  }
}
