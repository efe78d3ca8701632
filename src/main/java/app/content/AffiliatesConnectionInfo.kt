/*
 * Exposes a companion ObjectType named AffiliatesConnectionInfo, with no declared interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesConnectionInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder("AffiliatesConnectionInfo").build()
  }
}
