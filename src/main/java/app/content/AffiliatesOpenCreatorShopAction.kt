package app.content

import pc.t0_2

class AffiliatesOpenCreatorShopAction {

  companion object {
      /**
       * The property is additionalOptionAction, while the string keeps the class name.
       */
      val additionalOptionAction : t0_2 = t0_2.a_2("AffiliatesOpenCreatorShopAction").a()
  }
}
