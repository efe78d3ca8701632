package app.content

import com.apollographql.apollo3.api.ObjectType

class WelnoBexOptOutDialogButtonAction {

  companion object {
      /**
       * Attaches WelnoBexOptOutDialogAction.type through b() before building with a().
       */
      val dialogButtonAction : ObjectType = ObjectType.Builder("WelnoBexOptOutDialogButtonAction")
          .interfaces(listOf(WelnoBexOptOutDialogAction.type)).build()
  }
}
