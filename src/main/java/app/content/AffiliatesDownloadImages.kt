/*
 * Exposes a single Apollo ObjectType named AffiliatesDownloadImages with no interfaces.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class AffiliatesDownloadImages {

  companion object {
      val operation : ObjectType = ObjectType.Builder("AffiliatesDownloadImages").build()
  }
}
