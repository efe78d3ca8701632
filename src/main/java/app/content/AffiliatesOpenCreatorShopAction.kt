/*
 * Publishes an Apollo ObjectType for AffiliatesOpenCreatorShopAction under the name
 * additionalOptionAction.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesOpenCreatorShopAction {

  companion object {
      val additionalOptionAction : ObjectType = ObjectType.Builder("AffiliatesOpenCreatorShopAction").build()
  }
}
