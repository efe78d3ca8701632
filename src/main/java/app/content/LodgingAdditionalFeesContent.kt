/*
 * Holds one Apollo ObjectType named LodgingAdditionalFeesContent, built without declared
 * interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class LodgingAdditionalFeesContent {

  companion object {
      val operation : ObjectType = ObjectType.Builder("LodgingAdditionalFeesContent").build()
  }
}
