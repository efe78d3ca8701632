/*
 * Declares an Apollo UnionType named DrateTecMessageType over three banner message types, exposed
 * as bannerMessageType.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class DrateTecMessageType {

  companion object {
      val bannerMessageType : UnionType = UnionType(
          "DrateTecMessageType",
              BannerMessageSubtype.type,
              BannerMessageCtaType.type,
              BannerMessageDisplayType.type
      )
  }
}
