/*
 * Exposes the GraphQL object type IxveLorRoktAd as a companion constant.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class IxveLorRoktAd {
  companion object {
    val type: ObjectType = ObjectType.Builder("IxveLorRoktAd").build()
  }
}
