package app.content

import pc.t0_2

class FlightsDialogChangeFlight {

  companion object {
      /**
       * b() attaches FlightsDialogPresentationTag.type before a() finishes the build.
       */
      val operation : t0_2 = t0_2.a_2("FlightsDialogChangeFlight")
          .b(listOf(FlightsDialogPresentationTag.type)).a()
  }
}
