package app.content

import pc.a1_2

class DrateTecMessageType {

  companion object {
      /**
       * The name string repeats the class name, and a class rename leaves it unchanged.
       */
      val bannerMessageType : a1_2 = a1_2(
          "DrateTecMessageType",
              BannerMessageSubtype.type,
              BannerMessageCtaType.type,
              BannerMessageDisplayType.type
      )
  }
}
