package app.content

import pc.t0_2

class WelnoBexOptOutDialogButtonAction {

  companion object {
      /**
       * Attaches WelnoBexOptOutDialogAction.type through b() before building with a().
       */
      val dialogButtonAction : t0_2 = t0_2.a_2("WelnoBexOptOutDialogButtonAction")
          .b(listOf(WelnoBexOptOutDialogAction.type)).a()
  }
}
