package app.content

import pc.a1_2

class TravelerDialogAction {

  companion object {
      /**
       * The listed type is ShoppingProductContentSectionSubtype, not a type named after this
       * class.
       */
      val operation : a1_2 = a1_2(
          "TravelerDialogAction",
              ShoppingProductContentSectionSubtype.type
      )
  }
}
